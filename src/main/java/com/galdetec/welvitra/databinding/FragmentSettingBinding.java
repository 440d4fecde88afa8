package com.galdetec.welvitra.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;

/**
 * Binding for fragment_setting. No variables are bound; the switches, the storage warning, the
 * version text and the setting rows are found by id.
 */
public class FragmentSettingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"layout_header_public"}, new int[] {1}, new int[] {R.layout.layout_header_public});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cbRecord, 2);
        sViewsWithIds.put(R.id.warningGroup, 3);
        sViewsWithIds.put(R.id.cbAudio, 4);
        sViewsWithIds.put(R.id.cbAbroad, 5);
        sViewsWithIds.put(R.id.cbRoom, 6);
        sViewsWithIds.put(R.id.rl_clear_memory, 7);
        sViewsWithIds.put(R.id.rl_self_test, 8);
        sViewsWithIds.put(R.id.layout_modify_password, 9);
        sViewsWithIds.put(R.id.checkupdate_layout, 10);
        sViewsWithIds.put(R.id.version, 11);
        sViewsWithIds.put(R.id.um, 12);
        sViewsWithIds.put(R.id.rl_about, 13);
        sViewsWithIds.put(R.id.logout_layout, 14);
    }

    // views
    @NonNull
    public final CheckBox cbAbroad;
    @NonNull
    public final CheckBox cbAudio;
    @NonNull
    public final CheckBox cbRecord;
    @NonNull
    public final CheckBox cbRoom;
    @NonNull
    public final RelativeLayout checkupdateLayout;
    @NonNull
    public final RelativeLayout layoutModifyPassword;
    @NonNull
    public final RelativeLayout logoutLayout;
    @NonNull
    public final RelativeLayout rlAbout;
    @NonNull
    public final RelativeLayout rlClearMemory;
    @NonNull
    public final RelativeLayout rlSelfTest;
    @NonNull
    public final RelativeLayout um;
    @NonNull
    public final TextView version;
    @NonNull
    public final LinearLayout warningGroup;
    @Nullable
    private final LayoutHeaderPublicBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    private long mDirtyFlags = -1L;

    public FragmentSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.cbAbroad = (CheckBox) bindings[5];
        this.cbAudio = (CheckBox) bindings[4];
        this.cbRecord = (CheckBox) bindings[2];
        this.cbRoom = (CheckBox) bindings[6];
        this.checkupdateLayout = (RelativeLayout) bindings[10];
        this.layoutModifyPassword = (RelativeLayout) bindings[9];
        this.logoutLayout = (RelativeLayout) bindings[14];
        this.mboundView0 = (LayoutHeaderPublicBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.rlAbout = (RelativeLayout) bindings[13];
        this.rlClearMemory = (RelativeLayout) bindings[7];
        this.rlSelfTest = (RelativeLayout) bindings[8];
        this.um = (RelativeLayout) bindings[12];
        this.version = (TextView) bindings[11];
        this.warningGroup = (LinearLayout) bindings[3];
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
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSettingBinding>inflate(inflater, R.layout.fragment_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_setting, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
