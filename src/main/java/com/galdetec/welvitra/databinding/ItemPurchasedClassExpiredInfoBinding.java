/*
 * Binds an Order and an OrderContract.Presenter to the item_purchased_class_expired_info layout
 * using the Android data binding library. Setters set bit 0x1 for the presenter and 0x2 for the
 * order, and invalidateAll sets 0x4. executeBindings takes and clears the bits, writes six text
 * views from the order when 0x2 or 0x4 is set, and attaches the click listener to the inner
 * RelativeLayout only on 0x4. Clicks reach _internalCallbackOnClick, which passes the order to the
 * presenter's onPurchasedItemClick if a presenter is set. Seven views with ids but no bindings,
 * among them the labels and the classExpired image, are exposed as fields and never touched here.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.presenter.contract.OrderContract;
import com.galdetec.welvitra.utils.DataBindingConvert;

public class ItemPurchasedClassExpiredInfoBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 8 to 14 go to views that have ids but no expressions; slots 0 to 7 hold the bound
        // views.
        sViewsWithIds.put(R.id.rl, 8);
        sViewsWithIds.put(R.id.tv_buy_date, 9);
        sViewsWithIds.put(R.id.tv_due_day, 10);
        sViewsWithIds.put(R.id.tv1, 11);
        sViewsWithIds.put(R.id.tv2, 12);
        sViewsWithIds.put(R.id.tv3, 13);
        sViewsWithIds.put(R.id.classExpired, 14);
    }

    // views
    @NonNull
    public final TextView balance;
    @NonNull
    public final TextView buyDate;
    @NonNull
    public final ImageView classExpired;
    @NonNull
    public final TextView courseName;
    @NonNull
    public final TextView dueDate;
    @NonNull
    public final LinearLayout layoutItemPackageInfo;
    /**
     * The inner RelativeLayout in slot 1 is the view that receives the click listener, not the
     * root LinearLayout.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final TextView packageName;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final TextView totalCount;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tvBuyDate;
    @NonNull
    public final TextView tvDueDay;
    /**
     * A single listener with source id 1 that routes clicks on mboundView1 to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // variables
    private Order mOrder;
    private OrderContract.Presenter mPresenter;
    private long mDirtyFlags = -1L;

    public ItemPurchasedClassExpiredInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root /* ItemPurchasedClassExpiredInfo */) {
        super(bindingComponent, root, 0);
        // Fifteen slots in total; each cast below relies on the layout keeping that view type at
        // that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.balance = (TextView) bindings[7];
        this.balance.setTag(null);
        this.buyDate = (TextView) bindings[2];
        this.buyDate.setTag(null);
        this.classExpired = (ImageView) bindings[14];
        this.courseName = (TextView) bindings[4];
        this.courseName.setTag(null);
        this.dueDate = (TextView) bindings[3];
        this.dueDate.setTag(null);
        this.layoutItemPackageInfo = (LinearLayout) bindings[0];
        this.layoutItemPackageInfo.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.packageName = (TextView) bindings[5];
        this.packageName.setTag(null);
        this.rl = (RelativeLayout) bindings[8];
        this.totalCount = (TextView) bindings[6];
        this.totalCount.setTag(null);
        this.tv1 = (TextView) bindings[11];
        this.tv2 = (TextView) bindings[12];
        this.tv3 = (TextView) bindings[13];
        this.tvBuyDate = (TextView) bindings[9];
        this.tvDueDay = (TextView) bindings[10];
        // Tags the root so this binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        // Sets bit 0x4 so the first pass fills the texts and attaches the listener, even before
        // any setter is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the presenter and order ids; it returns false for others so the caller knows
     * the variable is not part of this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((OrderContract.Presenter) variable);
        } else if (BR.order == variableId) {
            setOrder((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is tested by neither mask in executeBindings, so a presenter change alone redraws
     * nothing; the click callback picks up the new presenter because it reads the field when a
     * click arrives.
     */
    public void setPresenter(@Nullable OrderContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public OrderContract.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Sets bit 0x2; after the first pass this makes executeBindings rewrite the six texts without
     * reattaching the listener.
     */
    public void setOrder(@Nullable Order Order) {
        this.mOrder = Order;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }
    @Nullable
    public Order getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the constructor passes 0), so this always reports
        // no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a setter that runs during
        // the pass sets new bits and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galdetec.welvitra.presenter.contract.OrderContract.Presenter presenter = mPresenter;
        com.galdetec.welvitra.data.bean.Order order = mOrder;
        // These defaults apply to a null order: lessonCount stays 0 and still goes through
        // converIntToString, and the other texts become null.
        int lessonCount = 0;
        java.lang.String stringConverIntToStringOrderLessonCount = null;
        java.lang.String orderSurplusClass = null;
        java.lang.String orderStartDate = null;
        java.lang.String orderOrderName = null;
        java.lang.String orderSurplusDate = null;
        java.lang.String orderMaterialCnName = null;

        // Mask 0x6 matches an order change or a full invalidation; a presenter-only change skips
        // the reads.
        if ((dirtyFlags & 0x6L) != 0) {


                if (order != null) {
                    // read order.lessonCount
                    lessonCount = order.getLessonCount();
                    // read order.surplusClass
                    orderSurplusClass = order.getSurplusClass();
                    // read order.startDate
                    orderStartDate = order.getStartDate();
                    // read order.orderName
                    orderOrderName = order.getOrderName();
                    // read order.surplusDate
                    orderSurplusDate = order.getSurplusDate();
                    // read order.materialCnName
                    orderMaterialCnName = order.getMaterialCnName();
                }


                // read DataBindingConvert.converIntToString(order.lessonCount)
                stringConverIntToStringOrderLessonCount = DataBindingConvert.converIntToString(lessonCount);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Field mapping to keep in mind when editing: buyDate shows startDate, packageName
            // shows orderName, courseName shows materialCnName, and balance shows surplusClass.
            TextViewBindingAdapter.setText(this.balance, orderSurplusClass);
            TextViewBindingAdapter.setText(this.buyDate, orderStartDate);
            TextViewBindingAdapter.setText(this.courseName, orderMaterialCnName);
            TextViewBindingAdapter.setText(this.dueDate, orderSurplusDate);
            TextViewBindingAdapter.setText(this.packageName, orderOrderName);
            TextViewBindingAdapter.setText(this.totalCount, stringConverIntToStringOrderLessonCount);
        }
        // The listener is attached only on a full invalidation; mCallback10 is fixed, so one
        // attachment per full rebind is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.galdetec.welvitra.presenter.contract.OrderContract.Presenter presenter = mPresenter;
        // order
        com.galdetec.welvitra.data.bean.Order order = mOrder;


        presenterJavaLangObjectNull = (presenter) != (null);
        // Without a presenter, clicks do nothing; a null order is still passed on to
        // onPurchasedItemClick.
        if (presenterJavaLangObjectNull) {


            presenter.onPurchasedItemClick(order);
        }
    }

    @NonNull
    public static ItemPurchasedClassExpiredInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasedClassExpiredInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout and returns its binding, adding the view to root
        // when attachToRoot is true.
        return DataBindingUtil.<ItemPurchasedClassExpiredInfoBinding>inflate(inflater, com.galdetec.welvitra.R.layout.item_purchased_class_expired_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPurchasedClassExpiredInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasedClassExpiredInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds immediately; the caller must place the returned root
        // view into a container.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.item_purchased_class_expired_info, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPurchasedClassExpiredInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPurchasedClassExpiredInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check guards the casts in the constructor: a view from a different layout throws
        // a RuntimeException here instead.
        if (!"layout/item_purchased_class_expired_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPurchasedClassExpiredInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): order
        flag 2 (0x4L): null
    flag mapping end*/
}
