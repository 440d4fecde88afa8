/*
 * Binds one booked-course bubble layout to a ClassSimpleInfo and a CourseItemActionHandler.
 * Setters store a variable, mark a bit in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits, reads the course fields once, and pushes text, image, item count
 * and root visibility into the views. It attaches the three click listeners only on a full
 * invalidation. Clicks come back through _internalCallbackOnClick, which uses whatever handler and
 * course are set at click time, and the static inflate and bind methods build instances from this
 * layout only.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.ClassSimpleInfo;
import com.galdetec.welvitra.home.course.CourseItemActionHandler;
import com.galdetec.welvitra.presenter.contract.OrderContract;
import com.galdetec.welvitra.utils.DataBindingConvert;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemCourseLatestBookedBubbleBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 8, 9 and 10 have ids but no bound expressions, so mapBindings finds them by id,
        // and unlike the bound views their tags are never cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.go_layout, 8);
        sViewsWithIds.put(R.id.tv_count_down, 9);
        sViewsWithIds.put(R.id.layout_bubble, 10);
    }

    @NonNull
    public final TextView checkCourse;

    @NonNull
    public final RelativeLayout goLayout;

    @NonNull
    public final ImageView ivBubble;

    @NonNull
    public final RelativeLayout layoutBubble;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    public final CircleImageView teacherHead;

    @NonNull
    public final TextView teacherName;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvCourseGo;

    @NonNull
    public final TextView tvCourseLeftTime;

    @NonNull
    public final TextView tvCourseTreeFinishBubbleNum;
    /**
     * Bit set of pending work: 0x2 means classInfo changed, 0x4 actionHandler changed and 0x8 a
     * full invalidation. 0x10 and 0x20 are only set inside executeBindings to record which state
     * branch was taken. Every access outside that method's locals synchronizes on this.
     */
    private long mDirtyFlags;
    /**
     * Each callback carries its own id (1, 2 or 3) back into _internalCallbackOnClick, which is
     * how one listener method tells the three clickable views apart.
     */
    @Nullable
    private final View.OnClickListener mCallback2;

    @Nullable
    private final View.OnClickListener mCallback1;

    @Nullable
    private final View.OnClickListener mCallback3;

    @Nullable
    private CourseItemActionHandler mActionHandler;
    @Nullable
    private ClassSimpleInfo mClassInfo;
    @Nullable
    private OrderContract.Presenter mPresenter;

    public ItemCourseLatestBookedBubbleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, but invalidateAll at the end of the constructor replaces this
        // with just the full-invalidation bit.
        this.mDirtyFlags = -1L;
        // Walks the inflated tree into 11 slots. Bound views get their slot from their layout tag,
        // and the three id-only views get theirs from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);

        this.checkCourse = (TextView) bindings[2];
        // Bound views arrive carrying a binding tag from the layout, and clearing it leaves the
        // view's tag free once the view is mapped.
        this.checkCourse.setTag(null);
        this.goLayout = (RelativeLayout) bindings[8];
        this.ivBubble = (ImageView) bindings[5];
        this.ivBubble.setTag(null);
        this.layoutBubble = (RelativeLayout) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.teacherHead = (CircleImageView) bindings[4];
        this.teacherHead.setTag(null);
        this.teacherName = (TextView) bindings[7];
        this.teacherName.setTag(null);
        this.tvCountDown = (TextView) bindings[9];
        this.tvCourseGo = (TextView) bindings[3];
        this.tvCourseGo.setTag(null);
        this.tvCourseLeftTime = (TextView) bindings[1];
        this.tvCourseLeftTime.setTag(null);
        this.tvCourseTreeFinishBubbleNum = (TextView) bindings[6];
        this.tvCourseTreeFinishBubbleNum.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        // Queues the first pass, which both fills the views and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending setter bits are replaced. 0x8 alone already
            // makes executeBindings redo every view update the setter bits would trigger.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including one set by a setter whose rebind has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was ignored.
        boolean variableSet = true;
        // 19 = presenter, 4 = classInfo, 1 = actionHandler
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

    public void setPresenter(@Nullable OrderContract.Presenter Presenter) {
        // Only stored, with no dirty bit and no rebind, because nothing in executeBindings or the
        // click callbacks reads mPresenter.
        this.mPresenter = Presenter;
    }

    @Nullable
    public OrderContract.Presenter getPresenter() {
        return mPresenter;
    }

    public void setClassInfo(@Nullable ClassSimpleInfo ClassInfo) {
        this.mClassInfo = ClassInfo;
        synchronized (this) {
            // 0x2 makes the next executeBindings reread every course field and refresh all bound
            // views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.classInfo);
        super.requestRebind();
    }

    @Nullable
    public ClassSimpleInfo getClassInfo() {
        return mClassInfo;
    }

    public void setActionHandler(@Nullable CourseItemActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized (this) {
            // The click callbacks read mActionHandler when each click happens, so a new handler
            // takes effect on the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    @Nullable
    public CourseItemActionHandler getActionHandler() {
        return mActionHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the bits in one locked step, so a setter that runs during this pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when classInfo is null: state 0, item count 0 and null strings.
        int ClassInfoState = 0;
        int ClassInfoItemNum = 0;
        java.lang.String ClassInfoTeacherName = null;
        java.lang.String ClassInfoPictures = null;
        int ClassInfoTextbooksId = 0;
        java.lang.String classInfoClassTime = null;
        java.lang.String itemNumConvertString = null;
        // Reads the field once so that every value in this pass comes from the same object, even
        // if setClassInfo runs meanwhile.
        com.galdetec.welvitra.bean.ClassSimpleInfo classInfo = mClassInfo;
        java.lang.String converDate11 = null;
        boolean isLeftTimeEmpty = false;
        boolean leftTimeVisibility = false;
        int itemNumTextVisibility = 0;

        // 0xa is 0x2 | 0x8, so course fields are recomputed when classInfo changed or on a full
        // invalidation.
        if ((dirtyFlags & 0xaL) != 0) {

            if (classInfo != null) {
                // read classInfo.pictures
                ClassInfoPictures = classInfo.getPictures();
                // read classInfo.teacherName
                ClassInfoTeacherName = classInfo.getTeacherName();
                // read classInfo.textbooksId
                ClassInfoTextbooksId = classInfo.getTextbooksId();
                // read classInfo.classTime
                classInfoClassTime = classInfo.getClassTime();
                // read classInfo.itemNum
                ClassInfoItemNum = classInfo.getItemNum();
                // read classInfo.state
                ClassInfoState = classInfo.getState();
            }


            converDate11 = DataBindingConvert.converDate1(classInfoClassTime);
            // For example an item count of 3 becomes "3", and a null classInfo gives "0".
            itemNumConvertString = java.lang.String.valueOf(ClassInfoItemNum);

            // read classInfo.state == 0
            isLeftTimeEmpty = (ClassInfoState) == (0);

            if ((dirtyFlags & 0xaL) != 0) {
                if (isLeftTimeEmpty) {
                    // 0x20 records the state == 0 branch so that the state != -1 check below runs.
                    // 0x10 records the other branch and triggers nothing further.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // read classInfo.state != -1
            leftTimeVisibility = (ClassInfoState) != (-1);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // the root is only shown while classInfo.state == 0
            boolean rootVisible = isLeftTimeEmpty ? leftTimeVisibility : false;
            // Traced: state 0 gives true && (0 != -1), which is VISIBLE, while state 1 or -1 gives
            // GONE. A null classInfo leaves state at 0, so the root is then shown with the default
            // values.
            itemNumTextVisibility = rootVisible ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // The DataBindingConvert helpers decide how textbook id, picture and item count
            // appear. They run on every course change, including with the null and zero defaults.
            com.galdetec.welvitra.utils.DataBindingConvert.checkCourse(this.checkCourse, ClassInfoTextbooksId);
            this.mboundView0.setVisibility(itemNumTextVisibility);
            com.galdetec.welvitra.utils.DataBindingConvert.loadTeacherImage(this.teacherHead, ClassInfoPictures);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.teacherName, ClassInfoTeacherName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseLeftTime, converDate11);
            com.galdetec.welvitra.utils.DataBindingConvert.showItemNum(this.tvCourseTreeFinishBubbleNum, itemNumConvertString);
        }
        // Listeners are attached only on a full invalidation. The OnClickListener objects are
        // final, so later classInfo or handler changes need no reattaching.
        if ((dirtyFlags & 0x8L) != 0) {
            this.checkCourse.setOnClickListener(mCallback1);
            this.ivBubble.setOnClickListener(mCallback3);
            this.tvCourseGo.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor: 1 for checkCourse, 2 for
        // tvCourseGo, 3 for ivBubble. With no handler set the click does nothing, while a null
        // classInfo is still passed on to the handler.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.galdetec.welvitra.home.course.CourseItemActionHandler actionHandler = mActionHandler;
                com.galdetec.welvitra.bean.ClassSimpleInfo classInfo = mClassInfo;
                // actionHandler != null
                if (actionHandler != null) {
                    actionHandler.checkCourse(classInfo);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.galdetec.welvitra.home.course.CourseItemActionHandler actionHandler = mActionHandler;
                com.galdetec.welvitra.bean.ClassSimpleInfo classInfo = mClassInfo;
                // actionHandler != null
                if (actionHandler != null) {
                    actionHandler.startClass(classInfo);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.galdetec.welvitra.home.course.CourseItemActionHandler actionHandler = mActionHandler;
                com.galdetec.welvitra.bean.ClassSimpleInfo classInfo = mClassInfo;
                // actionHandler != null
                if (actionHandler != null) {
                    actionHandler.getClassInfoForBookedClass(classInfo);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * inflate
     */
    @NonNull
    public static ItemCourseLatestBookedBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseLatestBookedBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout, creates the binding and attaches the
        // root to the parent only when attachToRoot is true.
        return android.databinding.DataBindingUtil.
            inflate(inflater, com.galdetec.welvitra.R.layout.item_course_latest_booked_bubble, root, attachToRoot, bindingComponent);
    }

    /**
     * inflate
     */
    @NonNull
    public static ItemCourseLatestBookedBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseLatestBookedBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then lets bind check the tag and wrap the
        // root.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.item_course_latest_booked_bubble, null, false), bindingComponent);
    }

    /**
     * bind
     */
    @NonNull
    public static ItemCourseLatestBookedBubbleBinding bind(@NonNull android.
            view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseLatestBookedBubbleBinding bind(@NonNull android.
            view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout writes this tag on its root, so a view inflated from any other layout is
        // rejected with a RuntimeException instead of being mapped.
        if (!"layout/item_course_latest_booked_bubble_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" +
                    view.getTag());
        }
        return new ItemCourseLatestBookedBubbleBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never calls for a rebind.
        return false;
    }
}
