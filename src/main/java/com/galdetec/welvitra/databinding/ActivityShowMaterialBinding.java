package com.galdetec.welvitra.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.views.MultipleStatusView;

/**
 * Binding for activity_show_material, the textbook page viewer. No variables are bound; every
 * view the screen uses is found by id.
 */
public class ActivityShowMaterialBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"layout_header_public"}, new int[] {1}, new int[] {R.layout.layout_header_public});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textBookTitle, 2);
        sViewsWithIds.put(R.id.materialCover, 3);
        sViewsWithIds.put(R.id.multiple_status_view, 4);
        sViewsWithIds.put(R.id.pageNo, 5);
        sViewsWithIds.put(R.id.select_page, 6);
        sViewsWithIds.put(R.id.flagShow, 7);
        sViewsWithIds.put(R.id.jump, 8);
        sViewsWithIds.put(R.id.next, 9);
        sViewsWithIds.put(R.id.flagModify, 10);
        sViewsWithIds.put(R.id.back, 11);
        sViewsWithIds.put(R.id.modify_material, 12);
        sViewsWithIds.put(R.id.save, 13);
    }

    // views
    @NonNull
    public final TextView back;
    @NonNull
    public final LinearLayout flagModify;
    @NonNull
    public final LinearLayout flagShow;
    @NonNull
    public final TextView jump;
    @NonNull
    public final ViewPager materialCover;
    @NonNull
    public final TextView modifyMaterial;
    @NonNull
    public final MultipleStatusView multipleStatusView;
    @NonNull
    public final TextView next;
    @NonNull
    public final TextView pageNo;
    @NonNull
    public final TextView save;
    @NonNull
    public final TextView selectPage;
    @NonNull
    public final TextView textBookTitle;
    @Nullable
    private final LayoutHeaderPublicBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    private long mDirtyFlags = -1L;

    public ActivityShowMaterialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.back = (TextView) bindings[11];
        this.flagModify = (LinearLayout) bindings[10];
        this.flagShow = (LinearLayout) bindings[7];
        this.jump = (TextView) bindings[8];
        this.materialCover = (ViewPager) bindings[3];
        this.mboundView0 = (LayoutHeaderPublicBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.modifyMaterial = (TextView) bindings[12];
        this.multipleStatusView = (MultipleStatusView) bindings[4];
        this.next = (TextView) bindings[9];
        this.pageNo = (TextView) bindings[5];
        this.save = (TextView) bindings[13];
        this.selectPage = (TextView) bindings[6];
        this.textBookTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(mboundView0);
    }

    @NonNull
    public static ActivityShowMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShowMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShowMaterialBinding>inflate(inflater, R.layout.activity_show_material, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShowMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShowMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_show_material, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityShowMaterialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShowMaterialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_show_material_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShowMaterialBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
