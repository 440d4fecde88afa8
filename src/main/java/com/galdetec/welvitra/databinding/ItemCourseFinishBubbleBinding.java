/*
 * Binds a course bubble item view to a ClassSimpleInfo and an action handler, and embeds a star
 * sub-binding that gets the same class info. Setters store a variable, set its dirty bit and
 * request a rebind; executeBindings later snapshots and clears the bits under the lock, then
 * pushes teacher name, item count, bubble display state and red-dot visibility into the views when
 * class info or a full invalidation is pending. Clicks on the bubble image go through a numbered
 * callback to _internalCallbackOnClick, which hands the current class info to the handler. Changes
 * reported by the included binding come back through onFieldChange.
 */
package com.galdetec.welvitra.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.ClassSimpleInfo;
import com.galdetec.welvitra.home.course.CourseItemActionHandler;
import com.galdetec.welvitra.presenter.contract.OrderContract;
import com.galdetec.welvitra.utils.DataBindingConvert;

public class ItemCourseFinishBubbleBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Six mapped slots; the root at index 0 holds one include, the star layout, placed in slot 5.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    /**
     * Null because no view is looked up by id; every slot is found by tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    public final LayoutCourseTreeBubbleStarBinding incCourseTreeBubbleStars;
    @NonNull
    public final ImageView ivBubble;
    @Nullable
    private ClassSimpleInfo mClassInfo;
    /**
     * Built once in the constructor with source id 1 and attached to ivBubble on a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback10;
    /**
     * Dirty bits: 1 star binding changed, 4 class info, 8 action handler, 16 full invalidation;
     * executeBindings adds 64 for a finished course and 32 otherwise.
     */
    private long mDirtyFlags;
    @Nullable
    private CourseItemActionHandler mActionHandler;
    @Nullable
    private OrderContract.Presenter mPresenter;
    @NonNull
    public final RelativeLayout layoutBubble;
    @NonNull
    public final TextView teacherName2;
    @NonNull
    public final TextView tvCourseTreeFinishBubbleNum;
    @NonNull
    public final TextView tvCourseTreeRedDot;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_course_tree_bubble_star"}, new int[]{5}, new int[]{R.layout.layout_course_tree_bubble_star});
    }

    public ItemCourseFinishBubbleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of observed local fields, the included star binding, reported to
        // onFieldChange as local field 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.incCourseTreeBubbleStars = (LayoutCourseTreeBubbleStarBinding) bindings[5];
        // Registers the include as contained in this binding; it is still rebound explicitly at
        // the end of executeBindings.
        setContainedBinding(this.incCourseTreeBubbleStars);
        this.ivBubble = (ImageView) bindings[1];
        this.ivBubble.setTag(null);
        this.layoutBubble = (RelativeLayout) bindings[0];
        this.layoutBubble.setTag(null);
        this.teacherName2 = (TextView) bindings[4];
        this.teacherName2.setTag(null);
        this.tvCourseTreeFinishBubbleNum = (TextView) bindings[3];
        this.tvCourseTreeFinishBubbleNum.setTag(null);
        this.tvCourseTreeRedDot = (TextView) bindings[2];
        this.tvCourseTreeRedDot.setTag(null);
        setRootTag(root);
        // The listener forwards clicks back to this binding with source id 1.
        this.mCallback10 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 16 alone stands for everything, and every mask tested in
            // executeBindings contains 16.
            this.mDirtyFlags = 16;
        }
        // Cascades the invalidation so the star include redraws as well.
        this.incCourseTreeBubbleStars.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this binding.
        if (this.incCourseTreeBubbleStars.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeIncCourseTreeBubbleStars(LayoutCourseTreeBubbleStarBinding binding, int fieldId) {
        // Only field id 0 marks bit 1; any other field id leaves the flags untouched and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncCourseTreeBubbleStars((LayoutCourseTreeBubbleStarBinding) object, fieldId);
            default:
                return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an unrecognized variable id so the caller knows it was not consumed.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((OrderContract.Presenter) variable);
        } else if (BR.classInfo == variableId) {
            setClassInfo((ClassSimpleInfo) variable);
        } else if (BR.actionHandler == variableId) {
            setActionHandler((CourseItemActionHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable OrderContract.Presenter presenter) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mPresenter = presenter;
    }

    @Nullable
    public OrderContract.Presenter getPresenter() {
        return this.mPresenter;
    }

    public void setClassInfo(@Nullable ClassSimpleInfo ClassInfo) {
        this.mClassInfo = ClassInfo;
        synchronized (this) {
            // Bit 4 makes the next executeBindings refresh every class-info view, the star include
            // among them.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.classInfo);
        super.requestRebind();
    }

    @Nullable
    public ClassSimpleInfo getClassInfo() {
        return this.mClassInfo;
    }

    public void setActionHandler(@Nullable CourseItemActionHandler actionHandler) {
        this.mActionHandler = actionHandler;
        synchronized (this) {
            // Bit 8 is set, but the click callback reads mActionHandler at click time, so a new
            // handler takes effect even before a rebind.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    @Nullable
    public CourseItemActionHandler getActionHandler() {
        return this.mActionHandler;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include observes under the same lifecycle.
        this.incCourseTreeBubbleStars.setLifecycleOwner(lifecycleOwner);
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setter that runs during this pass re-marks
            // its bit for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ClassSimpleInfo ClassInfo = this.mClassInfo;
        CourseItemActionHandler actionHandler = this.mActionHandler;
        int redDotVisibility = 0;
        String teacherName = null;
        String itemNumText = null;
        int classInfoState = 0;
        int classInfoItemNum = 0;
        // 20 is 16 | 4: class info changed or a full invalidation is pending.
        if ((dirtyFlags & 20) != 0) {
            // With a null class info the defaults stand: teacher name null, item count 0 shown as
            // "0", state 0, so the red dot ends up hidden.
            if (ClassInfo != null) {
                teacherName = ClassInfo.getTeacherName();
                classInfoItemNum = ClassInfo.getItemNum();
                classInfoState = ClassInfo.getState();
            }
            itemNumText = String.valueOf(classInfoItemNum);
            // state 6 marks a finished course
            boolean courseFinished = classInfoState == 6;
            if ((dirtyFlags & 20) != 0) {
                if (courseFinished) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            // 8 is View.GONE; the red dot stays visible (0) only when the state is 6, so for
            // example state 3 hides it.
            if (!courseFinished) {
                redDotVisibility = 8;
            }
        }
        if ((20 & dirtyFlags) != 0) {
            this.incCourseTreeBubbleStars.setClassInfo(ClassInfo);
            // layoutBubble's display is set from the raw state through
            // DataBindingConvert.displayView.
            DataBindingConvert.displayView(this.layoutBubble, classInfoState);
            TextViewBindingAdapter.setText(this.teacherName2, teacherName);
            DataBindingConvert.showItemNum(this.tvCourseTreeFinishBubbleNum, itemNumText);
            this.tvCourseTreeRedDot.setVisibility(redDotVisibility);
        }
        // The click listener is attached only on a full rebind because the callback object never
        // changes.
        if ((dirtyFlags & 16) != 0) {
            this.ivBubble.setOnClickListener(this.mCallback10);
        }
        // Runs the include's pending bindings after its class info was set above.
        executeBindingsOn(this.incCourseTreeBubbleStars);
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both fields are read at click time; a null handler drops the click, while a null class
        // info is still passed through.
        CourseItemActionHandler handler = this.mActionHandler;
        ClassSimpleInfo classInfo = this.mClassInfo;
        if (handler != null) {
            handler.goActivity(classInfo);
        }
    }

    @NonNull
    public static ItemCourseFinishBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseFinishBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCourseFinishBubbleBinding) DataBindingUtil.inflate(inflater, R.layout.item_course_finish_bubble, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCourseFinishBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseFinishBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_course_finish_bubble, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCourseFinishBubbleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseFinishBubbleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's variant 0, null included, throws instead of binding.
        if ("layout/item_course_finish_bubble_0".equals(view.getTag())) {
            return new ItemCourseFinishBubbleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
