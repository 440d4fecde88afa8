/*
 * Binds a ClassSimpleInfo and a CourseItemActionHandler to a booked-course list item. It shows the
 * teacher name and a converted class time, shows or hides a practice area and a status bubble, and
 * routes taps on those two areas to the handler. executeBindings takes a copy of the dirty bits,
 * then derives the bubble's visibility through a chain of conditions in which each step reads the
 * next field of the class info only when the previous step passed, recording each outcome as an
 * extra local bit. The click listeners are created once in the constructor and read the handler
 * and class info at tap time, while the presenter is only stored and returned.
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

public class ItemCourseBookedBubbleBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView bookedDate;
    @NonNull
    public final ConstraintLayout bookedLayoutBubble;
    @NonNull
    public final ImageView ivBubble;
    @NonNull
    public final ImageView ivCourseTreeBubbleImage;
    @NonNull
    public final ConstraintLayout practiceLayout;
    @NonNull
    public final TextView teacherName;
    @NonNull
    public final TextView tvPracticeGoBtn;
    @NonNull
    public final TextView tvPracticeStatus;
    /**
     * Read at tap time by _internalCallbackOnClick; while it is null, taps do nothing.
     */
    @Nullable
    private CourseItemActionHandler mActionHandler;
    @Nullable
    private ClassSimpleInfo mClassInfo;
    /**
     * Tap listeners built once in the constructor: mCallback6 carries id 1 (bubble) and mCallback7
     * carries id 2 (practice area), the ids _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    /**
     * Bit set: 0x2 means class info replaced, 0x4 means action handler replaced, 0x8 means full
     * invalidate. Bits 0x10 and above are only ever set in the local copy inside executeBindings,
     * to record which branch each condition took.
     */
    private long mDirtyFlags;
    @Nullable
    private OrderContract.Presenter mPresenter;

    static {
        ItemCourseBookedBubbleBinding.sViewsWithIds.put(R.id.tv_practice_status, 4);
        ItemCourseBookedBubbleBinding.sViewsWithIds.put(R.id.tv_practice_go_btn, 5);
        ItemCourseBookedBubbleBinding.sViewsWithIds.put(R.id.iv_bubble, 6);
        ItemCourseBookedBubbleBinding.sViewsWithIds.put(R.id.iv_course_tree_bubble_image, 7);
    }

    public ItemCourseBookedBubbleBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slots 0 to 3 are tagged views in the layout; slots 4 to 7 come from sViewsWithIds, so
        // those four views keep their tags.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, ItemCourseBookedBubbleBinding.sIncludes, ItemCourseBookedBubbleBinding.sViewsWithIds);
        this.bookedDate = (TextView) mapBindings[2];
        this.bookedDate.setTag(null);
        this.bookedLayoutBubble = (ConstraintLayout) mapBindings[0];
        this.bookedLayoutBubble.setTag(null);
        this.ivBubble = (ImageView) mapBindings[6];
        this.ivCourseTreeBubbleImage = (ImageView) mapBindings[7];
        this.practiceLayout = (ConstraintLayout) mapBindings[1];
        this.practiceLayout.setTag(null);
        this.teacherName = (TextView) mapBindings[3];
        this.teacherName.setTag(null);
        this.tvPracticeGoBtn = (TextView) mapBindings[5];
        this.tvPracticeStatus = (TextView) mapBindings[4];
        this.setRootTag(root);
        this.mCallback7 = new OnClickListener(this, 2);
        this.mCallback6 = new OnClickListener(this, 1);
        // Sets the flags to 0x8, the only bit that attaches the click listeners, so the first
        // rebind both wires up taps and fills the texts.
        this.invalidateAll();
    }

    @NonNull
    public static ItemCourseBookedBubbleBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseBookedBubbleBinding bind(@NonNull final View view, final DataBindingComponent dataBindingComponent) {
        if ("layout/item_course_booked_bubble_0".equals(view.getTag())) {
            return new ItemCourseBookedBubbleBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ItemCourseBookedBubbleBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseBookedBubbleBinding inflate(@NonNull final LayoutInflater layoutInflater, final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.item_course_booked_bubble, null, false), dataBindingComponent);
    }

    @NonNull
    public static ItemCourseBookedBubbleBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseBookedBubbleBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent, final DataBindingComponent dataBindingComponent) {
        return (ItemCourseBookedBubbleBinding) DataBindingUtil.<ViewDataBinding>inflate(layoutInflater, R.layout.item_course_booked_bubble, viewGroup, attachToParent, dataBindingComponent);
    }

    @Nullable
    public CourseItemActionHandler getActionHandler() {
        return this.mActionHandler;
    }

    @Nullable
    public ClassSimpleInfo getClassInfo() {
        return this.mClassInfo;
    }

    @Nullable
    public OrderContract.Presenter getPresenter() {
        return this.mPresenter;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ClassSimpleInfo mClassInfo = this.mClassInfo;
        final CourseItemActionHandler mActionHandler = this.mActionHandler;
        String teacherName = null;
        String converDate = null;
        boolean notPracticeType = false;
        boolean booked = false;
        boolean negativeStatus = false;
        boolean hasState = false;
        int practiceVisibility = 0;
        int bubbleVisibility = 0;
        // 0xA is 0x2 | 0x8, so the values are recomputed when the class info changed or on a full
        // invalidate.
        final long classInfoFlags = mDirtyFlags & 0xAL;
        if (classInfoFlags != 0L) {
            int isExercise = 0;
            int type = 0;
            String classTime = null;
            // With a null class info, every number stays 0 and every string stays null: type 0
            // counts as not 2, and isExercise 0 hides the practice area.
            if (mClassInfo != null) {
                isExercise = mClassInfo.getIsExercise();
                teacherName = mClassInfo.getTeacherName();
                type = mClassInfo.getType();
                classTime = mClassInfo.getClassTime();
            }
            final boolean exercise = isExercise == 1;
            notPracticeType = type != 2;
            converDate = DataBindingConvert.converDate(classTime);
            if (classInfoFlags != 0L) {
                if (exercise) {
                    mDirtyFlags |= 0x20L;
                } else {
                    mDirtyFlags |= 0x10L;
                }
            }
            if ((mDirtyFlags & 0xAL) != 0L) {
                if (notPracticeType) {
                    mDirtyFlags |= 0x200L;
                } else {
                    mDirtyFlags |= 0x100L;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE; the practice area shows only when isExercise
            // equals 1.
            practiceVisibility = exercise ? 0 : 8;
        }
        // isBooked is read only when the type is not 2 (bit 0x200); for type 2, booked stays
        // false.
        if ((mDirtyFlags & 0x200L) != 0x0L && mClassInfo != null) {
            booked = mClassInfo.isBooked();
        }
        final long bookedFlags = mDirtyFlags & 0xAL;
        if (bookedFlags != 0L) {
            if (!notPracticeType) {
                booked = false;
            }
            if (bookedFlags != 0L) {
                if (booked) {
                    mDirtyFlags |= 0x800L;
                } else {
                    mDirtyFlags |= 0x400L;
                }
            }
        } else {
            // When neither 0x2 nor 0x8 is set, no chain value is used, so each is simply reset to
            // false.
            booked = false;
        }
        if ((mDirtyFlags & 0x800L) != 0x0L) {
            int status = 0;
            if (mClassInfo != null) {
                status = mClassInfo.getStatus();
            }
            // Status is read only for a booked item (bit 0x800), and only -1 lets the chain
            // continue.
            negativeStatus = (status == -1);
        }
        final long statusFlags = mDirtyFlags & 0xAL;
        if (statusFlags != 0L) {
            if (!booked) {
                negativeStatus = false;
            }
            if (statusFlags != 0L) {
                if (negativeStatus) {
                    mDirtyFlags |= 0x80L;
                } else {
                    mDirtyFlags |= 0x40L;
                }
            }
        } else {
            negativeStatus = false;
        }
        if ((mDirtyFlags & 0x80L) != 0x0L) {
            int state = 0;
            if (mClassInfo != null) {
                state = mClassInfo.getState();
            }
            // State is read only once status is -1 (bit 0x80); any non-zero state counts.
            hasState = (state != 0);
        }
        final long stateFlags = mDirtyFlags & 0xAL;
        if (stateFlags != 0L) {
            // the bubble only shows for a booked, non-practice class with status -1 and a non-zero state
            if (!negativeStatus) {
                hasState = false;
            }
            if (stateFlags != 0L) {
                if (hasState) {
                    mDirtyFlags |= 0x2000L;
                } else {
                    mDirtyFlags |= 0x1000L;
                }
            }
            // Example: isExercise 1, type 1, booked, status -1 and state 3 give practiceVisibility
            // 0 and bubbleVisibility 0. The same values with type 2 force booked, negativeStatus
            // and hasState to false, so the bubble gets 8 while the practice area stays at 0.
            bubbleVisibility = hasState ? 0 : 8;
        }
        if ((mDirtyFlags & 0xAL) != 0x0L) {
            TextViewBindingAdapter.setText(this.bookedDate, converDate);
            this.bookedLayoutBubble.setVisibility(bubbleVisibility);
            this.practiceLayout.setVisibility(practiceVisibility);
            TextViewBindingAdapter.setText(this.teacherName, teacherName);
        }
        // Listeners are attached only on a full invalidate; they look up mActionHandler when
        // tapped, so replacing the handler needs no rewiring.
        if ((mDirtyFlags & 0x8L) != 0x0L) {
            this.bookedLayoutBubble.setOnClickListener(this.mCallback6);
            this.practiceLayout.setOnClickListener(this.mCallback7);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // Each case copies the fields into locals and calls the handler only if it is non-null;
        // the class info passed on may itself be null.
        boolean hasHandler = false;
        switch (sourceId) {
            case 1: {
                final CourseItemActionHandler mActionHandler = this.mActionHandler;
                final ClassSimpleInfo mClassInfo = this.mClassInfo;
                if (mActionHandler != null) {
                    hasHandler = true;
                }
                if (hasHandler) {
                    mActionHandler.clickBubble(mClassInfo);
                    break;
                }
                break;
            }
            case 2: {
                final CourseItemActionHandler mActionHandler2 = this.mActionHandler;
                final ClassSimpleInfo mClassInfo2 = this.mClassInfo;
                if (mActionHandler2 != null) {
                    hasHandler = true;
                }
                if (hasHandler) {
                    // Passes the class info together with the fixed second argument 1.
                    mActionHandler2.startCourseDetailsActivity(mClassInfo2, 1);
                    break;
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean handled = true;
        // Dispatches by BR id to the matching setter; an unknown id returns false and changes
        // nothing.
        if (BR.presenter == variableId) {
            this.setPresenter((OrderContract.Presenter) variable);
        } else if (BR.classInfo == variableId) {
            this.setClassInfo((ClassSimpleInfo) variable);
        } else if (BR.actionHandler == variableId) {
            this.setActionHandler((CourseItemActionHandler) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setClassInfo(@Nullable final ClassSimpleInfo mClassInfo) {
        this.mClassInfo = mClassInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.classInfo);
        super.requestRebind();
    }

    public void setActionHandler(@Nullable final CourseItemActionHandler mActionHandler) {
        this.mActionHandler = mActionHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.actionHandler);
        super.requestRebind();
    }

    public void setPresenter(@Nullable final OrderContract.Presenter mPresenter) {
        // Only stores the presenter, with no dirty bit and no rebind request; executeBindings
        // never reads it.
        this.mPresenter = mPresenter;
    }
}
