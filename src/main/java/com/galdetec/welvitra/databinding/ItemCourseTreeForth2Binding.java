/*
 * Binds a course-tree row laid out in a ConstraintLayout: four included bubble layouts (no course
 * booked, booked, latest booked, finished), a map image and a guideline. Callers pass in
 * personMark, classInfo and actionHandler through the setters or setVariable. Each setter sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later reads those bits, hands the
 * matching values to the included bubble bindings and runs their bindings. Instances come from the
 * static inflate and bind factories, and bind checks the root view's tag before it constructs
 * anything.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetec.welvitra.R;

public class ItemCourseTreeForth2Binding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots in all. Slot 0 is the root layout, slots 1 to 4 hold the included
        // bubble bindings, and slots 5 and 6 hold plain views with ids. The constructor's
        // mapBindings call fills an array of this size.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // All four includes hang off slot 0, and the three arrays line up by position, so the
        // first name pairs with slot 1 and the first layout resource. If one array were reordered
        // without the others, a slot would get a binding of another type and the constructor's
        // casts would fail.
        sIncludes.setIncludes(0, 
            new String[] {"item_no_course_booked_bubble", "item_course_booked_bubble", "item_course_latest_booked_bubble2", "item_course_finish_bubble2"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.item_no_course_booked_bubble, R.layout.item_course_booked_bubble, R.layout.item_course_latest_booked_bubble2, R.layout.item_course_finish_bubble2});
        // Gives the map image and the guideline slots 5 and 6, so they are exposed as fields even
        // though no variable is bound to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_course_map_forth, 5);
        sViewsWithIds.put(R.id.guideline, 6);
    }
    // views
    @NonNull
    public final android.support.constraint.Guideline guideline;
    @NonNull
    public final android.widget.ImageView ivCourseMapForth;
    @Nullable
    public final ItemCourseBookedBubbleBinding layoutBookedBubble;
    @Nullable
    public final ItemCourseFinishBubble2Binding layoutFinishBubble;
    @Nullable
    public final ItemCourseLatestBookedBubble2Binding layoutLatestBookedBubble;
    @Nullable
    public final ItemNoCourseBookedBubbleBinding layoutNoCourseBookedBubble;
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

    public ItemCourseTreeForth2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of local field ids that onFieldChange handles, ids 0 to 3, one per
        // included binding.
        super(bindingComponent, root, 4);
        // Walks the root view once and fills the 7-slot array using sIncludes and sViewsWithIds;
        // every cast below depends on that slot layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.guideline = (android.support.constraint.Guideline) bindings[6];
        this.ivCourseMapForth = (android.widget.ImageView) bindings[5];
        this.layoutBookedBubble = (ItemCourseBookedBubbleBinding) bindings[2];
        // Links each included binding to this one as its container; this happens before
        // invalidateAll below, which calls into all four.
        setContainedBinding(this.layoutBookedBubble);
        this.layoutFinishBubble = (ItemCourseFinishBubble2Binding) bindings[4];
        setContainedBinding(this.layoutFinishBubble);
        this.layoutLatestBookedBubble = (ItemCourseLatestBookedBubble2Binding) bindings[3];
        setContainedBinding(this.layoutLatestBookedBubble);
        this.layoutNoCourseBookedBubble = (ItemNoCourseBookedBubbleBinding) bindings[1];
        setContainedBinding(this.layoutNoCourseBookedBubble);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root, which bind checked before construction; setRootTag
        // then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass with everything dirty, so the bubbles receive the current
        // variable values, null until a setter runs, even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        layoutNoCourseBookedBubble.invalidateAll();
        layoutBookedBubble.invalidateAll();
        layoutLatestBookedBubble.invalidateAll();
        layoutFinishBubble.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    public void setPresenter(@Nullable com.galdetec.welvitra.presenter.contract.OrderContract.Presenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Nullable
    public com.galdetec.welvitra.presenter.contract.OrderContract.Presenter getPresenter() {
        return mPresenter;
    }
    /**
     * Stores the value, sets bit 0x20 under the lock, notifies observers of BR.personMark and
     * requests a rebind; the views see the value only once executeBindings runs.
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
     * Same sequence with bit 0x40; the next pass then pushes the value into all four bubbles.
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
     * Same sequence with bit 0x80, which the 0x180 mask in executeBindings picks up.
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
        super.setLifecycleOwner(lifecycleOwner);
        layoutNoCourseBookedBubble.setLifecycleOwner(lifecycleOwner);
        layoutBookedBubble.setLifecycleOwner(lifecycleOwner);
        layoutLatestBookedBubble.setLifecycleOwner(lifecycleOwner);
        layoutFinishBubble.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutLatestBookedBubble((ItemCourseLatestBookedBubble2Binding) object, fieldId);
            case 1 :
                return onChangeLayoutBookedBubble((ItemCourseBookedBubbleBinding) object, fieldId);
            case 2 :
                return onChangeLayoutFinishBubble((ItemCourseFinishBubble2Binding) object, fieldId);
            case 3 :
                return onChangeLayoutNoCourseBookedBubble((ItemNoCourseBookedBubbleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all change, meaning all fields of the included binding changed, sets bit 0x1 and
     * returns true; other field ids return false. No mask in executeBindings tests 0x1, so this
     * bit only brings about a pass that re-runs the included bindings.
     */
    private boolean onChangeLayoutLatestBookedBubble(ItemCourseLatestBookedBubble2Binding LayoutLatestBookedBubble, int fieldId) {
        switch (fieldId) {
            case com.galdetec.welvitra.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule as above with bit 0x2 for the booked bubble.
     */
    private boolean onChangeLayoutBookedBubble(ItemCourseBookedBubbleBinding LayoutBookedBubble, int fieldId) {
        switch (fieldId) {
            case com.galdetec.welvitra.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule with bit 0x4 for the finished bubble.
     */
    private boolean onChangeLayoutFinishBubble(ItemCourseFinishBubble2Binding LayoutFinishBubble, int fieldId) {
        switch (fieldId) {
            case com.galdetec.welvitra.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule with bit 0x8 for the no-course-booked bubble.
     */
    private boolean onChangeLayoutNoCourseBookedBubble(ItemNoCourseBookedBubbleBinding LayoutNoCourseBookedBubble, int fieldId) {
        switch (fieldId) {
            case com.galdetec.welvitra.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the flags and zeroes them inside the lock, so a setter called while this pass
        // runs leaves fresh bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once into a local, so all four bubbles get the same value in this pass
        // even if a setter runs meanwhile.
        java.lang.String personMark = mPersonMark;
        com.galdetec.welvitra.bean.ClassSimpleInfo classInfo = mClassInfo;
        com.galdetec.welvitra.home.course.CourseItemActionHandler actionHandler = mActionHandler;

        // 0x180 is actionHandler (0x80) plus invalidateAll (0x100). Example: after only
        // setClassInfo, dirtyFlags is 0x40. 0x40 & 0x180 is 0, so the handler is not pushed again.
        // 0x40 & 0x140 is 0x40, so the class info goes to all four bubbles.
        if ((dirtyFlags & 0x180L) != 0) {

                layoutBookedBubble.setActionHandler(actionHandler);
                layoutFinishBubble.setActionHandler(actionHandler);
                layoutLatestBookedBubble.setActionHandler(actionHandler);
                layoutNoCourseBookedBubble.setActionHandler(actionHandler);
        }
        if ((dirtyFlags & 0x140L) != 0) {

                layoutBookedBubble.setClassInfo(classInfo);
                layoutFinishBubble.setClassInfo(classInfo);
                layoutLatestBookedBubble.setClassInfo(classInfo);
                layoutNoCourseBookedBubble.setClassInfo(classInfo);
        }
        // 0x120 is personMark plus invalidateAll, and only the no-course-booked bubble takes this
        // value.
        if ((dirtyFlags & 0x120L) != 0) {

                layoutNoCourseBookedBubble.setPersonMark(personMark);
        }
        // Runs the included bindings after their variables are set, so each applies the values
        // handed down in this same pass.
        executeBindingsOn(layoutNoCourseBookedBubble);
        executeBindingsOn(layoutBookedBubble);
        executeBindingsOn(layoutLatestBookedBubble);
        executeBindingsOn(layoutFinishBubble);
    }

    @NonNull
    public static ItemCourseTreeForth2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseTreeForth2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, and the cast relies on
        // item_course_tree_forth2 mapping to this class.
        return (ItemCourseTreeForth2Binding) DataBindingUtil.inflate(inflater, R.layout.item_course_tree_forth2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCourseTreeForth2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseTreeForth2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // below still applies.
        return bind(inflater.inflate(R.layout.item_course_tree_forth2, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCourseTreeForth2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseTreeForth2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_course_tree_forth2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCourseTreeForth2Binding(bindingComponent, view);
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
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
