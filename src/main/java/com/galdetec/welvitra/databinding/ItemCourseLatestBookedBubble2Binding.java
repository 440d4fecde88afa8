/*
 * Shows one booked course from a ClassSimpleInfo (teacher name and avatar, booked date, time text,
 * a check-course button) and sends three kinds of click to a CourseItemActionHandler. Each setter
 * stores its value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits, works out the texts, the avatar and the root visibility from the class
 * info, and attaches the click listeners only on a full invalidate. Clicks go through
 * _internalCallbackOnClick by source id and read the handler and class info at click time. The
 * presenter is only stored: it sets no bit and no binding reads it.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galdetec.welvitra.R;

public class ItemCourseLatestBookedBubble2Binding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expressions get slots 7 to 11 in the bindings array.
        // That is why the constructor never clears their tags; the expression views use slots 0 to
        // 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.box, 7);
        sViewsWithIds.put(R.id.tv_count_down, 8);
        sViewsWithIds.put(R.id.tv_course_go, 9);
        sViewsWithIds.put(R.id.courseRing, 10);
        sViewsWithIds.put(R.id.iv_course_tree_bubble_image, 11);
    }
    // views
    @NonNull
    public final android.widget.TextView bookedDate;
    @NonNull
    public final android.widget.ImageView box;
    @NonNull
    public final android.widget.TextView checkCourse;
    @NonNull
    public final com.galdetec.welvitra.views.GifCircleView courseRing;
    @NonNull
    public final android.widget.ImageView ivCourseTreeBubbleImage;
    @NonNull
    public final android.widget.ImageView ivLatestBubble;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView teacherHead;
    @NonNull
    public final android.widget.TextView teacherName;
    @NonNull
    public final android.widget.TextView tvCountDown;
    @NonNull
    public final android.widget.TextView tvCourseGo;
    @NonNull
    public final android.widget.TextView tvCourseLeftTime;
    // variables
    @Nullable
    private com.galdetec.welvitra.presenter.contract.OrderContract.Presenter mPresenter;
    @Nullable
    private com.galdetec.welvitra.bean.ClassSimpleInfo mClassInfo;
    @Nullable
    private com.galdetec.welvitra.home.course.CourseItemActionHandler mActionHandler;

    public ItemCourseLatestBookedBubble2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this binding observes no fields, which matches onFieldChange having no
        // cases.
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once and fills a 12-slot array, taking indexes from
        // sViewsWithIds or from each bound view's tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bookedDate = (android.widget.TextView) bindings[5];
        // Clears the index tag that mapBindings just read, so the view's tag is free afterwards;
        // the same is done for every expression view.
        this.bookedDate.setTag(null);
        this.box = (android.widget.ImageView) bindings[7];
        this.checkCourse = (android.widget.TextView) bindings[2];
        this.checkCourse.setTag(null);
        this.courseRing = (com.galdetec.welvitra.views.GifCircleView) bindings[10];
        this.ivCourseTreeBubbleImage = (android.widget.ImageView) bindings[11];
        this.ivLatestBubble = (android.widget.ImageView) bindings[4];
        this.ivLatestBubble.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.teacherHead = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.teacherHead.setTag(null);
        this.teacherName = (android.widget.TextView) bindings[6];
        this.teacherName.setTag(null);
        this.tvCountDown = (android.widget.TextView) bindings[8];
        this.tvCourseGo = (android.widget.TextView) bindings[9];
        this.tvCourseLeftTime = (android.widget.TextView) bindings[1];
        this.tvCourseLeftTime.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can find it again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with the full-invalidate bit, so the
        // first pass both fills the views and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Bit 0x8 is inside the 0xa mask for data
                // and is the listener mask, so it already covers everything the other bits would
                // trigger.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including derived bits; executeBindings clears them
            // all at its start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and change nothing, so a caller can tell that this layout does
        // not declare the variable.
        boolean variableSet = true;
        if (com.galdetec.welvitra.BR.presenter == variableId) {
            setPresenter((com.galdetec.welvitra.presenter.contract.OrderContract.Presenter) variable);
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
     * Only stores the presenter. No bit, no notification and no rebind; executeBindings never
     * reads it.
     */
    public void setPresenter(@Nullable com.galdetec.welvitra.presenter.contract.OrderContract.Presenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Nullable
    public com.galdetec.welvitra.presenter.contract.OrderContract.Presenter getPresenter() {
        return mPresenter;
    }
    /**
     * The field is assigned before the bit is set, so a rebind that sees 0x2 also sees the new
     * value. Bit 0x2 is inside the 0xa mask that recomputes every data-driven view.
     */
    public void setClassInfo(@Nullable com.galdetec.welvitra.bean.ClassSimpleInfo ClassInfo) {
        this.mClassInfo = ClassInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.classInfo);
        super.requestRebind();
    }
    @Nullable
    public com.galdetec.welvitra.bean.ClassSimpleInfo getClassInfo() {
        return mClassInfo;
    }
    /**
     * Bit 0x4 is in none of the masks that executeBindings tests, so this rebind changes no view.
     * A new handler still takes effect because click handling reads mActionHandler at click time.
     */
    public void setActionHandler(@Nullable com.galdetec.welvitra.home.course.CourseItemActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.actionHandler);
        super.requestRebind();
    }
    @Nullable
    public com.galdetec.welvitra.home.course.CourseItemActionHandler getActionHandler() {
        return mActionHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, every change notification is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter called during binding
            // leaves a fresh bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int classInfoStatus = 0;
        java.lang.String classInfoTeacherName = null;
        int classInfoTextbooksId = 0;
        java.lang.String classInfoClassTime = null;
        java.lang.String classInfoPictures = null;
        int classInfoState = 0;
        boolean classInfoState0 = false;
        int classInfoType = 0;
        boolean classInfoTypeNot2 = false;
        boolean classInfoStatus0ClassInfoState0 = false;
        boolean mboundView0Visible = false;
        int mboundView0VISIBLEGONE = 0;
        java.lang.String converDateClassInfoClassTime = null;
        java.lang.String converDate1ClassInfoClassTime = null;
        boolean classInfoStatus0 = false;
        com.galdetec.welvitra.bean.ClassSimpleInfo classInfo = mClassInfo;

        // 0xa is classInfo (0x2) or full invalidate (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null classInfo the defaults stay: null strings, status 0 and textbooksId
                // 0. Status 0 makes the visibility condition true, type stays 0 (not 2), so the
                // root is VISIBLE with empty texts.
                if (classInfo != null) {
                    // read classInfo.pictures
                    classInfoPictures = classInfo.getPictures();
                    // read classInfo.status
                    classInfoStatus = classInfo.getStatus();
                    // read classInfo.teacherName
                    classInfoTeacherName = classInfo.getTeacherName();
                    // read classInfo.textbooksId
                    classInfoTextbooksId = classInfo.getTextbooksId();
                    // read classInfo.classTime
                    classInfoClassTime = classInfo.getClassTime();
                }

                // read classInfo.status == 0
                classInfoStatus0 = (classInfoStatus) == (0);
                // read DataBindingConvert.converDate1(classInfo.classTime)
                converDate1ClassInfoClassTime = com.galdetec.welvitra.utils.DataBindingConvert.converDate1(classInfoClassTime);
                // read DataBindingConvert.converDate(classInfo.classTime)
                converDateClassInfoClassTime = com.galdetec.welvitra.utils.DataBindingConvert.converDate(classInfoClassTime);
                // The 0x100 and 0x200 bits record which branch of the status test was taken. Only
                // 0x100 (status not 0) causes state to be read, which mirrors the short-circuit of
                // the ternary below.
                if((dirtyFlags & 0xaL) != 0) {
                    if(classInfoStatus0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        // State is read only when status is not 0; otherwise classInfoState0 stays false and is
        // never used.
        if ((dirtyFlags & 0x100L) != 0) {

                if (classInfo != null) {
                    // read classInfo.state
                    classInfoState = classInfo.getState();
                }

                // read classInfo.state == 0
                classInfoState0 = (classInfoState) == (0);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // read (classInfo.status == 0) ? true : (classInfo.state == 0)
                classInfoStatus0ClassInfoState0 = ((classInfoStatus0) ? (true) : (classInfoState0));
                // Only the true branch (0x20) needs the type, because the false branch gives false
                // without reading it.
                if(classInfoStatus0ClassInfoState0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        // Runs only when status or state is 0. Otherwise classInfoTypeNot2 keeps its unused
        // default.
        if ((dirtyFlags & 0x20L) != 0) {

                if (classInfo != null) {
                    // read classInfo.type
                    classInfoType = classInfo.getType();
                }

                // read classInfo.type != 2
                classInfoTypeNot2 = (classInfoType) != (2);
        }
        // The root is visible only when (status is 0 or state is 0) and type is not 2. Examples:
        // status 1, state 0, type 1 gives visible; status 1, state 3 gives hidden whatever the
        // type; status 0, type 2 gives hidden.
        if ((dirtyFlags & 0xaL) != 0) {

                // read ((classInfo.status == 0) ? true : (classInfo.state == 0)) ? (classInfo.type != 2) : false
                mboundView0Visible = ((classInfoStatus0ClassInfoState0) ? (classInfoTypeNot2) : (false));
                // The 0x80 and 0x40 bits are set here but nothing later in this method tests them.
                if(mboundView0Visible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // GONE rather than INVISIBLE, so a hidden item takes no space in its parent.
                mboundView0VISIBLEGONE = ((mboundView0Visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0xaL) != 0) {

            // bookedDate and tvCourseLeftTime both come from classTime through two different
            // converters. The check button and the avatar go through DataBindingConvert adapters,
            // which decide what happens for textbooksId 0 or null pictures.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bookedDate, converDateClassInfoClassTime);
            com.galdetec.welvitra.utils.DataBindingConvert.checkCourse(this.checkCourse, classInfoTextbooksId);
            this.mboundView0.setVisibility(mboundView0VISIBLEGONE);
            com.galdetec.welvitra.utils.DataBindingConvert.showTeacherPicture(this.teacherHead, classInfoPictures);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.teacherName, classInfoTeacherName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseLeftTime, converDate1ClassInfoClassTime);
        }
        // Listeners are attached only on a full invalidate. The callback fields are final, so
        // there is nothing to update on later passes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.checkCourse.setOnClickListener(mCallback2);
            this.ivLatestBubble.setOnClickListener(mCallback4);
            this.teacherHead.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Sends a click to the handler method for its source id. The class info is passed as it is at
     * click time, possibly null. Without a handler the click does nothing, and unknown ids fall
     * through the switch.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.galdetec.welvitra.home.course.CourseItemActionHandler actionHandlerCheckCourseClassInfo = mActionHandler;
                com.galdetec.welvitra.bean.ClassSimpleInfo classInfo = mClassInfo;
                // actionHandler != null
                boolean actionHandlerJavaLangObjectNull = (actionHandlerCheckCourseClassInfo) != (null);

                if (actionHandlerJavaLangObjectNull) {
                    actionHandlerCheckCourseClassInfo.checkCourse(classInfo);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.galdetec.welvitra.home.course.CourseItemActionHandler actionHandlerShowTeacherInfoClassInfo = mActionHandler;
                com.galdetec.welvitra.bean.ClassSimpleInfo classInfo1 = mClassInfo;
                // actionHandler != null
                boolean actionHandlerJavaLangObjectNull1 = (actionHandlerShowTeacherInfoClassInfo) != (null);

                if (actionHandlerJavaLangObjectNull1) {
                    actionHandlerShowTeacherInfoClassInfo.showTeacherInfo(classInfo1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.galdetec.welvitra.home.course.CourseItemActionHandler actionHandlerClickBubbleClassInfo = mActionHandler;
                com.galdetec.welvitra.bean.ClassSimpleInfo classInfo2 = mClassInfo;
                // actionHandler != null
                boolean actionHandlerJavaLangObjectNull2 = (actionHandlerClickBubbleClassInfo) != (null);

                if (actionHandlerJavaLangObjectNull2) {
                    actionHandlerClickBubbleClassInfo.clickBubble(classInfo2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): classInfo
        flag 2 (0x4L): actionHandler
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): (classInfo.status == 0) ? true : (classInfo.state == 0) is false
        flag 5 (0x20L): (classInfo.status == 0) ? true : (classInfo.state == 0) is true
        flag 6 (0x40L): root view hidden
        flag 7 (0x80L): root view visible
        flag 8 (0x100L): classInfo.status != 0
        flag 9 (0x200L): classInfo.status == 0
    flag mapping end*/
    @NonNull
    public static ItemCourseLatestBookedBubble2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null, and inflates through DataBindingUtil so
        // the layout's binding is created and attached.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseLatestBookedBubble2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemCourseLatestBookedBubble2Binding>inflate(inflater, com.galdetec.welvitra.R.layout.item_course_latest_booked_bubble2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCourseLatestBookedBubble2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseLatestBookedBubble2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the parent's layout params are not applied to
        // the root.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.item_course_latest_booked_bubble2, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCourseLatestBookedBubble2Binding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCourseLatestBookedBubble2Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // view tag isn't set on View to inflate
        if (!"layout/item_course_latest_booked_bubble2_0".equals(view.getTag())) {
            // Rejects any view whose tag shows it was not inflated from
            // item_course_latest_booked_bubble2.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCourseLatestBookedBubble2Binding(bindingComponent, view);
    }
}
