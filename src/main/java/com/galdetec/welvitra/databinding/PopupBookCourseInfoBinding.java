/*
 * Fills four text views in a popup from a BookClassCourse: class time, material name, a formatted
 * pay and emoney line, and a formatted teacher and class way line. setClassInfo stores the object
 * and sets a dirty bit. executeBindings reads six getters once, builds the two formatted strings
 * from string resources, and writes all four texts through TextViewBindingAdapter. bookDetailClose
 * and textView are public for callers, while the root and the four bound text views stay private
 * and only binding writes to them. Every inflate and bind helper reaches the constructor after the
 * root tag check.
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
import com.galdetec.welvitra.bean.BookClassCourse;

public class PopupBookCourseInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only views that have ids but no bound value are listed here, at slots 5 and 6. Slots 1
        // to 4 are the bound text views and slot 0 is the root, and these are found without ids.
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.book_detail_close, 6);
    }
    // views
    @NonNull
    public final ImageView bookDetailClose;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final TextView textView;
    // variables
    @Nullable
    private BookClassCourse mClassInfo;

    public PopupBookCourseInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 7 slots are the root, the four bound text views and the two views with ids only.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bookDetailClose = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each bound view has its tag cleared once it is held in a field. textView and
        // bookDetailClose are left as they are.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textView = (TextView) bindings[5];
        setRootTag(root);
        // invalidateAll sets bit 0x2, so the first pass writes all four texts even if classInfo is
        // never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces a pending 0x1 bit, but 0x2 is still within the 0x3 mask,
                // so nothing is skipped.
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
        // A value of another type for classInfo throws ClassCastException; any other id returns
        // false and leaves the state as it was.
        if (BR.classInfo == variableId) {
            setClassInfo((BookClassCourse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the course, marks bit 0x1 and notifies listeners of classInfo. The texts change only
     * when the requested rebind runs executeBindings.
     */
    public void setClassInfo(@Nullable BookClassCourse ClassInfo) {
        this.mClassInfo = ClassInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.classInfo);
        super.requestRebind();
    }
    @Nullable
    public BookClassCourse getClassInfo() {
        return mClassInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step keeps a setter that runs mid-bind from
        // losing its update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String classInfoClassWayName = null;
        java.lang.String mboundView4JavaLangObjectNullImplMboundView1AndroidStringTeacherClassway = null;
        java.lang.String classInfoPayMoneyJavaLangObjectNullImplClassInfoEmoney = null;
        java.lang.String classInfoMaterialName = null;
        java.lang.String mboundView3JavaLangObjectNullImplViewsStringTxIdOrderNameWithEmoney2 = null;
        java.lang.String classInfoClassTime = null;
        java.lang.String classInfoTeacher = null;
        float classInfoPayMoney = 0f;
        com.galdetec.welvitra.bean.BookClassCourse classInfo = mClassInfo;
                // The mask tests both bits, so either a new course or a full invalidate recomputes
                // every text. Example: with classInfo null, the two getString calls still run with
                // null teacher, null class way, 0f pay and null emoney, and the time and material
                // views get null text.
                if ((dirtyFlags & 0x3L) != 0) {
                    // All six getters are read in one place, and the locals keep their null or 0f
                    // defaults when there is no course. payMoney is boxed as a Float when it is
                    // passed as a format argument.
                    if (classInfo != null) {
                        // read classInfo.classWayName
                        classInfoClassWayName = classInfo.getClassWayName();
                        // read classInfo.teacher
                        classInfoTeacher = classInfo.getTeacher();
                        // read classInfo.payMoney
                        classInfoPayMoney = classInfo.getPayMoney();
                        // read classInfo.emoney
                        classInfoPayMoneyJavaLangObjectNullImplClassInfoEmoney = classInfo.getEmoney();
                        // read classInfo.classTime
                        classInfoClassTime = classInfo.getClassTime();
                        // read classInfo.materialName
                        classInfoMaterialName = classInfo.getMaterialName();
                    }


                            // read @{teacher_classway}
                    mboundView4JavaLangObjectNullImplMboundView1AndroidStringTeacherClassway = mboundView4.getResources().getString(R.string.teacher_classway, classInfoTeacher, classInfoClassWayName);
                            // read @{orderNameWithEmoney2, arg1=classInfo.payMoney, arg2=classInfo.emoney}
                    mboundView3JavaLangObjectNullImplViewsStringTxIdOrderNameWithEmoney2 = mboundView3.getResources().getString(R.string.orderNameWithEmoney2, classInfoPayMoney, classInfoPayMoneyJavaLangObjectNullImplClassInfoEmoney);
                }
        // The same mask decides both the reading and the writing, so a text is never written
        // without being recomputed in the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, classInfoClassTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, classInfoMaterialName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3JavaLangObjectNullImplViewsStringTxIdOrderNameWithEmoney2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4JavaLangObjectNullImplMboundView1AndroidStringTeacherClassway);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): classInfo
        flag 1 (0x2L): null
        flag mapping end*/
    @NonNull
    public static PopupBookCourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This helper uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupBookCourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation and the binding lookup are handed to DataBindingUtil with this popup's layout
        // resource.
        return DataBindingUtil.<PopupBookCourseInfoBinding>inflate(inflater, com.galdetec.welvitra.R.layout.popup_book_course_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopupBookCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupBookCourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The popup tree is inflated with no parent, so no parent layout params apply, and bind
        // then checks the tag and wraps it.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.popup_book_course_info, null, false), bindingComponent);
    }
    @NonNull
    public static PopupBookCourseInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupBookCourseInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this popup's exact tag is accepted. Any other tag, including null
        // after a binding has cleared it, throws a RuntimeException that names the tag.
        if (!"layout/popup_book_course_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupBookCourseInfoBinding(bindingComponent, view);
    }
}
