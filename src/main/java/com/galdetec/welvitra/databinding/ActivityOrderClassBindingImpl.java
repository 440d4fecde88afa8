/*
 * Binds an Order to the order-class layout variant whose root is a RelativeLayout, using a bitmask
 * of dirty flags to track what needs refreshing. The constructor locates views through
 * mapBindings, hands them to the base class, registers the included header binding and calls
 * invalidateAll, so the first pass fills every view. setOrder and invalidateAll only set flags and
 * call requestRebind. Later, executeBindings takes and clears the flags under the object lock,
 * reads the order's fields, formats strings from resources, writes them and the cover image into
 * the views, and then runs the header binding. No observable fields are watched, so the views
 * change only after setOrder or invalidateAll.
 */
package com.galdetec.welvitra.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.bean.Order;

public class ActivityOrderClassBindingImpl extends ActivityOrderClassBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Reserves 23 slots, one per bound view index from 0 to 22. The include nested under the
        // view at index 1 (the header LinearLayout) is placed in slot 9 and bound with
        // layout_header_public.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"layout_header_public"},
            new int[] {9},
            new int[] {R.layout.layout_header_public});
        // Maps views that are found by ID rather than by tag to slots 10 to 22.
        // android.R.id.content lands in slot 14 and becomes the content field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_fix, 10);
        sViewsWithIds.put(R.id.greenArea, 11);
        sViewsWithIds.put(R.id.cbTeacher, 12);
        sViewsWithIds.put(R.id.datePicker, 13);
        sViewsWithIds.put(android.R.id.content, 14);
        sViewsWithIds.put(R.id.magic_indicator, 15);
        sViewsWithIds.put(R.id.notShowViewPager, 16);
        sViewsWithIds.put(R.id.indicatorLayout, 17);
        sViewsWithIds.put(R.id.am, 18);
        sViewsWithIds.put(R.id.pm, 19);
        sViewsWithIds.put(R.id.container, 20);
        sViewsWithIds.put(R.id.timeGrid, 21);
        sViewsWithIds.put(R.id.relativeLayout, 22);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The header binding from slot 9. This binding's invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings all forward to it.
     */
    @Nullable
    private final LayoutHeaderPublicBinding mboundView1;

    public ActivityOrderClassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 23-element array by tag, by ID and by include. The
        // private constructor below then casts each slot to the type of its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityOrderClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text views come from slots 2, 3, 4, 6, 7 and 5 for tv1, tv3, tv4, tv5, tv6 and tv7,
        // so tv7 is read from slot 5, ahead of tv5 and tv6. nestScrollView gets null because this
        // layout's root in slot 0 is a RelativeLayout, which is kept in mboundView0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.CheckBox) bindings[12]
            , (android.support.v4.view.ViewPager) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (com.galdetec.welvitra.views.HorizontalPickerView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.galdetec.welvitra.views.ViewPagerIndicator) bindings[17]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[15]
            , null
            , (android.support.v4.view.ViewPager) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.view.View) bindings[10]
            , (com.galdetec.welvitra.views.AutoSpanRecyclerView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that marked these views for lookup, now that each one is held in a
        // field.
        this.header.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.galdetec.welvitra.databinding.LayoutHeaderPublicBinding) bindings[9];
        // Registers the header as a child binding so that the library treats it as part of this
        // binding.
        setContainedBinding(this.mboundView1);
        this.tv1.setTag(null);
        this.tv3.setTag(null);
        this.tv4.setTag(null);
        this.tv5.setTag(null);
        this.tv6.setTag(null);
        this.tv7.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 before any order exists, so the first executeBindings writes every view,
        // even with a null order.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is plain assignment, not OR, so a pending 0x1 is overwritten. Nothing is
                // lost, because executeBindings refreshes on either bit.
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true when either this binding or the header has work pending. For example,
            // after setOrder the flags are 0x1, and this returns true until executeBindings resets
            // them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the order variable is accepted; any other id returns false and changes nothing. A
        // value that is not an Order makes the cast throw ClassCastException.
        if (com.galdetec.welvitra.BR.order == variableId) {
            setOrder((com.galdetec.welvitra.data.bean.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrder(@Nullable Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            // OR keeps a pending 0x2, so an invalidation that has not run yet still refreshes
            // everything.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.order);
        // Schedules executeBindings instead of running it here, so several setOrder calls before
        // the next pass cost a single refresh.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the header as well, so both bindings observe the same lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered (localFieldCount is 0) and so no
        // field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String tv5JavaLangStringBuydateMOrderStartDate = null;
        int mOrderLessonCount = 0;
        String tv4AndroidStringCountTvAndroidStringCountMOrderLessonCount = null;
        String mOrderSurplusClass = null;
        String tv7AndroidStringLeftBalance2MOrderOrderTypeTv6AndroidStringLeftBalance2MOrderOrderTypeMOrderPackageName = null;
        String tv6JavaLangStringDuedateMOrderSurplusDate = null;
        String mOrderMaterialCoverPath = null;
        String mOrderSurplusDate = null;
        String packageName = null;
        String tv1MOrderMaterialCnName = null;
        java.lang.String mOrderOrderType = null;
        java.lang.String tv3JavaLangStringPakagenameMOrderPackageName = null;
        java.lang.String mOrderStartDate = null;

        synchronized(this) {
            // Takes and clears the flags under the same lock that setOrder and invalidateAll use,
            // so a flag set while the rest of this method runs survives to trigger the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galdetec.welvitra.data.bean.Order order = mOrder;

        // The mask 0x3 covers both bits. Flags of 0x1, 0x2 or 0x3 all run this branch; with 0,
        // nothing is read or formatted.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null order the strings stay null and lessonCount stays 0, and these
                // defaults are still formatted and written below. The views are therefore
                // overwritten instead of keeping the previous order's text. Each string comes from
                // the TextView's resources, so it follows the current configuration.
                if (order != null) {
                    // read order.materialCnName
                    tv1MOrderMaterialCnName = order.getMaterialCnName();
                    // read order.lessonCount
                    mOrderLessonCount = order.getLessonCount();
                    // read order.surplusClass
                    mOrderSurplusClass = order.getSurplusClass();
                    // read order.startDate
                    mOrderStartDate = order.getStartDate();
                    // read order.orderName
                    packageName = order.getOrderName();
                    // read order.materialCoverPath
                    mOrderMaterialCoverPath = order.getMaterialCoverPath();
                    // read order.surplusDate
                    mOrderSurplusDate = order.getSurplusDate();
                    // read order.orderType
                    mOrderOrderType = order.getOrderType();
                }


                // read @{@string/count(tv4, order.lessonCount)}
                tv4AndroidStringCountTvAndroidStringCountMOrderLessonCount = tv4.getResources().getString(R.string.count, mOrderLessonCount);
                // read @{@string/buydate(tv5, order.startDate)}
                tv5JavaLangStringBuydateMOrderStartDate = tv5.getResources().getString(R.string.buydate, mOrderStartDate);
                // read @{@string/pakagename(tv3, order.orderName)}
                tv3JavaLangStringPakagenameMOrderPackageName = tv3.getResources().getString(R.string.pakagename, packageName);
                // read @{@string/duedate(tv6, order.surplusDate)}
                tv6JavaLangStringDuedateMOrderSurplusDate = tv6.getResources().getString(R.string.duedate, mOrderSurplusDate);
                // read @{@string/left_balance2(tv7, order.orderType, order.surplusClass)}
                tv7AndroidStringLeftBalance2MOrderOrderTypeTv6AndroidStringLeftBalance2MOrderOrderTypeMOrderPackageName = tv7.getResources().getString(R.string.left_balance2, mOrderOrderType, mOrderSurplusClass);
        }
        // Uses the same mask as above, so values are only applied in the pass that computed them.
        // The cover path, which may be null, goes to DataBindingConvert.loadClassImage.
        if ((dirtyFlags & 0x3L) != 0) {

            com.galdetec.welvitra.utils.DataBindingConvert.loadClassImage(this.image, mOrderMaterialCoverPath);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv1, tv1MOrderMaterialCnName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv3, tv3JavaLangStringPakagenameMOrderPackageName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv4, tv4AndroidStringCountTvAndroidStringCountMOrderLessonCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv5, tv5JavaLangStringBuydateMOrderStartDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv6, tv6JavaLangStringDuedateMOrderSurplusDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv7, tv7AndroidStringLeftBalance2MOrderOrderTypeTv6AndroidStringLeftBalance2MOrderOrderTypeMOrderPackageName);
        }
        // Runs the header's own pending bindings after this layout's views, even when this binding
        // had no flags set.
        executeBindingsOn(mboundView1);
    }
    // dirty flag: 0x1 order changed, 0x2 full invalidation
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
