/*
 * Shows a star count from a ClassSimpleInfo inside a LinearLayout that holds five star images. The
 * constructor takes the views out of the array that mapBindings returns and schedules a first
 * bind. setClassInfo or setVariable stores the object, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears those bits under the object lock and passes the star
 * number to DataBindingConvert.showStar. Every static inflate and bind helper ends in the
 * constructor, after the root view's tag is checked.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.ClassSimpleInfo;
import com.galdetec.welvitra.utils.DataBindingConvert;

public class LayoutCourseTreeBubbleStarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id is mapped to its slot in the mapBindings array. Slot 0 is the root, so these
        // slots start at 1 and must stay unique and below the array size passed in the
        // constructor.
        sViewsWithIds.put(R.id.iv_bubble_star_1, 1);
        sViewsWithIds.put(R.id.iv_bubble_star_2, 2);
        sViewsWithIds.put(R.id.iv_bubble_star_3, 3);
        sViewsWithIds.put(R.id.iv_bubble_star_4, 4);
        sViewsWithIds.put(R.id.iv_bubble_star_5, 5);
    }
    // views
    @NonNull
    public final ImageView ivBubbleStar1;
    @NonNull
    public final ImageView ivBubbleStar2;
    @NonNull
    public final ImageView ivBubbleStar3;
    @NonNull
    public final ImageView ivBubbleStar4;
    @NonNull
    public final ImageView ivBubbleStar5;
    @NonNull
    public final LinearLayout starLayout;
    // variables
    @Nullable
    private ClassSimpleInfo mClassInfo;

    public LayoutCourseTreeBubbleStarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 covers the root plus the five ids in sViewsWithIds; any larger index in that
        // map would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivBubbleStar1 = (ImageView) bindings[1];
        this.ivBubbleStar2 = (ImageView) bindings[2];
        this.ivBubbleStar3 = (ImageView) bindings[3];
        this.ivBubbleStar4 = (ImageView) bindings[4];
        this.ivBubbleStar5 = (ImageView) bindings[5];
        // The root sits at slot 0. Its tag held the layout string checked in bind, and it is
        // cleared here before setRootTag attaches this binding to the root.
        this.starLayout = (LinearLayout) bindings[0];
        this.starLayout.setTag(null);
        setRootTag(root);
        // Setting bit 0x2 makes the first executeBindings call showStar even if setClassInfo is
        // never called, and that call passes a star count of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The assignment replaces any pending 0x1 bit rather than ORing with it. Both bits fall
        // inside the 0x3 mask that executeBindings tests, so a full pass still happens.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the classInfo id is accepted, and a value of another type for it throws
        // ClassCastException. Any other id returns false and changes nothing.
        if (BR.classInfo == variableId) {
            setClassInfo((ClassSimpleInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view does not change here; it updates only when the requested rebind runs
     * executeBindings. Null is accepted and shows as zero stars.
     */
    public void setClassInfo(@Nullable ClassSimpleInfo ClassInfo) {
        this.mClassInfo = ClassInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.classInfo);
        super.requestRebind();
    }
    @Nullable
    public ClassSimpleInfo getClassInfo() {
        return mClassInfo;
    }

    /**
     * No observable fields are tracked, so a change inside the ClassSimpleInfo after it is set
     * does not redraw the stars until setClassInfo is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setter that runs during
        // binding sets a new bit and gets a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int classInfoStarNum = 0;
        com.galdetec.welvitra.bean.ClassSimpleInfo classInfo = mClassInfo;
                // Example: right after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero,
                // so with classInfo null the count stays 0 and showStar(starLayout, 0) runs. With
                // the flags at 0 nothing is read or drawn.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (classInfo != null) {
                        // read classInfo.starNum
                        classInfoStarNum = classInfo.getStarNum();
                    }
                }
        if ((dirtyFlags & 0x3L) != 0) {

            DataBindingConvert.showStar(this.starLayout, classInfoStarNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): classInfo
        flag 1 (0x2L): null
        flag mapping end*/
    @NonNull
    public static LayoutCourseTreeBubbleStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Helpers without a component argument use the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCourseTreeBubbleStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Both inflation and the binding lookup for this layout resource are handed to
        // DataBindingUtil.
        return DataBindingUtil.<LayoutCourseTreeBubbleStarBinding>inflate(inflater, com.galdetec.welvitra.R.layout.layout_course_tree_bubble_star, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCourseTreeBubbleStarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCourseTreeBubbleStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent yields a detached tree, so no parent layout params apply; bind
        // then checks the tag and wraps the tree.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.layout_course_tree_bubble_star, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutCourseTreeBubbleStarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutCourseTreeBubbleStarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag string. A view from another layout, or this
        // root after a binding has cleared its tag, ends in a RuntimeException that names the tag
        // it found.
        if (!"layout/layout_course_tree_bubble_star_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCourseTreeBubbleStarBinding(bindingComponent, view);
    }
}
