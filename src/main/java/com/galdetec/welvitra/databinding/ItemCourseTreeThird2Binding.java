/*
 * Binds a course-tree item layout whose root ConstraintLayout holds four included bubble layouts,
 * an image and a guideline, and forwards its own variables down to those bubbles. Setters store a
 * value, raise a bit in mDirtyFlags and request a rebind. Later, executeBindings takes and clears
 * the bits, pushes the action handler and class info to all four bubbles and the person mark only
 * to the no-course bubble, then runs each bubble's own bindings. invalidateAll, hasPendingBindings
 * and setLifecycleOwner each reach the four nested bindings as well. The static inflate and bind
 * helpers build instances, and bind rejects a view whose root tag is not this layout's.
 */
package com.galdetec.welvitra.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.ClassSimpleInfo;
import com.galdetec.welvitra.home.course.CourseItemActionHandler;
import com.galdetec.welvitra.presenter.contract.OrderContract;

public class ItemCourseTreeThird2Binding extends ViewDataBinding {
    /**
     * Says which bound-view slots are filled by included layouts; built once in the static block
     * below.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no binding expressions to their slots in the
     * bindings array, 5 and 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView ivCourseMapThird;
    @Nullable
    public final ItemCourseBookedBubbleBinding layoutBookedBubble;
    @Nullable
    public final ItemCourseFinishBubble2Binding layoutFinishBubble;
    @Nullable
    public final ItemCourseLatestBookedBubble2Binding layoutLatestBookedBubble;
    @Nullable
    public final ItemNoCourseBookedBubbleBinding layoutNoCourseBookedBubble;
    @Nullable
    private CourseItemActionHandler mActionHandler;
    /**
     * Bit set of pending work: 1, 2, 4 and 8 mark a change in the latest-booked, booked, finish
     * and no-course bubble bindings, 32 personMark, 64 classInfo, 128 actionHandler and 256 a full
     * invalidation; it starts at -1 until the constructor's invalidateAll replaces it with 256.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private ClassSimpleInfo mClassInfo;
    @Nullable
    private String mPersonMark;
    @Nullable
    private OrderContract.Presenter mPresenter;
    @NonNull
    public final ConstraintLayout treeLayout3;

    static {
        // Seven bound-view slots: 0 is the root, 1 to 4 are the includes and 5 and 6 are the
        // id-only views.
        IncludedLayouts includedLayouts = new IncludedLayouts(7);
        sIncludes = includedLayouts;
        // All four includes sit inside slot 0 and take slots 1 to 4 in the listed order, which the
        // constructor's casts of bindings[1] to bindings[4] depend on.
        includedLayouts.
        setIncludes(0, new String[]{"item_no_course_booked_bubble", "item_course_booked_bubble",
                "item_course_latest_booked_bubble2", "item_course_finish_bubble2"},
                new int[]{1, 2, 3, 4}, new int[]{R.layout.item_no_course_booked_bubble, R.layout.item_course_booked_bubble,
                        R.layout.item_course_latest_booked_bubble2, R.layout.item_course_finish_bubble2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_course_map_third, 5);
        sViewsWithIds.put(R.id.guideline, 6);
    }

    public ItemCourseTreeThird2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 reserves local field ids 0 to 3, which onFieldChange uses for the four nested
        // bindings.
        super(bindingComponent, root, 4);
        // mapBindings walks the inflated tree and returns the 7 slot objects; the include slots
        // hold nested binding objects rather than views.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.guideline = (Guideline) bindings[6];
        this.ivCourseMapThird = (ImageView) bindings[5];
        this.layoutBookedBubble = (ItemCourseBookedBubbleBinding) bindings[2];
        // Each nested binding is registered as contained in this one, so it is handled as part of
        // this binding.
        setContainedBinding(this.layoutBookedBubble);
        this.layoutFinishBubble = (ItemCourseFinishBubble2Binding) bindings[4];
        setContainedBinding(this.layoutFinishBubble);
        this.layoutLatestBookedBubble = (ItemCourseLatestBookedBubble2Binding) bindings[3];
        setContainedBinding(this.layoutLatestBookedBubble);
        this.layoutNoCourseBookedBubble = (ItemNoCourseBookedBubbleBinding) bindings[1];
        setContainedBinding(this.layoutNoCourseBookedBubble);
        this.treeLayout3 = (ConstraintLayout) bindings[0];
        // The layout tag on the root is cleared once it has been mapped, and setRootTag then
        // attaches this binding to the root view.
        this.treeLayout3.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to forward every variable to the bubbles, including
        // variables that were never set.
        invalidateAll();
    }

    /**
     * Replaces the flags with 256 rather than ORing it in; 256 is the bit that every mask in
     * executeBindings includes. The four bubbles are invalidated before one rebind is requested.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256;
        }
        this.layoutNoCourseBookedBubble.invalidateAll();
        this.layoutBookedBubble.invalidateAll();
        this.layoutLatestBookedBubble.invalidateAll();
        this.layoutFinishBubble.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has any dirty bit or any of the four bubbles still has pending work,
     * checked in that order.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutNoCourseBookedBubble.hasPendingBindings()) {
            return true;
        } else if (this.layoutBookedBubble.hasPendingBindings()) {
            return true;
        } else if (this.layoutLatestBookedBubble.hasPendingBindings()) {
            return true;
        } else if (this.layoutFinishBubble.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Routes a generated BR id to its typed setter and returns false for ids this layout does not
     * declare; a value of the wrong type fails its cast here.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((OrderContract.Presenter) variable);
        } else if (BR.personMark == variableId) {
            setPersonMark((String) variable);
        } else if (BR.classInfo == variableId) {
            setClassInfo((ClassSimpleInfo) variable);
        } else if (BR.actionHandler == variableId) {
            setActionHandler((CourseItemActionHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the presenter; unlike the other setters it sets no dirty bit and requests no
     * rebind.
     */
    public void setPresenter(@Nullable OrderContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Nullable
    public OrderContract.Presenter getPresenter() {
        return this.mPresenter;
    }

    /**
     * Bit 32 is picked up by the 288 mask in executeBindings, which forwards the mark only to the
     * no-course bubble.
     */
    public void setPersonMark(@Nullable String personMark) {
        this.mPersonMark = personMark;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.personMark);
        super.requestRebind();
    }

