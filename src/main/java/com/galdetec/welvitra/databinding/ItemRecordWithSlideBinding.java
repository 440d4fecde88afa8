/*
 * Binds one list-row layout to a single nullable ClassCourse. Setting the course through
 * setClassCourse or setVariable marks a dirty bit and asks for a rebind. executeBindings then
 * copies the course's time, way, teacher, material name, state, exercise flag and payment fields
 * into seven TextViews and one Group. The static inflate and bind factories create the binding,
 * and bind first checks the root view's tag. Dirty flags are read and written under the object's
 * lock, so a setter call on one thread and a rebind on another do not lose a change.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.utils.DataBindingConvert;

public class ItemRecordWithSlideBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to slots 8 to 10 of the mapBindings
     * array; slots 0 to 7 hold the views the bindings write to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayout_record_item, 8);
        sViewsWithIds.put(R.id.textView12, 9);
        sViewsWithIds.put(R.id.tvKnowledge, 10);
    }
    // views
    @NonNull
    public final LinearLayout linearLayoutRecordBackground;
    @NonNull
    public final ConstraintLayout linearLayoutRecordItem;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final TextView tvKnowledge;
    // variables
    @Nullable
    private ClassCourse mClassCourse;

    // Group Bindings
    @NonNull
    private final Group mboundView7;
    // End Group Bindings

    // = Dirty Flag =
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRecordWithSlideBinding(@NonNull DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and fills an 11-slot array (indices 0 to 10), so each cast
        // below must match the view type at that slot in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.linearLayoutRecordBackground = (LinearLayout) bindings[0];
        // The tag is cleared only on views that executeBindings writes to; views found by id
        // alone, such as linearLayoutRecordItem, keep whatever tag they have.
        this.linearLayoutRecordBackground.setTag(null);
        this.linearLayoutRecordItem = (ConstraintLayout) bindings[8];
        // This Group has no public field, and it is reached only through its visibility, which the
        // isExercise value controls.
        this.mboundView7 = (Group) bindings[7];
        this.mboundView7.setTag(null);
        this.status = (TextView) bindings[4];
        this.status.setTag(null);
        this.textView10 = (TextView) bindings[5];
        this.textView10.setTag(null);
        this.textView11 = (TextView) bindings[6];
        this.textView11.setTag(null);
        this.textView12 = (TextView) bindings[9];
        this.textView7 = (TextView) bindings[1];
        this.textView7.setTag(null);
        this.textView8 = (TextView) bindings[2];
        this.textView8.setTag(null);
        this.textView9 = (TextView) bindings[3];
        this.textView9.setTag(null);
        this.tvKnowledge = (TextView) bindings[10];
        setRootTag(root);
        // Schedules the first full bind, so the row shows the values of a null course (empty
        // texts, hidden Group) until a course is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the whole-layout bit 0x2 and drops any earlier bits; any non-zero
                // value makes hasPendingBindings true, and executeBindings treats 0x2 like a
                // course change through its 0x3 mask.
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
        // Only the classCourse variable id is handled; any other id returns false. A value of the
        // wrong type throws ClassCastException at the cast.
        if (BR.classCourse == variableId) {
            setClassCourse((ClassCourse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClassCourse(@Nullable ClassCourse ClassCourse) {
        this.mClassCourse = ClassCourse;
        synchronized(this) {
            // Bit 0x1 marks a course change. For example, with flags at 0 this gives 0x1, and 0x1
            // & 0x3 is non-zero, so the next executeBindings rewrites every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.classCourse);
        // Each call asks for a rebind, even when the same course is set again.
        super.requestRebind();
    }
    @Nullable
    public ClassCourse getClassCourse() {
        return mClassCourse;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset to zero happen under one lock, so a setter that runs
            // later sets its bit again and triggers another pass instead of being cleared by this
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassCourse classCourse = mClassCourse;
        java.lang.String stringStatus = null;
        java.lang.String classTime = null;
        java.lang.String classWay = null;
        int stateClassCourseStateAll = 0;
        int stateClassCourseIsExercise10TextVis = 0;
        java.lang.String classCourseEmoney = null;
        java.lang.String classCourseTeacher = null;
        java.lang.String classCourseOrderName = null;
        java.lang.String classCourseMaterialCnName = null;
        java.lang.String mboundView8AndroidStringOrderNameWithEmoney3MboundView8AndroidStringOrderNameWithEmoney3orderNameOrderNameWithEmoney3payMoneyPayMoneyWithEmoney3classCourseEmoney = null;
        float classCoursePayMoney = 0;
        int classCourseState = 0;
        int classCourseIsExercise = 0;

        // Everything is derived from the course in one pass. For example, isExercise 1 gives
        // VISIBLE for the Group; any other value, including 0 from a null course, gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null course, the texts stay null, state stays 0 for the status converter,
                // and payMoney stays 0, so the formatted order line receives a null name, 0.0 and
                // a null emoney.
                if (classCourse != null) {
                    // read classCourse.classTime
                    classTime = classCourse.getClassTime();
                    // read classCourse.classWay
                    classWay = classCourse.getClassWay();
                    // read classCourse.state
                    classCourseState = classCourse.getState();
                    // read classCourse.isExercise
                    classCourseIsExercise = classCourse.getIsExercise();
                    // read classCourse.emoney
                    classCourseEmoney = classCourse.getEmoney();
                    // read classCourse.teacher
                    classCourseTeacher = classCourse.getTeacher();
                    // read classCourse.orderName
                    classCourseOrderName = classCourse.getOrderName();
                    // read classCourse.materialCnName
                    classCourseMaterialCnName = classCourse.getMaterialCnName();
                    // read classCourse.payMoney
                    classCoursePayMoney = classCourse.getPayMoney();
                }


                // read DataBindingConvert.convertClassCourceItemType(classCourse.state)
                stringStatus = DataBindingConvert.convertClassCourceItemType(classCourseState);
                // read classCourse.isExercise == 1
                stateClassCourseStateAll = (classCourseIsExercise == 1) ? 1 : 0;
                // read @string/orderNameWithEmoney3
                mboundView8AndroidStringOrderNameWithEmoney3MboundView8AndroidStringOrderNameWithEmoney3orderNameOrderNameWithEmoney3payMoneyPayMoneyWithEmoney3classCourseEmoney = textView8.getResources().getString(R.string.orderNameWithEmoney3, classCourseOrderName, Float.valueOf(classCoursePayMoney), classCourseEmoney);
            if((dirtyFlags & 0x3L) != 0) {
                // The isExercise result is also recorded in the local flag copy as bit 0x8 when it
                // is 1 and bit 0x4 otherwise; this copy is not stored back into mDirtyFlags.
                if(stateClassCourseStateAll != 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read classCourse.isExercise == 1 ? View.VISIBLE : View.GONE
            stateClassCourseIsExercise10TextVis = (stateClassCourseStateAll != 0) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // read classCourse.isExercise == 1 ? View.VISIBLE : View.GONE
                this.mboundView7.setVisibility(stateClassCourseIsExercise10TextVis);
                // read DataBindingConvert.convertClassCourceItemType(classCourse.state)
                TextViewBindingAdapter.setText(this.status, stringStatus);
                // read classCourse.classWay
                TextViewBindingAdapter.setText(this.textView10, classWay);
                // read classCourse.classTime
                TextViewBindingAdapter.setText(this.textView11, classTime);
                // read classCourse.materialCnName
                TextViewBindingAdapter.setText(this.textView7, classCourseMaterialCnName);
                // read @string/orderNameWithEmoney3
                TextViewBindingAdapter.setText(this.textView8, mboundView8AndroidStringOrderNameWithEmoney3MboundView8AndroidStringOrderNameWithEmoney3orderNameOrderNameWithEmoney3payMoneyPayMoneyWithEmoney3classCourseEmoney);
                // read classCourse.teacher
                TextViewBindingAdapter.setText(this.textView9, classCourseTeacher);
        }
    }

    @NonNull
    public static ItemRecordWithSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());    }

    @NonNull
    public static ItemRecordWithSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent and attach flag on to DataBindingUtil, which inflates
        // item_record_with_slide and returns its binding.
        return DataBindingUtil.<ItemRecordWithSlideBinding>inflate(inflater, com.galdetec.welvitra.R.layout.item_record_with_slide, root, attachToRoot, bindingComponent);    }

    @NonNull
    public static ItemRecordWithSlideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());    }

    @NonNull
    public static ItemRecordWithSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds through the tag check below.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.item_record_with_slide, null, false), bindingComponent);    }

    @NonNull
    public static ItemRecordWithSlideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());    }

    @NonNull
    public static ItemRecordWithSlideBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view of item_record_with_slide carries this tag; any other view, or one
        // with a null tag, throws instead of being bound.
        if (!"layout/item_record_with_slide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecordWithSlideBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the superclass was given zero local fields, so
        // a field change never triggers a rebind.
        return false;
    }
}
