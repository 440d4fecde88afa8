/*
 * Binds one course-tree list item, showing one of a normal class bubble, a practice panel or a
 * test panel from a ClassSimpleInfo, with click-throughs to a CourseItemActionHandler. Setters
 * store a variable, set a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, derives visibilities and texts from the stored info, and writes only the
 * views whose inputs changed. Clicks on the bubble image and the practice panel go through
 * _internalCallbackOnClick, which reads the handler and info at click time. The presenter variable
 * is only stored and read back.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.ClassSimpleInfo;
import com.galdetec.welvitra.home.course.CourseItemActionHandler;
import com.galdetec.welvitra.presenter.contract.OrderContract;
import com.galdetec.welvitra.utils.DataBindingConvert;
import com.galdetec.welvitra.views.RatingBar;

/**
 * Implements OnClickListener.Listener so that both listeners built in the constructor call back
 * into _internalCallbackOnClick, told apart by the source ids 1 and 2.
 */
public class ItemCourseFinishBubble2Binding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout finishLayout;
    @NonNull
    public final ImageView ivBubble;
    @NonNull
    public final ImageView ivTestBubble;
    @NonNull
    public final ConstraintLayout normalBubbleLayout;
    @NonNull
    public final ConstraintLayout practiceLayout;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView teacherName2;
    @NonNull
    public final ConstraintLayout testLayout;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView tvCourseTreeFinishBubbleNum;
    @NonNull
    public final TextView tvCourseTreeRedDot;
    @NonNull
    public final TextView tvPracticeGoBtn;
    @NonNull
    public final TextView tvPracticeStatus;
    @NonNull
    public final TextView tvTestTreeGoBtn;
    @NonNull
    public final TextView tvTestTreeName;
    @NonNull
    public final TextView tvTestTreeRedDot;
    @NonNull
    public final TextView tvTestTreeScore;
    @NonNull
    public final TextView tvTestTreeScore2;
    @NonNull
    public final TextView tvTestTreeTitle;
    @Nullable
    private ClassSimpleInfo mClassInfo;
    @Nullable
    private CourseItemActionHandler mActionHandler;
    @Nullable
    private OrderContract.Presenter mPresenter;
    /**
     * Bit 0x2 means classInfo changed, 0x4 means actionHandler changed and 0x8 means a full
     * rebind. Higher bits are only set on a local copy inside executeBindings.
     */
    private long mDirtyFlags;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback8;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ItemCourseFinishBubble2Binding.sViewsWithIds.put(R.id.tv_practice_status, 15);
        ItemCourseFinishBubble2Binding.sViewsWithIds.put(R.id.tv_practice_go_btn, 16);
        ItemCourseFinishBubble2Binding.sViewsWithIds.put(R.id.iv_test_bubble, 17);
        ItemCourseFinishBubble2Binding.sViewsWithIds.put(R.id.tv_test_tree_title, 18);
    }

    public ItemCourseFinishBubble2Binding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Fills a 19-slot array: tagged views land at their tag index 0 to 14, and the id-mapped
        // views at 15 to 18. The casts below depend on those indices matching the layout.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 19, ItemCourseFinishBubble2Binding.sIncludes, ItemCourseFinishBubble2Binding.sViewsWithIds);
        // Clearing the binding tag after mapping leaves the view's tag free for other use; the
        // views found by id below have no such tag to clear.
        this.finishLayout = (ConstraintLayout) bindings[0];
        (this.finishLayout).setTag((Object) null);
        this.ivBubble = (ImageView) bindings[3];
        (this.ivBubble).setTag((Object) null);
        // Comes from the id table, so there is no setTag call here, unlike for the tagged views.
        this.ivTestBubble = (ImageView) bindings[17];
        this.normalBubbleLayout = (ConstraintLayout) bindings[1];
        (this.normalBubbleLayout).setTag((Object) null);
        this.practiceLayout = (ConstraintLayout) bindings[2];
        (this.practiceLayout).setTag((Object) null);
        this.ratingBar = (RatingBar) bindings[6];
        (this.ratingBar).setTag((Object) null);
        this.teacherName2 = (TextView) bindings[8];
        (this.teacherName2).setTag((Object) null);
        this.testLayout = (ConstraintLayout) bindings[9];
        (this.testLayout).setTag((Object) null);
        this.time = (TextView) bindings[7];
        (this.time).setTag((Object) null);
        this.tvCourseTreeFinishBubbleNum = (TextView) bindings[5];
        (this.tvCourseTreeFinishBubbleNum).setTag((Object) null);
        this.tvCourseTreeRedDot = (TextView) bindings[4];
        (this.tvCourseTreeRedDot).setTag((Object) null);
        this.tvPracticeGoBtn = (TextView) bindings[16];
        this.tvPracticeStatus = (TextView) bindings[15];
        this.tvTestTreeGoBtn = (TextView) bindings[14];
        (this.tvTestTreeGoBtn).setTag((Object) null);
        this.tvTestTreeName = (TextView) bindings[11];
        (this.tvTestTreeName).setTag((Object) null);
        this.tvTestTreeRedDot = (TextView) bindings[10];
        (this.tvTestTreeRedDot).setTag((Object) null);
        this.tvTestTreeScore = (TextView) bindings[12];
        (this.tvTestTreeScore).setTag((Object) null);
        this.tvTestTreeScore2 = (TextView) bindings[13];
        (this.tvTestTreeScore2).setTag((Object) null);
        this.tvTestTreeTitle = (TextView) bindings[18];
        // Tags the root so that a later bind lookup on the same view can find this binding.
        this.setRootTag(root);
        this.mCallback9 = new OnClickListener(this, 2);
        this.mCallback8 = new OnClickListener(this, 1);
        // The first pass must run everything, including attaching the click listeners, which only
        // happens when bit 0x8 is set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which also replaces the -1 set in the constructor with
            // just the full-rebind bit.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter
            // other than setPresenter.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns false for any id this layout does not declare, so a caller can tell that the
        // variable was not taken.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            this.setPresenter((OrderContract.Presenter) variable);
        } else if (BR.classInfo == variableId) {
            this.setClassInfo((ClassSimpleInfo) variable);
        } else if (BR.actionHandler == variableId) {
            this.setActionHandler((CourseItemActionHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable final OrderContract.Presenter Presenter) {
        // No binding expression reads the presenter, so setting it marks nothing dirty and
        // requests no rebind.
        this.mPresenter = Presenter;
    }

    @Nullable
    public OrderContract.Presenter getPresenter() {
        return this.mPresenter;
    }

    public void setClassInfo(@Nullable final ClassSimpleInfo ClassInfo) {
        this.mClassInfo = ClassInfo;
        synchronized (this) {
            // Synchronized because executeBindings reads and clears the flags under the same lock,
            // so a change made during a pass survives into the next one.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.classInfo);
        super.requestRebind();
    }

    @Nullable
    public ClassSimpleInfo getClassInfo() {
        return this.mClassInfo;
    }

    public void setActionHandler(@Nullable final CourseItemActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    @Nullable
    public CourseItemActionHandler getActionHandler() {
        return this.mActionHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and zeroing the field together means any setter that runs after
            // this point marks a new dirty bit instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Fields are copied once, so one pass sees a consistent pair of info and handler even if a
        // setter runs midway.
        final ClassSimpleInfo mClassInfo = this.mClassInfo;
        final CourseItemActionHandler mActionHandler = this.mActionHandler;
        String cnName = null;
        String itemNumStr = null;
        String teacherName = null;
        String classTimeStr = null;
        String goBtnStr = null;
        String scoreStr = null;
        int testVisibility = 0;
        int normalVisibility = 0;
        int goBtnVisibility = 0;
        int practiceVisibility = 0;
        int courseRedDotVisibility = 0;
        int testRedDotVisibility = 0;
        int scoreVisibility = 0;
        int state = 0;
        int starNum = 0;
        boolean booked = false;
        // 0xE covers classInfo, actionHandler and full rebind; the score text below depends on
        // both variables, so it is recomputed if either changed.
        if ((dirtyFlags & 0xEL) != 0x0L) {
            // Everything in this block is derived from classInfo alone, so a change to the handler
            // only (0x4) skips it.
            if ((dirtyFlags & 0xAL) != 0x0L) {
                String classTime = null;
                int itemNum = 0;
                int isExercise = 0;
                int type = 0;
                // With null info every value keeps its default: type 0 shows the normal bubble,
                // and state 0 picks the dont_do text and shows the test red dot.
                if (mClassInfo != null) {
                    booked = mClassInfo.isBooked();
                    isExercise = mClassInfo.getIsExercise();
                    teacherName = mClassInfo.getTeacherName();
                    type = mClassInfo.getType();
                    starNum = mClassInfo.getStarNum();
                    classTime = mClassInfo.getClassTime();
                    itemNum = mClassInfo.getItemNum();
                    state = mClassInfo.getState();
                    cnName = mClassInfo.getCnName();
                }
                if ((dirtyFlags & 0xAL) != 0x0L) {
                    // Bit 0x10000 (unbooked) is the one set here that is read back, when
                    // hideFinish is computed after this block.
                    if (booked) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // Only isExercise equal to 1 counts as practice, and only type 2 counts as a test.
                // For example type 2 gives testVisibility 0 and normalVisibility 8.
                final boolean isPractice = (isExercise == 1);
                final boolean isNormal = (type != 2);
                final boolean isTest = (type == 2);
                classTimeStr = String.valueOf(classTime);
                itemNumStr = String.valueOf(itemNum);
                final boolean isState6 = (state == 6);
                final boolean isState0 = (state == 0);
                final boolean isState2 = (state == 2);
                final boolean notState2 = (state != 2);
                if ((dirtyFlags & 0xAL) != 0x0L) {
                    if (isPractice) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xAL) != 0x0L) {
                    if (isNormal) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xAL) != 0x0L) {
                    if (isTest) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xAL) != 0x0L) {
                    if (isState6) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xAL) != 0x0L) {
                    if (isState0) {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x800000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000L | 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xAL) != 0x0L) {
                    if (isState2) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xAL) != 0x0L) {
                    if (notState2) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so each flag either shows its view or
                // removes it from the layout.
                practiceVisibility = isPractice ? 0 : 8;
                normalVisibility = isNormal ? 0 : 8;
                testVisibility = isTest ? 0 : 8;
                courseRedDotVisibility = isState6 ? 0 : 8;
                // For state 0 the go button reads dont_do; for any other state it reads
                // dont_finish. It is shown for every state except 2, where the score views appear
                // instead. For example state 2 gives goBtnVisibility 8 and scoreVisibility 0.
                goBtnStr = (isState0 ? this.tvTestTreeGoBtn.getResources().getString(R.string.dont_do) : this.tvTestTreeGoBtn.getResources().getString(R.string.dont_finish));
                testRedDotVisibility = isState0 ? 0 : 8;
                goBtnVisibility = notState2 ? 0 : 8;
                scoreVisibility = isState2 ? 0 : 8;
            }
            // Null info is scored as 0.0f; with a null handler the text is "0" whatever the score,
            // otherwise it is the handler's changeFloatToInt result passed through String.valueOf.
            final float score = (mClassInfo != null) ? mClassInfo.getScore() : 0.0f;
            scoreStr = String.valueOf((mActionHandler != null) ? mActionHandler.changeFloatToInt(score) : 0);
        }
        // the finish layout is hidden for booked classes, or for unbooked ones with a negative state
        boolean hideFinish = (dirtyFlags & 0x10000L) != 0x0L && state < 0;
        // Holds a value only when the classInfo branch runs; otherwise it stays 0 and is never
        // written to a view.
        int finishVisibility = 0;
        if ((dirtyFlags & 0xAL) != 0x0L) {
            // Booked always hides the finish layout. For example, unbooked with state -1 hides it,
            // and unbooked with state 0 shows it.
            if (booked) {
                hideFinish = true;
            }
            if ((dirtyFlags & 0xAL) != 0x0L) {
                if (hideFinish) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            finishVisibility = hideFinish ? 8 : 0;
        }
        // The view writes are grouped under the same mask as the values, so views are touched only
        // when the inputs they show were recomputed.
        if ((dirtyFlags & 0xAL) != 0x0L) {
            this.finishLayout.setVisibility(finishVisibility);
            this.normalBubbleLayout.setVisibility(normalVisibility);
            this.practiceLayout.setVisibility(practiceVisibility);
            // The rating, date and item-count formatting is done by the DataBindingConvert
            // helpers; this class hands over only the raw star count and the strings.
            DataBindingConvert.rating(this.ratingBar, starNum);
            TextViewBindingAdapter.setText(this.teacherName2, (CharSequence) teacherName);
            this.testLayout.setVisibility(testVisibility);
            DataBindingConvert.showClassDate(this.time, classTimeStr);
            DataBindingConvert.showItemNum(this.tvCourseTreeFinishBubbleNum, itemNumStr);
            this.tvCourseTreeRedDot.setVisibility(courseRedDotVisibility);
            this.tvTestTreeGoBtn.setVisibility(goBtnVisibility);
            TextViewBindingAdapter.setText(this.tvTestTreeGoBtn, (CharSequence) goBtnStr);
            TextViewBindingAdapter.setText(this.tvTestTreeName, (CharSequence) cnName);
            this.tvTestTreeRedDot.setVisibility(testRedDotVisibility);
            this.tvTestTreeScore.setVisibility(scoreVisibility);
            this.tvTestTreeScore2.setVisibility(scoreVisibility);
        }
        // The listeners are attached once per full rebind; because they read the current fields on
        // each click, later setter calls need no reattaching.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.ivBubble.setOnClickListener(this.mCallback9);
            this.practiceLayout.setOnClickListener(this.mCallback8);
        }
        // Kept apart from the block above so that a change to the handler alone still refreshes
        // the score text.
        if ((dirtyFlags & 0xEL) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvTestTreeScore, (CharSequence) scoreStr);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // The id comes from the OnClickListener it was built with: 1 is the practice panel and 2
        // is the bubble image.
        boolean mActionHandlerNull = false;
        switch (sourceId) {
            case 1: {
                final CourseItemActionHandler mActionHandler = this.mActionHandler;
                final ClassSimpleInfo mClassInfo = this.mClassInfo;
                mActionHandlerNull = false;
                if (mActionHandler != null) {
                    mActionHandlerNull = true;
                }
                if (mActionHandlerNull) {
                    // Info may be null here; it is passed as is, with 1 as the second argument. A
                    // click with no handler set does nothing.
                    mActionHandler.startCourseDetailsActivity(mClassInfo, 1);
                    break;
                }
                break;
            }
            case 2: {
                final CourseItemActionHandler mActionHandler2 = this.mActionHandler;
                final ClassSimpleInfo mClassInfo2 = this.mClassInfo;
                mActionHandlerNull = false;
                if (mActionHandler2 != null) {
                    mActionHandlerNull = true;
                }
                if (mActionHandlerNull) {
                    // Like case 1, this reads the handler and info at click time and ignores the
                    // click when no handler is set.
                    mActionHandler2.clickBubble(mClassInfo2);
                    break;
                }
                break;
            }
        }
    }

    @NonNull
    public static ItemCourseFinishBubble2Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the app-wide default binding component, which can be null when none is set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseFinishBubble2Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the view can be attached to root when attachToRoot is
        // true; the layout's root tag decides which binding class is created.
        return (ItemCourseFinishBubble2Binding) DataBindingUtil.inflate(inflater, R.layout.item_course_finish_bubble2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCourseFinishBubble2Binding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseFinishBubble2Binding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then validated and wrapped by bind.
        return bind(inflater.inflate(R.layout.item_course_finish_bubble2, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemCourseFinishBubble2Binding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseFinishBubble2Binding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root tag "layout/item_course_finish_bubble2_0" marks a view inflated from this
        // layout; any other view, including one with a null tag, throws a RuntimeException instead
        // of binding wrong views.
        if (!"layout/item_course_finish_bubble2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCourseFinishBubble2Binding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The constructor declares zero observed fields, so there is never an observable change to
        // react to, and false leaves the dirty flags untouched.
        return false;
    }

}
