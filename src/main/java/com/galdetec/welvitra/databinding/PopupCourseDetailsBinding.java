/*
 * Binds a course-details popup to one ClassCourse. The constructor maps the layout's views into
 * fields, and setClassInfo stores the course, marks it dirty and asks for a rebind.
 * executeBindings later reads the course once and writes the class time, material, teacher line,
 * payment line and the visibility of the cancel view. A long of dirty bits, guarded by
 * synchronizing on the binding, is shared between the setters, which set bits, and
 * executeBindings, which takes and clears them. Bit 0x1 marks a new course and 0x2 a full
 * invalidation, and either one triggers the whole refresh.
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
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.bean.ClassCourse;

public class PopupCourseDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives the slot in the bindings array for each view looked up by id, which here are slots 6
     * to 8. mapBindings fills slots 0 to 5 without this table.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.textView, 6);
        viewsWithIds.put(R.id.tv_check_reservation, 7);
        viewsWithIds.put(R.id.iv_reservation_details_close, 8);
    }

    /**
     * Views that callers can reach directly. tvCancelReservation is also written by
     * executeBindings, which sets its visibility, while the private text views below only receive
     * values from it.
     */
    @NonNull
    public final ImageView ivReservationDetailsClose;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView tvCancelReservation;
    @NonNull
    public final TextView tvCheckReservation;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvClassTime;
    @NonNull
    private final TextView tvMaterial;
    @NonNull
    private final TextView tvPayMoney;
    @NonNull
    private final TextView tvTeacher;
    /**
     * Course last passed to setClassInfo. It may be null, and executeBindings then writes default
     * values.
     */
    @Nullable
    private ClassCourse classInfo;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public PopupCourseDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Resolves the nine slots 0 to 8 under root in one pass. Each cast below depends on its
        // slot holding the view type named.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.ivReservationDetailsClose = (ImageView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Views in slots 0 to 5 have their tag reset to null once mapped. Slots 6 to 8 come from
        // viewsWithIds and are left as they are.
        this.rootLayout.setTag(null);
        this.tvClassTime = (TextView) bindings[1];
        this.tvClassTime.setTag(null);
        this.tvMaterial = (TextView) bindings[2];
        this.tvMaterial.setTag(null);
        this.tvPayMoney = (TextView) bindings[3];
        this.tvPayMoney.setTag(null);
        this.tvTeacher = (TextView) bindings[4];
        this.tvTeacher.setTag(null);
        this.textView = (TextView) bindings[6];
        this.tvCancelReservation = (TextView) bindings[5];
        this.tvCancelReservation.setTag(null);
        this.tvCheckReservation = (TextView) bindings[7];
        // Links the root view back to this binding object.
        setRootTag(root);
        // Schedules the first full bind, so the views get their default values even if
        // setClassInfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 rather than ORing. Because executeBindings tests
                // 0x3, this alone refreshes every bound view.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the classInfo variable
        if (BR.classInfo == variableId) {
            setClassInfo((ClassCourse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClassInfo(@Nullable ClassCourse ClassInfo) {
        this.classInfo = ClassInfo;
        synchronized(this) {
            // Bit 0x1 is ORed in, so a pending 0x2 from invalidateAll survives.
            // notifyPropertyChanged then informs listeners on this binding, and requestRebind
            // schedules executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.classInfo);
        super.requestRebind();
    }
    @Nullable
    public ClassCourse getClassInfo() {
        return classInfo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setClassInfo that arrives while the views
        // are being written then sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String classInfoTeacher = null;
        String classInfoClassWay = null;
        float classInfoPayMoney = 0f;
        int tvCancelReservationVisibility = 0;
        android.content.res.Resources tvTeacherResourcesGetResourcesgetString = null;
        java.lang.Object[] tvTeacherResourcesGetResourcesgetStringJavalangObjectAll = null;
        android.content.res.Resources tvPayMoneyResourcesGetResourcesgetString = null;
        java.lang.Object[] tvPayMoneyResourcesGetResourcesgetStringJavalangObjectAll = null;
        java.lang.Object tvPayMoneyResourcesGetResourcesgetStringClassInfoPayMoneyString = null;
        java.lang.String tvPayMoneyResourcesGetResourcesgetStringClassInfoEmoneyString = null;
        // Reads the field once into a local, so every value below comes from the same course even
        // if setClassInfo runs meanwhile.
        com.galdetec.welvitra.data.bean.ClassCourse classInfo = this.classInfo;
        java.lang.String classInfoEmoney = null;
        java.lang.String classInfoMaterial = null;
        java.lang.String classInfoClassTime = null;
        java.lang.String tvTeacherResourcesGetResourcesgetStringJavalangObjectIt2MTeacher = null;
        int classInfoState = 0;
        boolean iSE1 = false;


        // Either 0x1 or 0x2 recomputes every value, because nothing tracks which single property
        // changed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null course the getters are skipped and the locals keep null, 0f and 0.
                // These defaults still flow into both format calls and into the visibility below.
                if (classInfo != null) {
                    // read classInfo.classWay
                    classInfoClassWay = classInfo.getClassWay();
                    // read classInfo.materialCnName
                    classInfoMaterial = classInfo.getMaterialCnName();
                    // read classInfo.teacher
                    classInfoTeacher = classInfo.getTeacher();
                    // read classInfo.payMoney
                    classInfoPayMoney = classInfo.getPayMoney();
                    // read classInfo.emoney
                    classInfoEmoney = classInfo.getEmoney();
                    // read classInfo.classTime
                    classInfoClassTime = classInfo.getClassTime();
                    // read classInfo.state
                    classInfoState = classInfo.getState();
                }

                // Resources are taken from the target views themselves and used to format the
                // teacher and payment strings.
                tvTeacherResourcesGetResourcesgetString = tvTeacher.getResources();
                tvPayMoneyResourcesGetResourcesgetString = tvPayMoney.getResources();

                // Arguments for teacher_classway, in the order teacher then class way.
                tvTeacherResourcesGetResourcesgetStringJavalangObjectAll = new java.lang.Object[2];


                tvTeacherResourcesGetResourcesgetStringJavalangObjectAll[0] = classInfoTeacher;

                tvTeacherResourcesGetResourcesgetStringJavalangObjectAll[1] = classInfoClassWay;

                // Boxes the pay amount so it can sit in an Object[] next to the emoney string. The
                // emoney-named variable holds the raw value here and is overwritten with the
                // formatted payment line at the second getString.
                tvPayMoneyResourcesGetResourcesgetStringClassInfoPayMoneyString = Float.valueOf(classInfoPayMoney);
                tvPayMoneyResourcesGetResourcesgetStringClassInfoEmoneyString = classInfoEmoney;


                tvPayMoneyResourcesGetResourcesgetStringJavalangObjectAll = new java.lang.Object[] {tvPayMoneyResourcesGetResourcesgetStringClassInfoPayMoneyString, tvPayMoneyResourcesGetResourcesgetStringClassInfoEmoneyString};


                tvTeacherResourcesGetResourcesgetStringJavalangObjectIt2MTeacher = tvTeacherResourcesGetResourcesgetString.getString(R.string.teacher_classway, tvTeacherResourcesGetResourcesgetStringJavalangObjectAll);
                // The result of orderNameWithEmoney2 is what tvPayMoney receives.
                tvPayMoneyResourcesGetResourcesgetStringClassInfoEmoneyString = tvPayMoneyResourcesGetResourcesgetString.getString(R.string.orderNameWithEmoney2, tvPayMoneyResourcesGetResourcesgetStringJavalangObjectAll);


                // read ClassInfo.State == 1
                iSE1 = (classInfoState) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(iSE1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read ClassInfo.State == 1 ? View.VISIBLE : View.GONE
            tvCancelReservationVisibility = ((iSE1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Writes happen only when a bit was taken, so a run with no pending change leaves the
        // views untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvClassTime, classInfoClassTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMaterial, classInfoMaterial);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayMoney, tvPayMoneyResourcesGetResourcesgetStringClassInfoEmoneyString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTeacher, tvTeacherResourcesGetResourcesgetStringJavalangObjectIt2MTeacher);
            // A state of 1 makes the cancel view VISIBLE. A state of 0 or 2, or a null course
            // (state left at 0), makes it GONE.
            this.tvCancelReservation.setVisibility(tvCancelReservationVisibility);
        }
    }

    @NonNull
    public static PopupCourseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. Parent and attach flag pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupCourseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates popup_course_details with the given parent, attach flag and
        // component and returns the binding.
        return DataBindingUtil.<PopupCourseDetailsBinding>inflate(inflater, R.layout.popup_course_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopupCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupCourseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches the view. It then goes through bind, so the
        // root tag is checked.
        return bind(inflater.inflate(R.layout.popup_course_details, null, false), bindingComponent);
    }
    @NonNull
    public static PopupCourseDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupCourseDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals layout/popup_course_details_0. Any other view,
        // including one with a null tag, throws a RuntimeException showing the tag it found.
        if (!"layout/popup_course_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupCourseDetailsBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
