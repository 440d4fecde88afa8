/*
 * Binds an Order to the order-class layout variant whose root is a NestedScrollView. That root is
 * exposed through the base class's nestScrollView field instead of a private reference.
 * mapBindings collects the views into 23 slots, they are passed up to the base constructor, and
 * the included header binding is registered as a child. setOrder and invalidateAll record changes
 * as bits in mDirtyFlags and request a rebind. executeBindings consumes those bits, turns the
 * order's fields into formatted resource strings, writes them and the cover image into the views,
 * and then executes the header binding.
 */
package com.galdetec.welvitra.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.bean.Order;

public class ActivityOrderClassBindingLandImpl extends ActivityOrderClassBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses the same slot layout as the RelativeLayout-rooted subclass. The header include sits
        // under slot 1 and is bound in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"layout_header_public"},
            new int[] {9},
            new int[] {R.layout.layout_header_public});
        // Views found by ID occupy slots 10 to 22. Any change here must stay in step with the
        // casts in the private constructor.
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
    @Nullable
    private final LayoutHeaderPublicBinding mboundView1;

    public ActivityOrderClassBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views of root into a 23-element array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityOrderClassBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to NestedScrollView and passed as nestScrollView, so that field is never
        // null for this subclass. No separate root field is kept. The text views use the same slot
        // order as elsewhere, with tv7 taken from slot 5.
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
            , (android.support.v4.widget.NestedScrollView) bindings[0]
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
        this.header.setTag(null);
        this.image.setTag(null);
        this.mboundView1 = (com.galdetec.welvitra.databinding.LayoutHeaderPublicBinding) bindings[9];
        setContainedBinding(this.mboundView1);
        // The scroll view is the tagged root, so its lookup tag is cleared like those of the other
        // views. setRootTag then attaches this binding to root.
        this.nestScrollView.setTag(null);
        this.tv1.setTag(null);
        this.tv3.setTag(null);
        this.tv4.setTag(null);
        this.tv5.setTag(null);
        this.tv6.setTag(null);
        this.tv7.setTag(null);
        setRootTag(root);
        // Leaves flags at 0x2 so that the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any earlier bits. For example, 0x1 becomes 0x2, which still
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns false only when both these flags and the header's pending state are clear.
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
        // Any other variable id is rejected with false. A wrong value type for order throws
        // ClassCastException at the cast.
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
            // For example, flags of 0x2 after construction become 0x3, and one executeBindings
            // pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of this binding before the rebind is scheduled.
        notifyPropertyChanged(com.galdetec.welvitra.BR.order);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the header bound to the same lifecycle owner as this binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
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
            // Reads and resets the flags atomically with respect to setOrder, so a concurrent
            // change is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galdetec.welvitra.data.bean.Order order = mOrder;

        // Runs for either flag bit. With 0, the views keep their current values.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null order leaves every string null and lessonCount 0, and these are still
                // passed to the resource formatters and setters, so the views are cleared of old
                // values.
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
        // Applies what was computed above in the same pass. The image is loaded from the cover
        // path through DataBindingConvert.loadClassImage.
        if ((dirtyFlags & 0x3L) != 0) {

            com.galdetec.welvitra.utils.DataBindingConvert.loadClassImage(this.image, mOrderMaterialCoverPath);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv1, tv1MOrderMaterialCnName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv3, tv3JavaLangStringPakagenameMOrderPackageName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv4, tv4AndroidStringCountTvAndroidStringCountMOrderLessonCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv5, tv5JavaLangStringBuydateMOrderStartDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv6, tv6JavaLangStringDuedateMOrderSurplusDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv7, tv7AndroidStringLeftBalance2MOrderOrderTypeTv6AndroidStringLeftBalance2MOrderOrderTypeMOrderPackageName);
        }
        // The header's bindings run after this layout's views, on every pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag: 0x1 order changed, 0x2 full invalidation
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
