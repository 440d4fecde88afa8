/*
 * Binds one Order to a purchased-class card and styles the card according to whether
 * order.orderState equals 1. The constructor maps 17 view slots once into final fields. setOrder
 * records a dirty bit under the instance lock and asks for a rebind. executeBindings then copies
 * the order's fields into text views and picks text colors, backgrounds and a drawable from that
 * single state test. The presenter is only stored: setPresenter changes no flag, and
 * executeBindings never reads it.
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
 * Has no click callback; the only behavior besides construction is copying data and styling from
 * the order.
 */
public class ItemPurchasedClassInfoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 15 and 16 are views found by id; slots 0–14 are tagged views that receive data or
     * styling.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_buy_date, 15);
        sViewsWithIds.put(R.id.tv_due_day, 16);
    }
    // views
    @NonNull
    public final android.view.View backgroundLayout;
    @NonNull
    public final android.widget.TextView balance;
    @NonNull
    public final android.widget.Button btnDetail;
    @NonNull
    public final android.widget.TextView buyDate;
    @NonNull
    public final android.widget.ImageView classExpired;
    @NonNull
    public final android.widget.TextView courseName;
    @NonNull
    public final android.widget.TextView dueDate;
    /**
     * The card root occupies slot 0. Its binding tag is cleared, but it is otherwise only held
     * here.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;
    @NonNull
    public final android.widget.TextView packageName;
    @NonNull
    public final android.widget.TextView textBalance;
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

    /**
     * Expects a view that carries the item_purchased_class_info layout tag; the bind methods check
     * this before reaching here.
     */
    public ItemPurchasedClassInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 17 slots, indexed 0–16; the casts below assume each slot holds the view type named
        // in its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.backgroundLayout = (android.view.View) bindings[2];
        this.backgroundLayout.setTag(null);
        this.balance = (android.widget.TextView) bindings[10];
        this.balance.setTag(null);
        this.btnDetail = (android.widget.Button) bindings[13];
        this.btnDetail.setTag(null);
        this.buyDate = (android.widget.TextView) bindings[3];
        this.buyDate.setTag(null);
        this.classExpired = (android.widget.ImageView) bindings[14];
        this.classExpired.setTag(null);
        this.courseName = (android.widget.TextView) bindings[6];
        this.courseName.setTag(null);
        this.dueDate = (android.widget.TextView) bindings[4];
        this.dueDate.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.packageName = (android.widget.TextView) bindings[12];
        this.packageName.setTag(null);
        this.textBalance = (android.widget.TextView) bindings[9];
        this.textBalance.setTag(null);
        this.totalCount = (android.widget.TextView) bindings[8];
        this.totalCount.setTag(null);
        this.tv1 = (android.widget.TextView) bindings[5];
        this.tv1.setTag(null);
        this.tv2 = (android.widget.TextView) bindings[11];
        this.tv2.setTag(null);
        this.tv3 = (android.widget.TextView) bindings[7];
        this.tv3.setTag(null);
        // tvBuyDate and tvDueDay are located through sViewsWithIds, so there is no binding tag to
        // clear and no setTag(null) call.
        this.tvBuyDate = (android.widget.TextView) bindings[15];
        this.tvDueDay = (android.widget.TextView) bindings[16];
        setRootTag(root);
        // Placed after all fields are assigned, so the first executeBindings can safely touch
        // every view.
        invalidateAll();
    }

    /**
     * Sets exactly 0x4, which falls inside the 0x6 mask in executeBindings, so a full invalidation
     * restyles and refills every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any flag bit is still set; the lock matches the one setOrder and executeBindings
     * use.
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
     * An unknown id returns false; a known id with a value of the wrong type throws
     * ClassCastException at the cast.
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
     * Only stores the reference: no dirty bit, no notifyPropertyChanged and no rebind. Calling
     * this alone never changes what the card shows.
     */
    public void setPresenter(@Nullable com.galdetec.welvitra.presenter.contract.OrderContract.Presenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Nullable
    public com.galdetec.welvitra.presenter.contract.OrderContract.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Flag 0x2 falls inside the 0x6 mask, so the next executeBindings rewrites every text, color
     * and background on the card.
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
     * Texts come straight from the order, while every color and drawable choice depends on the
     * single boolean orderState == 1.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: bits set by a concurrent setOrder survive for the
        // following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int orderLessonCount = 0;
        java.lang.String orderSurplusClass = null;
        // Defaults to 0, so a null order yields orderOrderStateInt1 == false and the card takes
        // the non-1 styling.
        int orderOrderState = 0;
        boolean orderOrderStateInt1 = false;
        java.lang.String orderStartDate = null;
        android.graphics.drawable.Drawable btnDetailBackground = null;
        java.lang.String orderMaterialCnName = null;
        // Computed as a color and wrapped into a Drawable, because setBackground below takes a
        // Drawable.
        android.graphics.drawable.Drawable mboundView1Background = null;
        java.lang.String orderOrderName = null;
        java.lang.String orderSurplusDate = null;
        java.lang.String orderLessonCountInt = null;
        com.galdetec.welvitra.data.bean.Order order = mOrder;
        int balanceTextColor = 0;
        int btnDetailTextColor = 0;
        int backgroundLayoutColor = 0;
        int courseNameTextColor = 0;
        int packageNameTextColor = 0;
        int textBalanceTextColor = 0;
        int totalCountTextColor = 0;
        int tv1TextColor = 0;
        int tv2TextColor = 0;
        int tv3TextColor = 0;

        // Fires for setOrder (0x2) or invalidateAll (0x4); 0x1 is never set here because
        // setPresenter does not touch the flags.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null order leaves all strings null, lessonCount 0 and orderState 0.
            // converIntToString still runs on that 0.
            if(order != null) {
                // read order.lessonCount
                orderLessonCount = order.getLessonCount();
                // read order.surplusClass
                orderSurplusClass = order.getSurplusClass();
                // read order.orderState
                orderOrderState = order.getOrderState();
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
            // read (order.orderState) == (1)
            orderOrderStateInt1 = (orderOrderState) == (1);
        if((dirtyFlags & 0x6L) != 0) {
            if(orderOrderStateInt1) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x4000000L;
            } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000L;
            }
        }
            // read (order.orderState == 1) ? @color/colorText_white : @color/colorBackground_green2
            balanceTextColor = orderOrderStateInt1 ? getColorFromResource(balance, R.color.colorText_white) : getColorFromResource(balance, R.color.colorBackground_green2);
            // read (order.orderState == 1) ? @color/colorBackground_green2 : @color/colorBackground_white
            mboundView1Background = android.databinding.adapters.Converters.convertColorToDrawable(orderOrderStateInt1 ? getColorFromResource(mboundView1, R.color.colorBackground_green2) : getColorFromResource(mboundView1, R.color.colorBackground_white));
            // read (order.orderState == 1) ? @color/colorText_white : @color/colorBackground_green2
            totalCountTextColor = orderOrderStateInt1 ? getColorFromResource(totalCount, R.color.colorText_white) : getColorFromResource(totalCount, R.color.colorBackground_green2);
            // read (order.orderState == 1) ? @drawable/bg_round_corner_4dp_white : @drawable/selector_button_press
            btnDetailBackground = orderOrderStateInt1 ? getDrawableFromResource(btnDetail, R.drawable.bg_round_corner_4dp_white) : getDrawableFromResource(btnDetail, R.drawable.selector_button_press);
            // read (order.orderState == 1) ? @color/colorBackground_green1 : @color/colorText_white
            btnDetailTextColor = orderOrderStateInt1 ? getColorFromResource(btnDetail, R.color.colorBackground_green1) : getColorFromResource(btnDetail, R.color.colorText_white);
            // read (order.orderState == 1) ? @color/colorText_white : @color/colorText_gray3
            tv1TextColor = orderOrderStateInt1 ? getColorFromResource(tv1, R.color.colorText_white) : getColorFromResource(tv1, R.color.colorText_gray3);
            // read (order.orderState == 1) ? @color/colorBackground_green1 : @color/colorBackground_gray1
            backgroundLayoutColor = orderOrderStateInt1 ? getColorFromResource(backgroundLayout, R.color.colorBackground_green1) : getColorFromResource(backgroundLayout, R.color.colorBackground_gray1);
            // read (order.orderState == 1) ? @color/colorText_white : @color/colorText_gray3
            packageNameTextColor = orderOrderStateInt1 ? getColorFromResource(packageName, R.color.colorText_white) : getColorFromResource(packageName, R.color.colorText_gray3);
            // read (order.orderState == 1) ? @color/colorText_white : @color/colorText_gray3
            tv3TextColor = orderOrderStateInt1 ? getColorFromResource(tv3, R.color.colorText_white) : getColorFromResource(tv3, R.color.colorText_gray3);
            // read (order.orderState == 1) ? @color/colorText_white : @color/colorText_gray3
            courseNameTextColor = orderOrderStateInt1 ? getColorFromResource(courseName, R.color.colorText_white) : getColorFromResource(courseName, R.color.colorText_gray3);
            // read (order.orderState == 1) ? @color/colorText_white : @color/colorText_gray3
            tv2TextColor = orderOrderStateInt1 ? getColorFromResource(tv2, R.color.colorText_white) : getColorFromResource(tv2, R.color.colorText_gray3);
            // read (order.orderState == 1) ? @color/colorText_white : @color/colorText_gray3
            textBalanceTextColor = orderOrderStateInt1 ? getColorFromResource(textBalance, R.color.colorText_white) : getColorFromResource(textBalance, R.color.colorText_gray3);
        }
        // Same 0x6 test as the computation block, so the locals are always filled before they are
        // written to views.
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: with orderState 1 this strip gets colorBackground_green1 and the inner
            // layout gets colorBackground_green2. With orderState 0 or 2 they get
            // colorBackground_gray1 and colorBackground_white instead.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundLayout, android.databinding.adapters.Converters.convertColorToDrawable(backgroundLayoutColor));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.balance, orderSurplusClass);
            // Example: with orderState 1 the balance text is colorText_white; otherwise it is
            // colorBackground_green2, the same green as the inner layout uses for state 1.
            this.balance.setTextColor(balanceTextColor);
            // With orderState 1 the button gets the white rounded drawable and green1 text;
            // otherwise it gets selector_button_press with white text.
            this.btnDetail.setTextColor(btnDetailTextColor);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnDetail, btnDetailBackground);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buyDate, orderStartDate);
            // Receives the raw orderState rather than the boolean, so any state value, not only 1,
            // can affect this image.
            com.galdetec.welvitra.utils.DataBindingConvert.showImageByOrderState(this.classExpired, orderOrderState);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseName, orderMaterialCnName);
            this.courseName.setTextColor(courseNameTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dueDate, orderSurplusDate);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.packageName, orderOrderName);
            this.packageName.setTextColor(packageNameTextColor);
            // The label views textBalance, tv1, tv2 and tv3 get text colors only, never text. With
            // orderState 1 they are colorText_white; otherwise they are colorText_gray3.
            this.textBalance.setTextColor(textBalanceTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalCount, orderLessonCountInt);
            this.totalCount.setTextColor(totalCountTextColor);
            this.tv1.setTextColor(tv1TextColor);
            this.tv2.setTextColor(tv2TextColor);
            this.tv3.setTextColor(tv3TextColor);
        }
    }

    @NonNull
    public static ItemPurchasedClassInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPurchasedClassInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemPurchasedClassInfoBinding>inflate(inflater, R.layout.item_purchased_class_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPurchasedClassInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPurchasedClassInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent and then passes through bind, so the layout-tag check
        // applies to this path as well.
        return bind(inflater.inflate(R.layout.item_purchased_class_info, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPurchasedClassInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates a binding over an already-inflated view; any layout other than
     * item_purchased_class_info is rejected by the tag check.
     */
    @NonNull
    public static ItemPurchasedClassInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag makes equals return false, so a view without a tag also throws, and the
        // message shows the tag value that was found.
        if (!"layout/item_purchased_class_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPurchasedClassInfoBinding(bindingComponent, view);
    }

    /**
     * Always returns false, since the super call registers 0 observed fields and no observable is
     * ever attached.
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
        flags 3-26 (0x8L-0x4000000L): branches of order.orderState == 1
    flag mapping end*/
}
