/*
 * Binds a TeacherInfo to a header layout whose root embeds the teacher_info_layout binding as a
 * child. setTeacherInfo or invalidateAll raises bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the object lock, copies degree, hobbies
 * and student mark into three TextViews, and passes the same TeacherInfo to the child binding
 * before running it. The child is also watched as local field 0, so its pending work, invalidation
 * and lifecycle owner follow this binding's.
 */
package com.galdetec.welvitra.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.guide.TeacherInfo;

public class ActivityTeacherInfoHeaderLayoutBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots cover every view index used below, 0 to 9. The include entry places the child
        // binding for teacher_info_layout at slot 4, under the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[] {"teacher_info_layout"},
                new int[] {4},
                new int[] {R.layout.teacher_info_layout});
        // These views have an id but no binding expression and are found by id at slots 5 to 9.
        // They are exposed as fields, but executeBindings never writes them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.degree, 5);
        sViewsWithIds.put(R.id.hobby, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.s_evaluate, 8);
        sViewsWithIds.put(R.id.total_num, 9);
    }
    // views
    @NonNull
    public final TextView degree;
    @NonNull
    public final TextView degreeText;
    @NonNull
    public final TextView hobby;
    @NonNull
    public final TextView hobbyText;
    @NonNull
    public final View line;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView sEvaluate;
    @NonNull
    public final TextView studentMark;
    @Nullable
    public final TeacherInfoLayoutBinding teacherInfoLayout;
    @NonNull
    public final TextView totalNum;
    // variables
    @Nullable
    private TeacherInfo mTeacherInfo;

    public ActivityTeacherInfoHeaderLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 reserves one observed local field, which onFieldChange handles as field 0
        // for the included child binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.degree = (TextView) bindings[5];
        this.degreeText = (TextView) bindings[2];
        // Views at slots 0 to 3 carried binding tags that mapBindings used to find them, and
        // clearing those tags leaves them free for app code. Slots 5 to 9 were found by id and
        // keep their tags.
        this.degreeText.setTag(null);
        this.hobby = (TextView) bindings[6];
        this.hobbyText = (TextView) bindings[3];
        this.hobbyText.setTag(null);
        this.line = (View) bindings[7];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sEvaluate = (TextView) bindings[8];
        this.studentMark = (TextView) bindings[1];
        this.studentMark.setTag(null);
        this.teacherInfoLayout = (TeacherInfoLayoutBinding) bindings[4];
        // Registering the child lets this binding hear the child's changes and drive its execution
        // from executeBindings.
        setContainedBinding(this.teacherInfoLayout);
        this.totalNum = (TextView) bindings[9];
        setRootTag(root);
        // The field initializer already set every flag. This call replaces that with 0x4, so the
        // first pass writes all bound text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x6 mask in executeBindings, so a full invalidation
                // rewrites all three texts even when the variable is unchanged. The child is
                // invalidated separately because these flags do not cover its state.
                mDirtyFlags = 0x4L;
        }
        teacherInfoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued only in the child still counts as pending here, because executeBindings runs
        // the child's bindings.
        if (teacherInfoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only teacherInfo is accepted, and any other id returns false. A value of another type
        // makes the cast throw ClassCastException.
        if (BR.teacherInfo == variableId) {
            setTeacherInfo((TeacherInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTeacherInfo(@Nullable TeacherInfo teacherInfo) {
        // The field is written before the flag, so the pass that sees 0x2 reads the new value.
        // Null is allowed and later empties the three texts.
        this.mTeacherInfo = teacherInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.teacherInfo);
        super.requestRebind();
    }
    @Nullable
    public TeacherInfo getTeacherInfo() {
        return mTeacherInfo;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle as this one.
        teacherInfoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTeacherInfoLayout((TeacherInfoLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTeacherInfoLayout(TeacherInfoLayoutBinding TeacherInfoLayoutBinding, int fieldId) {
        switch (fieldId) {
            // Field id 0 means every property of the child changed. The 0x1 bit it sets lies
            // outside the 0x6 mask, so the pass it schedules rewrites none of this layout's text
            // but still executes the child.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one lock means a setter running during this pass adds bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String teacherInfoDegree = null;
        com.galdetec.welvitra.bean.guide.TeacherInfo teacherInfo = mTeacherInfo;
        java.lang.String teacherInfoHobbiesAndInterests = null;
        java.lang.String teacherInfoStudentMark = null;

        // Example: after setTeacherInfo, dirtyFlags is 0x2 and 0x2 & 0x6 = 0x2, so the getters
        // run. With only 0x1 set, 0x1 & 0x6 = 0 and nothing is read.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null TeacherInfo the three strings stay null, so the TextViews below are
                // emptied rather than left stale.
                if (teacherInfo != null) {
                    // read teacherInfo.degree
                    teacherInfoDegree = teacherInfo.getDegree();
                    // read teacherInfo.hobbiesAndInterests
                    teacherInfoHobbiesAndInterests = teacherInfo.getHobbiesAndInterests();
                    // read teacherInfo.studentMark
                    teacherInfoStudentMark = teacherInfo.getStudentMark();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.degreeText, teacherInfoDegree);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hobbyText, teacherInfoHobbiesAndInterests);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.studentMark, teacherInfoStudentMark);
            // The object is handed over before executeBindingsOn below, so the child's pass runs
            // with the same teacher shown here.
            this.teacherInfoLayout.setTeacherInfo(teacherInfo);
        }
        executeBindingsOn(teacherInfoLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityTeacherInfoHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTeacherInfoHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds in one step, and it attaches the view
        // only when attachToRoot is true.
        return DataBindingUtil.<ActivityTeacherInfoHeaderLayoutBinding>inflate(inflater, R.layout.activity_teacher_info_header_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTeacherInfoHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTeacherInfoHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view stays detached with no parent layout params, and bind
        // then checks its tag.
        return bind(inflater.inflate(R.layout.activity_teacher_info_header_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityTeacherInfoHeaderLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityTeacherInfoHeaderLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag confirms the view came from activity_teacher_info_header_layout. Any other
        // view, including one with no tag, is rejected with RuntimeException.
        if (!"layout/activity_teacher_info_header_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTeacherInfoHeaderLayoutBinding(bindingComponent, view);
    }
   /* flag mapping
        flag 0 (0x1L): teacherInfoLayout
        flag 1 (0x2L): teacherInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
