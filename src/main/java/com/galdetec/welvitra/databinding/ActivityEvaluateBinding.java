package com.galdetec.welvitra.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.views.RatingBar;
import com.galdetec.welvitra.views.tagflow.TagFlowLayout;

/**
 * Binding for activity_evaluate, the lesson rating screen. The classInfo variable shows the
 * lesson's textbook name; the stars, tags, text box and submit view are found by id.
 */
public class ActivityEvaluateBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the header row, 2 the lesson text, 3 the header included into
        // slot 1, and 4 to 10 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[] {"layout_header_public"}, new int[] {3}, new int[] {R.layout.layout_header_public});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_fix, 4);
        sViewsWithIds.put(R.id.starDes, 5);
        sViewsWithIds.put(R.id.ratingBar2, 6);
        sViewsWithIds.put(R.id.tagBlank, 7);
        sViewsWithIds.put(R.id.tagLayout, 8);
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.submit, 10);
    }

    // views
    @NonNull
    public final EditText content;
    @NonNull
    public final RatingBar ratingBar2;
    @NonNull
    public final TextView starDes;
    @NonNull
    public final View statusBarFix;
    @NonNull
    public final TextView submit;
    @NonNull
    public final ImageView tagBlank;
    @NonNull
    public final TagFlowLayout tagLayout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final LayoutHeaderPublicBinding mboundView11;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private ClassCourse mClassInfo;

    private long mDirtyFlags = -1L;

    public ActivityEvaluateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.content = (EditText) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutHeaderPublicBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.ratingBar2 = (RatingBar) bindings[6];
        this.starDes = (TextView) bindings[5];
        this.statusBarFix = (View) bindings[4];
        this.submit = (TextView) bindings[10];
        this.tagBlank = (ImageView) bindings[7];
        this.tagLayout = (TagFlowLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.classInfo == variableId) {
            setClassInfo((ClassCourse) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClassInfo(@Nullable ClassCourse ClassInfo) {
        this.mClassInfo = ClassInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.classInfo);
        super.requestRebind();
    }
    @Nullable
    public ClassCourse getClassInfo() {
        return mClassInfo;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassCourse classInfo = mClassInfo;
        java.lang.String classInfoMaterialCnName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (classInfo != null) {
                    // read classInfo.materialCnName
                    classInfoMaterialCnName = classInfo.getMaterialCnName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, classInfoMaterialCnName);
        }
        executeBindingsOn(mboundView11);
    }

    @NonNull
    public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityEvaluateBinding>inflate(inflater, R.layout.activity_evaluate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_evaluate, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEvaluateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEvaluateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_evaluate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEvaluateBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): classInfo
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
