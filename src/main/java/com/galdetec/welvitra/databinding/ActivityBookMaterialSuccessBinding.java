/*
 * Binds activity_book_material_success to one TeacherInfo, from which it fills a welcome text, a
 * tag flow of the student mark and an included teacher info card. Dirty bits: 0x1 is a whole
 * change of the included binding, 0x2 a new teacherInfo and 0x4 invalidate-all. setTeacherInfo,
 * directly or through setVariable, sets 0x2 and requests a rebind. executeBindings then takes the
 * flags, redraws the text, tags and card only when 0x2 or 0x4 is set, and always runs the included
 * binding. The factories check the root tag before building.
 */
package com.galdetec.welvitra.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.guide.TeacherInfo;
import com.galdetec.welvitra.utils.DataBindingConvert;
import com.galdetec.welvitra.views.tagflow.TagFlowLayout;

public class ActivityBookMaterialSuccessBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    // views
    @NonNull
    public final Button goToClass;
    @NonNull
    public final View statusBarFix;
    @NonNull
    public final TextView teaWelcome;
    @NonNull
    public final CardView teacherInfo;
    @Nullable
    public final TeacherInfoLayoutBinding teacherInfoLayout;
    @NonNull
    public final TagFlowLayout teacherTag;
    // variables
    @Nullable
    private TeacherInfo mTeacherInfo;
    private long mDirtyFlags;

    static {
        // Eight slots: 0 root, 1 the RelativeLayout holding the include, 2 teacherTag, 3
        // teaWelcome, 4 the included binding, and 5 to 7 views found only by id.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"teacher_info_layout"}, new int[]{4}, new int[]{R.layout.teacher_info_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_fix, 5);
        sViewsWithIds.put(R.id.teacher_info, 6);
        sViewsWithIds.put(R.id.go_to_class, 7);
    }

    public ActivityBookMaterialSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, handled as id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Every bit starts set, so the first executeBindings passes the 0x6 test and fills every
        // view.
        mDirtyFlags = -1;
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.goToClass = ((Button) bindings[7]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((RelativeLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.statusBarFix = ((View) bindings[5]);
        this.teaWelcome = ((TextView) bindings[3]);
        this.teaWelcome.setTag(null);
        this.teacherInfo = ((CardView) bindings[6]);
        // Held in a public field, so callers can also reach the views inside the included card.
        this.teacherInfoLayout = (TeacherInfoLayoutBinding) bindings[4];
        setContainedBinding(teacherInfoLayout);
        this.teacherTag = ((TagFlowLayout) bindings[2]);
        this.teacherTag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x6 mask of executeBindings, so invalidating refreshes the text,
            // the tags and the card.
            mDirtyFlags = 0x4L;
        }
        teacherInfoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (teacherInfoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.teacherInfo == variableId) {
            // A null variable is accepted; an object of another type throws ClassCastException
            // here.
            setTeacherInfo((TeacherInfo) variable);
        } else {
            // Any other id leaves the binding unchanged and returns false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setTeacherInfo(@Nullable TeacherInfo TeacherInfo) {
        this.mTeacherInfo = TeacherInfo;
        synchronized(this) {
            // OR keeps bits set earlier: a pending 0x1 plus this gives 0x3, and both are honoured
            // on the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding itself that teacherInfo changed, apart from the
        // rebind request below.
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
        teacherInfoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is known; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTeacherInfoLayout((TeacherInfoLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTeacherInfoLayout(TeacherInfoLayoutBinding object, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            // Only a whole-object change (fieldId 0) marks 0x1; 0x1 is outside the 0x6 mask, so it
            // does not redraw the text or tags, and executeBindingsOn handles the child.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String str = null;
        String teacherInfoClassTime = null;
        java.lang.String teacherInfoLoginName = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, after the lock, so the whole pass uses one TeacherInfo even if a setter runs
        // meanwhile.
        TeacherInfo teacherInfo = mTeacherInfo;
        java.lang.String teaWelcomeResourcesGetStringRstringTeacherWelcomeTeacherInfoGetLoginNameTeacherInfoGetClassTime = null;

        // 0x6 is 0x2 or 0x4: work happens only after a new teacherInfo or a full invalidate, so a
        // pass flagged only 0x1 skips all of this.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null teacherInfo the three strings stay null and are passed as they are
                // to getString and showTeacherMark.
                if (teacherInfo != null) {
                    // read teacherInfo.studentMark
                    str = teacherInfo.getStudentMark();
                    // read teacherInfo.classTime
                    teacherInfoClassTime = teacherInfo.getClassTime();
                    // read teacherInfo.loginName
                    teacherInfoLoginName = teacherInfo.getLoginName();
                }


                // read teaWelcome.getResources().getString(R.string.teacher_welcome, teacherInfo.loginName, teacherInfo.classTime)
                teaWelcomeResourcesGetStringRstringTeacherWelcomeTeacherInfoGetLoginNameTeacherInfoGetClassTime = teaWelcome.getResources().getString(R.string.teacher_welcome, teacherInfoLoginName, teacherInfoClassTime);
        }
        // Same mask as above, so the views change only when the values were just recomputed.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.teaWelcome, teaWelcomeResourcesGetStringRstringTeacherWelcomeTeacherInfoGetLoginNameTeacherInfoGetClassTime);
            // Hands the same object, possibly null, to the included card, which executeBindingsOn
            // below renders in this pass.
            this.teacherInfoLayout.setTeacherInfo(teacherInfo);
            // The student mark string goes to DataBindingConvert.showTeacherMark together with the
            // tag flow view.
            DataBindingConvert.showTeacherMark(this.teacherTag, str);
        }
        // Runs on every pass, so pending changes in the card are applied even when the mask test
        // failed.
        executeBindingsOn(teacherInfoLayout);
    }
    @NonNull
    public static ActivityBookMaterialSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBookMaterialSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent; bind then validates the root tag.
        return bind(inflater.inflate(R.layout.activity_book_material_success, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBookMaterialSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBookMaterialSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBookMaterialSuccessBinding) DataBindingUtil.inflate(inflater, R.layout.activity_book_material_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBookMaterialSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBookMaterialSuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails with a RuntimeException instead of
        // being bound wrongly.
        if (!"layout/activity_book_material_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBookMaterialSuccessBinding(bindingComponent, view);
    }
}