    @Nullable
    public String getPersonMark() {
        return this.mPersonMark;
    }

    /**
     * Bit 64 matches the 320 mask, so the next pass forwards classInfo to all four bubbles.
     */
    public void setClassInfo(@Nullable ClassSimpleInfo classInfo) {
        this.mClassInfo = classInfo;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.classInfo);
        super.requestRebind();
    }

    @Nullable
    public ClassSimpleInfo getClassInfo() {
        return this.mClassInfo;
    }

    /**
     * Bit 128 matches the 384 mask, so the next pass hands the handler to all four bubbles.
     */
    public void setActionHandler(@Nullable CourseItemActionHandler actionHandler) {
        this.mActionHandler = actionHandler;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    @Nullable
    public CourseItemActionHandler getActionHandler() {
        return this.mActionHandler;
    }

    /**
     * Passes the same owner to each nested bubble so they follow the same lifecycle as this
     * binding.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutNoCourseBookedBubble.setLifecycleOwner(lifecycleOwner);
        this.layoutBookedBubble.setLifecycleOwner(lifecycleOwner);
        this.layoutLatestBookedBubble.setLifecycleOwner(lifecycleOwner);
        this.layoutFinishBubble.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field ids follow a different order from the bindings slots: 0 is latest-booked, 1
     * booked, 2 finish and 3 no-course; any other id yields false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutLatestBookedBubble((ItemCourseLatestBookedBubble2Binding) object, fieldId);
            case 1:
                return onChangeLayoutBookedBubble((ItemCourseBookedBubbleBinding) object, fieldId);
            case 2:
                return onChangeLayoutFinishBubble((ItemCourseFinishBubble2Binding) object, fieldId);
            case 3:
                return onChangeLayoutNoCourseBookedBubble((ItemNoCourseBookedBubbleBinding) object,
                        fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-object change, sets bit 1; any other field id returns false, so no
     * rebind follows from it.
     */
    private boolean onChangeLayoutLatestBookedBubble(ItemCourseLatestBookedBubble2Binding LayoutLatestBookedBubble,
                                                     int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same rule as the other bubble handlers, marking bit 2.
     */
    private boolean onChangeLayoutBookedBubble(ItemCourseBookedBubbleBinding LayoutBookedBubble,
                                               int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Same rule, marking bit 4.
     */
    private boolean onChangeLayoutFinishBubble(ItemCourseFinishBubble2Binding LayoutFinishBubble, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Same rule, marking bit 8.
     */
    private boolean onChangeLayoutNoCourseBookedBubble(ItemNoCourseBookedBubbleBinding LayoutNoCourseBookedBubble,
                                                       int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Takes and clears the flags under the lock, so a setter running during this pass sets fresh
     * bits for the next pass instead of having them lost.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String personMark = this.mPersonMark;
        ClassSimpleInfo classInfo = this.mClassInfo;
        CourseItemActionHandler actionHandler = this.mActionHandler;
        // Each mask adds the 256 invalidation bit to one variable's bit. For example, flags of 64
        // give 64 & 320 = 64, so classInfo is forwarded, while 64 & 288 = 0 leaves personMark
        // alone; after invalidateAll, 256 makes all three checks pass.
        long personMarkDirty = dirtyFlags & 288;
        long classInfoDirty = dirtyFlags & 320;
        // 384 is 256 | 128, the actionHandler bit.
        if ((dirtyFlags & 384) != 0) {
            this.layoutBookedBubble.setActionHandler(actionHandler);
            this.layoutFinishBubble.setActionHandler(actionHandler);
            this.layoutLatestBookedBubble.setActionHandler(actionHandler);
            this.layoutNoCourseBookedBubble.setActionHandler(actionHandler);
        }
        if (classInfoDirty != 0) {
            this.layoutBookedBubble.setClassInfo(classInfo);
            this.layoutFinishBubble.setClassInfo(classInfo);
            this.layoutLatestBookedBubble.setClassInfo(classInfo);
            this.layoutNoCourseBookedBubble.setClassInfo(classInfo);
        }
        // The person mark is forwarded to the no-course bubble only.
        if (personMarkDirty != 0) {
            this.layoutNoCourseBookedBubble.setPersonMark(personMark);
        }
        // Nested bindings run on every pass, whatever bits were set, so their own pending changes
        // apply after the values forwarded above.
        executeBindingsOn(this.layoutNoCourseBookedBubble);
        executeBindingsOn(this.layoutBookedBubble);
        executeBindingsOn(this.layoutLatestBookedBubble);
        executeBindingsOn(this.layoutFinishBubble);
    }

    @NonNull
    public static ItemCourseTreeThird2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        // Falls back to the app's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseTreeThird2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot,
                                                      @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for it, attaching to root
        // only when attachToRoot is true.
        return (ItemCourseTreeThird2Binding) DataBindingUtil.inflate(inflater,
                R.layout.item_course_tree_third2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCourseTreeThird2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseTreeThird2Binding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_course_tree_third2, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCourseTreeThird2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseTreeThird2Binding bind(@NonNull View view,
                                                   @Nullable DataBindingComponent bindingComponent) {
        // The generated layout tag on the root identifies this layout; any other tag, or none,
        // raises a RuntimeException that names the tag found.
        if ("layout/item_course_tree_third2_0".equals(view.getTag())) {
            return new ItemCourseTreeThird2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
