/*
 * Binds an Order and an OrderContract.Presenter to the views of the item_order_material layout
 * using the Android data binding library. Each setter stores its value, sets its own dirty bit and
 * requests a rebind. Later, executeBindings takes and clears all dirty bits under the object's
 * lock, reads the order's fields and writes them to eight text views. A click on the root layout
 * reaches _internalCallbackOnClick, which reads the current handler and order at click time and
 * passes the order to onItemClick. The static inflate and bind methods build an instance over a
 * view of this layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.presenter.contract.OrderContract;
import com.galdetec.welvitra.utils.DataBindingConvert;

public class ItemOrderMaterialBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get fixed slots 9 and 10 in the array that
     * mapBindings fills, after slots 0 to 8, which hold the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.info, 9);
        sViewsWithIds.put(R.id.diamond, 10);
    }

    // views
    @NonNull
    public final TextView buyCourseDiamond;
    @NonNull
    public final TextView buyDate;
    @NonNull
    public final TextView diamond;
    @NonNull
    public final TextView dueDate;
    @NonNull
    public final TextView giveCourse;
    @NonNull
    public final LinearLayout info;
    @NonNull
    public final LinearLayout layoutItemPackageInfo;
    @NonNull
    public final TextView materialTitle;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView totalCourse;
    /**
     * A single listener instance with source id 1 that forwards each click on the root layout to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    private OrderContract.Presenter mActionHandler;
    private Order mOrder;
    @NonNull
    private final TextView mboundView7;
    // variables
    private long mDirtyFlags = -1L;

    public ItemOrderMaterialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root /* ItemOrderMaterial */) {
        super(bindingComponent, root, 0);
        // Collects the 11 views of the layout into one array indexed by binding slot; the casts
        // below depend on the layout keeping these slots and view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.buyCourseDiamond = (TextView) bindings[2];
        // Once the view is held in a field, the mapping tag that mapBindings used to find it is no
        // longer needed, so it is cleared; the root gets its own tag from setRootTag.
        this.buyCourseDiamond.setTag(null);
        this.buyDate = (TextView) bindings[5];
        this.buyDate.setTag(null);
        this.diamond = (TextView) bindings[10];
        this.dueDate = (TextView) bindings[6];
        this.dueDate.setTag(null);
        this.giveCourse = (TextView) bindings[3];
        this.giveCourse.setTag(null);
        this.info = (LinearLayout) bindings[9];
        this.layoutItemPackageInfo = (LinearLayout) bindings[0];
        this.layoutItemPackageInfo.setTag(null);
        this.materialTitle = (TextView) bindings[1];
        this.materialTitle.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.price = (TextView) bindings[8];
        this.price.setTag(null);
        this.totalCourse = (TextView) bindings[4];
        this.totalCourse.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings pass fills the text views and
        // attaches the click listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                    // This assigns rather than ORs, leaving only bit 0x4; because 0x4 falls inside
                    // both masks tested by executeBindings, this one bit redoes the whole view.
                    mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is, between a setter or invalidateAll and the
     * executeBindings pass that clears the bits.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by code that only knows BR ids; it returns false for any id other than
     * actionHandler and order, so the caller can tell the variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.actionHandler == variableId) {
            setActionHandler((OrderContract.Presenter) variable);
        } else if (BR.order == variableId) {
            setOrder((Order) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets only bit 0x1, which neither mask in executeBindings tests, so swapping the handler
     * refreshes no view; the new handler still takes effect because the click callback reads this
     * field when the click happens.
     */
    public void setActionHandler(@Nullable OrderContract.Presenter ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }
    @Nullable
    public OrderContract.Presenter getActionHandler() {
        return mActionHandler;
    }

    /**
     * Sets bit 0x2; after the first pass, setOrder leaves the flags at 0x2, so executeBindings
     * rewrites the eight text views but does not reattach the listener.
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

    /**
     * No observable fields are registered with the base class here (the constructor passes 0), so
     * there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setter running during this pass
        // sets fresh bits and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when order is null: the numbers stay 0 and the strings stay null,
        // so the converters still run on 0 and 0f, and the plain text views receive null.
        float orderPayMoney = 0f;
        com.galdetec.welvitra.presenter.contract.OrderContract.Presenter actionHandler = mActionHandler;
        com.galdetec.welvitra.data.bean.Order order = mOrder;
        int orderLessonCount = 0;
        java.lang.String stringConverIntToStringOrderLessonCount = null;
        java.lang.String stringConverIntToStringOrderLessonBuy = null;
        java.lang.String stringConverFloatToStringOrderPayMoney = null;
        int orderLessonGift = 0;
        java.lang.String orderSurplusDate = null;
        java.lang.String stringConverIntToStringOrderLessonGift = null;
        int orderLessonBuy = 0;
        java.lang.String orderBuyDate = null;
        java.lang.String orderStateName = null;
        java.lang.String orderMaterialCnName = null;

        // Mask 0x6 covers an order change or a full invalidation; a change to the handler alone
        // skips this read.
        if ((dirtyFlags & 0x6L) != 0) {


                if (order != null) {
                    // read order.materialCnName
                    orderMaterialCnName = order.getMaterialCnName();
                    // read order.lessonCount
                    orderLessonCount = order.getLessonCount();
                    // read order.payMoney
                    orderPayMoney = order.getPayMoney();
                    // read order.lessonBuy
                    orderLessonBuy = order.getLessonBuy();
                    // read order.orderStateName
                    orderStateName = order.getOrderStateName();
                    // read order.lessonGift
                    orderLessonGift = order.getLessonGift();
                    // read order.surplusDate
                    orderSurplusDate = order.getSurplusDate();
                    // read order.buyDate
                    orderBuyDate = order.getBuyDate();
                }


                // read DataBindingConvert.converIntToString(order.lessonCount)
                stringConverIntToStringOrderLessonCount = DataBindingConvert.converIntToString(orderLessonCount);
                // read DataBindingConvert.converFloatToString(order.payMoney)
                stringConverFloatToStringOrderPayMoney = DataBindingConvert.converFloatToString(orderPayMoney);
                // read DataBindingConvert.converIntToString(order.lessonBuy)
                stringConverIntToStringOrderLessonBuy = DataBindingConvert.converIntToString(orderLessonBuy);
                // read DataBindingConvert.converIntToString(order.lessonGift)
                stringConverIntToStringOrderLessonGift = DataBindingConvert.converIntToString(orderLessonGift);
        }

        // Uses the same mask as the read step, so views are written only when their values were
        // just computed above.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.buyCourseDiamond, stringConverIntToStringOrderLessonBuy);
            TextViewBindingAdapter.setText(this.buyDate, orderBuyDate);
            TextViewBindingAdapter.setText(this.dueDate, orderSurplusDate);
            TextViewBindingAdapter.setText(this.giveCourse, stringConverIntToStringOrderLessonGift);
            TextViewBindingAdapter.setText(this.materialTitle, orderMaterialCnName);
            TextViewBindingAdapter.setText(this.mboundView7, orderStateName);
            TextViewBindingAdapter.setText(this.price, stringConverFloatToStringOrderPayMoney);
            TextViewBindingAdapter.setText(this.totalCourse, stringConverIntToStringOrderLessonCount);
        }
        // Only a full invalidation attaches the listener; since mCallback11 never changes,
        // attaching it once per full rebind is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.layoutItemPackageInfo.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // actionHandler
        com.galdetec.welvitra.presenter.contract.OrderContract.Presenter actionHandler = mActionHandler;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;
        // order
        com.galdetec.welvitra.data.bean.Order order = mOrder;


        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        // With no handler set, clicks are ignored; a null order is still passed through to
        // onItemClick.
        if (actionHandlerJavaLangObjectNull) {


            actionHandler.onItemClick(order);
        }
    }

    @NonNull
    public static ItemOrderMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for it, adding the view to
        // root when attachToRoot is true.
        return DataBindingUtil.<ItemOrderMaterialBinding>inflate(inflater, com.galdetec.welvitra.R.layout.item_order_material, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly, so the caller must add the
        // returned root view to a container itself.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.item_order_material, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOrderMaterialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderMaterialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag names the layout it came from; a view from any other layout, or one
        // without the tag, fails here with a RuntimeException before the constructor's casts run.
        if (!"layout/item_order_material_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderMaterialBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): actionHandler
        flag 1 (0x2L): order
        flag 2 (0x4L): null
    flag mapping end*/
}
