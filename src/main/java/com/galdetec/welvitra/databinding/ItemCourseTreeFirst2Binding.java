/*
 * Holds the item_course_tree_first2 layout, which includes four bubble layouts (no course booked,
 * booked, latest booked, finished) as child bindings. It passes the parent's classInfo,
 * actionHandler and personMark down to them. Setters mark bits in mDirtyFlags; executeBindings
 * pushes only the changed values into the children and then runs each child's pending bindings in
 * the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner each pass on to all four
 * children as well. The presenter is only stored and never passed down.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galdetec.welvitra.R;

public class ItemCourseTreeFirst2Binding extends ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all. Include tags under slot 0 (the root) fill slots 1 to 4, in the order
        // of the layout names given.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_no_course_booked_bubble", "item_course_booked_bubble", "item_course_latest_booked_bubble2", "item_course_finish_bubble2"},
            new int[] {1, 2, 3, 4},
            new int[] {com.galdetec.welvitra.R.layout.item_no_course_booked_bubble, com.galdetec.welvitra.R.layout.item_course_booked_bubble, com.galdetec.welvitra.R.layout.item_course_latest_booked_bubble2, com.galdetec.welvitra.R.layout.item_course_finish_bubble2});
        sViewsWithIds = new android.util.SparseIntArray();
        // The map image and the guideline have ids but no expressions, so they take slots 5 and 6
        // and keep their tags.
        sViewsWithIds.put(R.id.iv_course_map_first, 5);
        sViewsWithIds.put(R.id.guideline, 6);
    }
    // views
    @NonNull
    public final android.support.constraint.Guideline guideline;
    @NonNull
    public final android.widget.ImageView ivCourseMapFirst;
    @Nullable
    public final com.galdetec.welvitra.databinding.ItemCourseBookedBubbleBinding layoutBookedBubble;
    @Nullable
    public final com.galdetec.welvitra.databinding.ItemCourseFinishBubble2Binding layoutFinishBubble;
    @Nullable
    public final com.galdetec.welvitra.databinding.ItemCourseLatestBookedBubble2Binding layoutLatestBookedBubble;
    @Nullable
    public final com.galdetec.welvitra.databinding.ItemNoCourseBookedBubbleBinding layoutNoCourseBookedBubble;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private com.galdetec.welvitra.presenter.contract.OrderContract.Presenter mPresenter;
    @Nullable
    private java.lang.String mPersonMark;
    @Nullable
    private com.galdetec.welvitra.bean.ClassSimpleInfo mClassInfo;
    @Nullable
    private com.galdetec.welvitra.home.course.CourseItemActionHandler mActionHandler;

    public ItemCourseTreeFirst2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observed fields, matching localFieldId cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.guideline = (android.support.constraint.Guideline) bindings[6];
        this.ivCourseMapFirst = (android.widget.ImageView) bindings[5];
        this.layoutBookedBubble = (com.galdetec.welvitra.databinding.ItemCourseBookedBubbleBinding) bindings[2];
        // Links the child to this binding, so the child's rebind requests go through the parent.
        setContainedBinding(this.layoutBookedBubble);
        this.layoutFinishBubble = (com.galdetec.welvitra.databinding.ItemCourseFinishBubble2Binding) bindings[4];
        setContainedBinding(this.layoutFinishBubble);
        this.layoutLatestBookedBubble = (com.galdetec.welvitra.databinding.ItemCourseLatestBookedBubble2Binding) bindings[3];
        setContainedBinding(this.layoutLatestBookedBubble);
        this.layoutNoCourseBookedBubble = (com.galdetec.welvitra.databinding.ItemNoCourseBookedBubbleBinding) bindings[1];
        setContainedBinding(this.layoutNoCourseBookedBubble);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in all three masks that executeBindings tests (0x180, 0x140, 0x120), so
                // every child setter runs on the next pass.
                mDirtyFlags = 0x100L;
        }
        // The children keep their own dirty bits, so a full invalidate must reach each of them
        // directly.
        layoutNoCourseBookedBubble.invalidateAll();
        layoutBookedBubble.invalidateAll();
        layoutLatestBookedBubble.invalidateAll();
        layoutFinishBubble.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's bits first, then each child in turn, and returns true at the
            // first one that has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutNoCourseBookedBubble.hasPendingBindings()) {
            return true;
        }
        if (layoutBookedBubble.hasPendingBindings()) {
            return true;
        }
        if (layoutLatestBookedBubble.hasPendingBindings()) {
            return true;
        }
        if (layoutFinishBubble.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // personMark is the one variable here that ItemCourseLatestBookedBubble2Binding does not
        // take.
        boolean variableSet = true;
        if (com.galdetec.welvitra.BR.presenter == variableId) {
            setPresenter((com.galdetec.welvitra.presenter.contract.OrderContract.Presenter) variable);
        }
        else if (com.galdetec.welvitra.BR.personMark == variableId) {
            setPersonMark((java.lang.String) variable);
        }
        else if (com.galdetec.welvitra.BR.classInfo == variableId) {
            setClassInfo((com.galdetec.welvitra.bean.ClassSimpleInfo) variable);
        }
        else if (com.galdetec.welvitra.BR.actionHandler == variableId) {
            setActionHandler((com.galdetec.welvitra.home.course.CourseItemActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores only. The presenter is not passed to any child, not even to the latest-booked bubble,
     * which has its own setPresenter.
     */
    public void setPresenter(@Nullable com.galdetec.welvitra.presenter.contract.OrderContract.Presenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Nullable
    public com.galdetec.welvitra.presenter.contract.OrderContract.Presenter getPresenter() {
        return mPresenter;
    }
    /**
     * Bit 0x20 is inside only the 0x120 mask, which feeds the no-course bubble alone.
     */
    public void setPersonMark(@Nullable java.lang.String PersonMark) {
        this.mPersonMark = PersonMark;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.personMark);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getPersonMark() {
        return mPersonMark;
    }
    /**
     * Bit 0x40 is inside the 0x140 mask, which sends the class info to all four bubbles.
     */
    public void setClassInfo(@Nullable com.galdetec.welvitra.bean.ClassSimpleInfo ClassInfo) {
        this.mClassInfo = ClassInfo;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.classInfo);
        super.requestRebind();
    }
    @Nullable
    public com.galdetec.welvitra.bean.ClassSimpleInfo getClassInfo() {
        return mClassInfo;
    }
    /**
     * Bit 0x80 is inside the 0x180 mask, which sends the handler to all four bubbles.
     */
    public void setActionHandler(@Nullable com.galdetec.welvitra.home.course.CourseItemActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.actionHandler);
        super.requestRebind();
    }
    @Nullable
    public com.galdetec.welvitra.home.course.CourseItemActionHandler getActionHandler() {
        return mActionHandler;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so the children follow the same lifecycle as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        layoutNoCourseBookedBubble.setLifecycleOwner(lifecycleOwner);
        layoutBookedBubble.setLifecycleOwner(lifecycleOwner);
        layoutLatestBookedBubble.setLifecycleOwner(lifecycleOwner);
        layoutFinishBubble.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId maps to the children in the order latest booked, booked, finished, no
        // course booked, which is not their slot order 1 to 4.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutLatestBookedBubble((com.galdetec.welvitra.databinding.ItemCourseLatestBookedBubble2Binding) object, fieldId);
            case 1 :
                return onChangeLayoutBookedBubble((com.galdetec.welvitra.databinding.ItemCourseBookedBubbleBinding) object, fieldId);
            case 2 :
                return onChangeLayoutFinishBubble((com.galdetec.welvitra.databinding.ItemCourseFinishBubble2Binding) object, fieldId);
            case 3 :
                return onChangeLayoutNoCourseBookedBubble((com.galdetec.welvitra.databinding.ItemNoCourseBookedBubbleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutLatestBookedBubble(com.galdetec.welvitra.databinding.ItemCourseLatestBookedBubble2Binding LayoutLatestBookedBubble, int fieldId) {
        // Only fieldId 0, a change of the whole child object, marks a bit. Bits 0x1 to 0x8 are in
        // none of the executeBindings masks, and children are executed every pass anyway.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutBookedBubble(com.galdetec.welvitra.databinding.ItemCourseBookedBubbleBinding LayoutBookedBubble, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFinishBubble(com.galdetec.welvitra.databinding.ItemCourseFinishBubble2Binding LayoutFinishBubble, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNoCourseBookedBubble(com.galdetec.welvitra.databinding.ItemNoCourseBookedBubbleBinding LayoutNoCourseBookedBubble, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock keeps bits set by setters during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String personMark = mPersonMark;
        com.galdetec.welvitra.bean.ClassSimpleInfo classInfo = mClassInfo;
        com.galdetec.welvitra.home.course.CourseItemActionHandler actionHandler = mActionHandler;

        // 0x180 is actionHandler (0x80) or full invalidate (0x100). Each child setter then marks
        // its own dirty bit.
        if ((dirtyFlags & 0x180L) != 0) {

            this.layoutBookedBubble.setActionHandler(actionHandler);
            this.layoutFinishBubble.setActionHandler(actionHandler);
            this.layoutLatestBookedBubble.setActionHandler(actionHandler);
            this.layoutNoCourseBookedBubble.setActionHandler(actionHandler);
        }
        // 0x140 is classInfo (0x40) or full invalidate. All four bubbles get the same object, and
        // each decides for itself what to show.
        if ((dirtyFlags & 0x140L) != 0) {

            this.layoutBookedBubble.setClassInfo(classInfo);
            this.layoutFinishBubble.setClassInfo(classInfo);
            this.layoutLatestBookedBubble.setClassInfo(classInfo);
            this.layoutNoCourseBookedBubble.setClassInfo(classInfo);
        }
        // 0x120 is personMark (0x20) or full invalidate; only the no-course bubble takes it.
        if ((dirtyFlags & 0x120L) != 0) {

            this.layoutNoCourseBookedBubble.setPersonMark(personMark);
        }
        // Runs each child's pending work now, in this order, so values just pushed by the setters
        // above reach the child views in this same pass rather than waiting for the child's own
        // rebind.
        executeBindingsOn(layoutNoCourseBookedBubble);
        executeBindingsOn(layoutBookedBubble);
        executeBindingsOn(layoutLatestBookedBubble);
        executeBindingsOn(layoutFinishBubble);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutLatestBookedBubble
        flag 1 (0x2L): layoutBookedBubble
        flag 2 (0x4L): layoutFinishBubble
        flag 3 (0x8L): layoutNoCourseBookedBubble
        flag 5 (0x20L): personMark
        flag 6 (0x40L): classInfo
        flag 7 (0x80L): actionHandler
        flag 8 (0x100L): invalidate all
    flag mapping end*/
    @NonNull
    public static ItemCourseTreeFirst2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseTreeFirst2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which also builds the included child bindings.
        return android.databinding.DataBindingUtil.<ItemCourseTreeFirst2Binding>inflate(inflater, com.galdetec.welvitra.R.layout.item_course_tree_first2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCourseTreeFirst2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseTreeFirst2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then binds through the tag check in bind.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.item_course_tree_first2, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCourseTreeFirst2Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseTreeFirst2Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // view tag isn't set on View to inflate
        if (!"layout/item_course_tree_first2_0".equals(view.getTag())) {
            // Thrown when the view was not inflated from item_course_tree_first2, which the tag
            // check above detects.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCourseTreeFirst2Binding(bindingComponent, view);
    }
}
