/*
 * Binds one Order to a purchased-class list item and sends clicks on that item to an
 * OrderContract.Presenter. The constructor maps the view tree once into final fields. Each setter
 * records a bit in mDirtyFlags under the instance lock and asks for a rebind. executeBindings
 * later takes and clears those bits and refreshes only the views whose inputs changed. The click
 * callback reads the presenter and order when the click happens, so replacing either one never
 * requires the listener to be set again.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetec.welvitra.R;

/**
 * Implements the callback Listener so that the shared OnClickListener object in mCallback5 can
 * forward clicks to _internalCallbackOnClick along with its source id.
 */
public class ItemPurchasedClassFinishInfoBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 8–14 for views that are found by id rather than by a binding
     * tag; slots 0–7 belong to the tagged views that receive data.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl, 8);
        sViewsWithIds.put(R.id.tv_buy_date, 9);
        sViewsWithIds.put(R.id.tv_due_day, 10);
        sViewsWithIds.put(R.id.tv1, 11);
        sViewsWithIds.put(R.id.tv2, 12);
        sViewsWithIds.put(R.id.tv3, 13);
        sViewsWithIds.put(R.id.classFinish, 14);
    }
    // views
    @NonNull
    public final android.widget.TextView balance;
    @NonNull
    public final android.widget.TextView buyDate;
    @NonNull
    public final android.widget.ImageView classFinish;
    @NonNull
    public final android.widget.TextView courseName;
    @NonNull
    public final android.widget.TextView dueDate;
    @NonNull
    public final android.widget.LinearLayout layoutItemPackageInfo;
    /**
     * Private because only the binding uses it, to attach the click listener during
     * executeBindings.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final android.widget.TextView packageName;
    @NonNull
    public final android.widget.RelativeLayout rl;
    @NonNull
    public final android.widget.TextView totalCount;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tv2;
    @NonNull
    public final android.widget.TextView tv3;
    @NonNull
    public final android.widget.TextView tvBuyDate;
    @NonNull
    public final android.widget.TextView tvDueDay;
    // variables
    @Nullable
    private com.galdetec.welvitra.presenter.contract.OrderContract.Presenter mPresenter;
    @Nullable
    private com.galdetec.welvitra.data.bean.Order mOrder;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    /**
     * Any view passed here must already carry the expected layout tag; the static bind methods
     * check this before calling the constructor.
     */
    public ItemPurchasedClassFinishInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills 15 slots, indexed 0–14, from binding tags and from
        // the ids in sViewsWithIds; every field below is a cast of one slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.balance = (android.widget.TextView) bindings[7];
        // Views located by their binding tag have that tag cleared after mapping; views found only
        // through their id, such as classFinish, keep their tag.
        this.balance.setTag(null);
        this.buyDate = (android.widget.TextView) bindings[2];
        this.buyDate.setTag(null);
        this.classFinish = (android.widget.ImageView) bindings[14];
        this.courseName = (android.widget.TextView) bindings[4];
        this.courseName.setTag(null);
        this.dueDate = (android.widget.TextView) bindings[3];
        this.dueDate.setTag(null);
        this.layoutItemPackageInfo = (android.widget.LinearLayout) bindings[0];
        this.layoutItemPackageInfo.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.packageName = (android.widget.TextView) bindings[5];
        this.packageName.setTag(null);
        this.rl = (android.widget.RelativeLayout) bindings[8];
        this.totalCount = (android.widget.TextView) bindings[6];
        this.totalCount.setTag(null);
        this.tv1 = (android.widget.TextView) bindings[11];
        this.tv2 = (android.widget.TextView) bindings[12];
        this.tv3 = (android.widget.TextView) bindings[13];
        this.tvBuyDate = (android.widget.TextView) bindings[9];
        this.tvDueDay = (android.widget.TextView) bindings[10];
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Called last, so that the first executeBindings sees the invalidateAll bit and attaches
        // the click listener.
        invalidateAll();
    }

    /**
     * Overwrites all flags with 0x4 rather than OR-ing it in; executeBindings treats 0x4 as
     * "refresh the texts and the listener".
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use, so a flag set on another thread is seen
     * here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for unknown ids so the caller can tell the variable was not taken. A value of
     * the wrong type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.galdetec.welvitra.BR.presenter == variableId) {
            setPresenter((com.galdetec.welvitra.presenter.contract.OrderContract.Presenter) variable);
        }
        else if (com.galdetec.welvitra.BR.order == variableId) {
            setOrder((com.galdetec.welvitra.data.bean.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x1, but executeBindings acts on no branch for 0x1 alone; the new presenter takes
     * effect at the next click because the callback reads mPresenter then.
     */
    public void setPresenter(@Nullable com.galdetec.welvitra.presenter.contract.OrderContract.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.presenter);
        super.requestRebind();
    }
    @Nullable
    public com.galdetec.welvitra.presenter.contract.OrderContract.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Sets flag 0x2; this matches the 0x6 mask in executeBindings, so the next rebind rewrites all
     * six text views.
     */
    public void setOrder(@Nullable com.galdetec.welvitra.data.bean.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.order);
        super.requestRebind();
    }
    @Nullable
    public com.galdetec.welvitra.data.bean.Order getOrder() {
        return mOrder;
    }

    /**
     * Runs on the rebind the setters request. It copies the fields into locals, then writes views
     * only for the flag groups that are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs during the view writes
        // sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int orderLessonCount = 0;
        java.lang.String orderSurplusClass = null;
        java.lang.String orderStartDate = null;
        java.lang.String orderMaterialCnName = null;
        java.lang.String orderOrderName = null;
        com.galdetec.welvitra.presenter.contract.OrderContract.Presenter presenter = mPresenter;
        java.lang.String orderSurplusDate = null;
        java.lang.String orderLessonCountInt = null;
        com.galdetec.welvitra.data.bean.Order order = mOrder;

        // 0x6 covers order (0x2) and invalidateAll (0x4). For example, after setOrder alone, 0x2 &
        // 0x6 = 2, so the texts update; after setPresenter alone, 0x1 & 0x6 = 0, so nothing is
        // rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null order every string stays null and lessonCount stays 0, and
            // converIntToString still runs on that 0.
            if(order != null) {
                // read order.lessonCount
                orderLessonCount = order.getLessonCount();
                // read order.surplusClass
                orderSurplusClass = order.getSurplusClass();
                // read order.startDate
                orderStartDate = order.getStartDate();
                // read order.materialCnName
                orderMaterialCnName = order.getMaterialCnName();
                // read order.orderName
                orderOrderName = order.getOrderName();
                // read order.surplusDate
                orderSurplusDate = order.getSurplusDate();
            }
            // read com.galdetec.welvitra.utils.DataBindingConvert.converIntToString(order.lessonCount)
            orderLessonCountInt = com.galdetec.welvitra.utils.DataBindingConvert.converIntToString(orderLessonCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.balance, orderSurplusClass);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buyDate, orderStartDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseName, orderMaterialCnName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dueDate, orderSurplusDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.packageName, orderOrderName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalCount, orderLessonCountInt);
        }
        // The listener is attached only on a full invalidation, which happens at construction;
        // later order changes leave it in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback5);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Presenter
        com.galdetec.welvitra.presenter.contract.OrderContract.Presenter presenter = mPresenter;
        // Order
        com.galdetec.welvitra.data.bean.Order order = mOrder;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Only the presenter is null-checked. The order is passed as it stands, so
        // onPurchasedItemClick can receive null if no order was set.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onPurchasedItemClick(order);
        }
    }

    /**
     * Each inflate and bind overload without a component uses DataBindingUtil's default component.
     */
    @NonNull
    public static ItemPurchasedClassFinishInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPurchasedClassFinishInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPurchasedClassFinishInfoBinding>inflate(inflater, R.layout.item_purchased_class_finish_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPurchasedClassFinishInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPurchasedClassFinishInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // applies here too.
        return bind(inflater.inflate(R.layout.item_purchased_class_finish_info, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPurchasedClassFinishInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPurchasedClassFinishInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is null or comes from another layout fails this check and throws
        // RuntimeException, so no binding is built over the wrong view tree.
        if (!"layout/item_purchased_class_finish_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPurchasedClassFinishInfoBinding(bindingComponent, view);
    }

    /**
     * Always false, because the constructor registers 0 observable fields; this binding receives
     * no field-change notifications.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): order
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
