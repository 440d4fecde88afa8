/*
 * Binds a slidable reservation row to one nullable ClassCourse. setClassCourse stores the course,
 * marks it dirty and asks for a rebind. executeBindings then writes the class way, the material
 * name, two formatted strings and a converted class time into five TextViews. The slide container
 * and the delete TextView are found by id and left for callers to use. Dirty flags are guarded by
 * the object's lock, and the static inflate and bind methods build instances after checking the
 * root tag.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class ItemReservationWithSlideBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These two views have no binding expression and take slots 6 and 7 of the 8-slot
        // mapBindings array; slots 0 to 5 hold the root and the written TextViews.
        sViewsWithIds.put(R.id.linearLayout_slide, 6);
        sViewsWithIds.put(R.id.tv_reservation_slide_delete, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final LinearLayout linearLayoutSlide;
    @NonNull
    public final TextView tvItemReservationTime;
    @NonNull
    public final TextView tvReservationSlideDelete;
    // variables
    @Nullable
    private ClassCourse mClassCourse;

    // = Dirty Flag =
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemReservationWithSlideBinding(@NonNull DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 8 slots, indices 0 to 7, and each cast below depends on the view type the
        // layout puts at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // This view and tvReservationSlideDelete keep their tags and get no text from the binding,
        // because nothing in executeBindings touches them.
        this.linearLayoutSlide = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Slot 1 is a public field but is still written by the binding, so any text a caller sets
        // here is replaced on the next rebind.
        this.tvItemReservationTime = (TextView) bindings[1];
        this.tvItemReservationTime.setTag(null);
        this.tvReservationSlideDelete = (TextView) bindings[7];
        setRootTag(root);
        // Triggers the first bind, so a row without a course shows the null course's values until
        // setClassCourse is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with 0x2; executeBindings accepts it through the 0x3
                // mask just like a course change.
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
        // Only the classCourse id is accepted; other ids return false and leave the state
        // unchanged.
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
            // Sets bit 0x1, so the next executeBindings sees (flags & 0x3) != 0 and rewrites all
            // five texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.classCourse);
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
            // Reading and zeroing under one lock means a setter that arrives during the update
            // sets its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassCourse classCourse = mClassCourse;
        java.lang.String classCourseClassWay = null;
        java.lang.String classCourseOrderName = null;
        java.lang.String stringDate2TimeClassCourseClassTime = null;
        java.lang.String classCourseClassTime = null;
        java.lang.String mboundView5AndroidStringMaryClassCourseTeacher = null;
        java.lang.String classCourseMaterialCnName = null;
        java.lang.String mboundView4AndroidStringOrderNameWithEmoneyClassCourseOrderName = null;
        java.lang.String classCourseTeacher = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // For a null course, every read stays null, and the converter and both format
                // calls still run with null arguments.
                if (classCourse != null) {
                    // read classCourse.classWay
                    classCourseClassWay = classCourse.getClassWay();
                    // read classCourse.orderName
                    classCourseOrderName = classCourse.getOrderName();
                    // read classCourse.classTime
                    classCourseClassTime = classCourse.getClassTime();
                    // read classCourse.teacher
                    classCourseTeacher = classCourse.getTeacher();
                    // read classCourse.materialCnName
                    classCourseMaterialCnName = classCourse.getMaterialCnName();
                }


                // read DataBindingConvert.converDate2Time(classCourse.classTime)
                stringDate2TimeClassCourseClassTime = DataBindingConvert.converDate2Time(classCourseClassTime);
                // read @string/mary2
                mboundView5AndroidStringMaryClassCourseTeacher = mboundView5.getResources().getString(R.string.mary2, classCourseTeacher);
                // read @string/orderNameWithEmoney
                mboundView4AndroidStringOrderNameWithEmoneyClassCourseOrderName = mboundView4.getResources().getString(R.string.orderNameWithEmoney, classCourseOrderName);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // read classCourse.classWay
                TextViewBindingAdapter.setText(this.mboundView2, classCourseClassWay);
                // read classCourse.materialCnName
                TextViewBindingAdapter.setText(this.mboundView3, classCourseMaterialCnName);
                // read @string/orderNameWithEmoney
                TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringOrderNameWithEmoneyClassCourseOrderName);
                // read @string/mary2
                TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidStringMaryClassCourseTeacher);
                // read DataBindingConvert.converDate2Time(classCourse.classTime)
                TextViewBindingAdapter.setText(this.tvItemReservationTime, stringDate2TimeClassCourseClassTime);
        }
    }

    @NonNull
    public static ItemReservationWithSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());    }

    @NonNull
    public static ItemReservationWithSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_reservation_with_slide under the given parent and returns the binding that
        // DataBindingUtil creates.
        return DataBindingUtil.<ItemReservationWithSlideBinding>inflate(inflater, com.galdetec.welvitra.R.layout.item_reservation_with_slide, root, attachToRoot, bindingComponent);    }

    @NonNull
    public static ItemReservationWithSlideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());    }

    @NonNull
    public static ItemReservationWithSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the view is not attached, and bind still checks its root tag.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.item_reservation_with_slide, null, false), bindingComponent);    }

    @NonNull
    public static ItemReservationWithSlideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());    }

    @NonNull
    public static ItemReservationWithSlideBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view that is not the root of item_reservation_with_slide, including a
        // view with a null tag.
        if (!"layout/item_reservation_with_slide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemReservationWithSlideBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked fields, field changes never cause a rebind.
        return false;
    }
}
