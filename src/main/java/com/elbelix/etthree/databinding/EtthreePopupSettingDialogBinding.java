/*
 * Binds a settings dialog's view tree to public fields and keeps one int, the volume, shown as
 * text in the view named volume. The constructor maps the inflated tree once into an array indexed
 * by binding slot, stores each view in a field, and marks everything dirty so the first rebind
 * fills the text. setVolume stores the value, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the object lock and writes the
 * number into the text view. Every static inflate and bind overload ends in the constructor, and
 * bind first checks the root view's tag.
 */
package com.elbelix.etthree.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elbelix.etthree.R;

public class EtthreePopupSettingDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 0 (the root) and
     * 1 (volume) are not listed here, but the constructor still reads them from the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.perTag, 2);
        sViewsWithIds.put(R.id.micIv, 3);
        sViewsWithIds.put(R.id.micTv, 4);
        sViewsWithIds.put(R.id.cameraIv, 5);
        sViewsWithIds.put(R.id.deviceSound, 6);
        sViewsWithIds.put(R.id.volumeEnhance, 7);
        sViewsWithIds.put(R.id.reduceVolumeIv, 8);
        sViewsWithIds.put(R.id.volumeSeekbar, 9);
        sViewsWithIds.put(R.id.addVolumeIv, 10);
        sViewsWithIds.put(R.id.deviceRemoteSound, 11);
        sViewsWithIds.put(R.id.micEnhance, 12);
        sViewsWithIds.put(R.id.micReduceIv, 13);
        sViewsWithIds.put(R.id.micAddIv, 14);
        sViewsWithIds.put(R.id.settingLayout, 15);
        sViewsWithIds.put(R.id.warningIv, 16);
        sViewsWithIds.put(R.id.warningText, 17);
        sViewsWithIds.put(R.id.goToSetting, 18);
        sViewsWithIds.put(R.id.version, 19);
        sViewsWithIds.put(R.id.close, 20);
    }

    @NonNull
    public final android.widget.ImageView addVolumeIv;
    @NonNull
    public final android.widget.ImageView cameraIv;
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.support.constraint.ConstraintLayout deviceRemoteSound;
    @NonNull
    public final android.support.constraint.ConstraintLayout deviceSound;
    @NonNull
    public final TextView goToSetting;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageView micAddIv;
    @NonNull
    public final TextView micEnhance;
    @NonNull
    public final android.widget.ImageView micIv;
    @NonNull
    public final android.widget.ImageView micReduceIv;
    @NonNull
    public final TextView micTv;
    @NonNull
    public final TextView perTag;
    @NonNull
    public final android.widget.ImageView reduceVolumeIv;
    @NonNull
    public final LinearLayout settingLayout;
    @NonNull
    public final TextView version;
    @NonNull
    public final TextView volume;
    @NonNull
    public final TextView volumeEnhance;
    @NonNull
    public final SeekBar volumeSeekbar;
    @NonNull
    public final android.widget.ImageView warningIv;
    @NonNull
    public final TextView warningText;
    @Nullable
    private int mVolume;
    private long mDirtyFlags = -1L;

    public EtthreePopupSettingDialogBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 21 slots cover indices 0 through 20, the highest index listed in sViewsWithIds. Each
        // cast below must match the view type at that slot, or construction throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.addVolumeIv = (android.widget.ImageView) bindings[10];
        this.cameraIv = (android.widget.ImageView) bindings[5];
        this.close = (android.widget.ImageView) bindings[20];
        this.deviceRemoteSound = (android.support.constraint.ConstraintLayout) bindings[11];
        this.deviceSound = (android.support.constraint.ConstraintLayout) bindings[6];
        this.goToSetting = (TextView) bindings[18];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.micAddIv = (android.widget.ImageView) bindings[14];
        this.micEnhance = (TextView) bindings[12];
        this.micIv = (android.widget.ImageView) bindings[3];
        this.micReduceIv = (android.widget.ImageView) bindings[13];
        this.micTv = (TextView) bindings[4];
        this.perTag = (TextView) bindings[2];
        this.reduceVolumeIv = (android.widget.ImageView) bindings[8];
        this.settingLayout = (LinearLayout) bindings[15];
        this.version = (TextView) bindings[19];
        // volume is the only view whose content executeBindings writes. The other views are
        // exposed for callers to use directly.
        this.volume = (TextView) bindings[1];
        this.volume.setTag(null);
        this.volumeEnhance = (TextView) bindings[7];
        this.volumeSeekbar = (SeekBar) bindings[9];
        this.warningIv = (android.widget.ImageView) bindings[16];
        this.warningText = (TextView) bindings[17];
        setRootTag(root);
        // Sets dirty bit 0x2, so the first pass writes the text even if setVolume is never called.
        // In that case it shows "0", the default of mVolume.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flags instead of OR-ing them, which replaces a pending 0x1. The 0x3 mask
            // in executeBindings covers both bits, so the text is refreshed either way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that setVolume and executeBindings use to change
        // them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 26 is accepted, the same id that setVolume notifies. The cast unboxes to int, so
        // a null or non-Integer argument throws.
        if (26 == variableId) {
            setVolume((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound, so a field change never marks anything dirty.
        return false;
    }

    public void setVolume(int Volume) {
        this.mVolume = Volume;
        // The value is stored before the lock is taken. Only the flag word needs the lock, because
        // executeBindings reads and clears it under the same monitor.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public int getVolume() {
        return mVolume;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the flags and clears them in one locked step. A setVolume that runs later in
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int volume = this.mVolume;
        java.lang.String volumeJavaLangStringNull = null;

        // Mask 0x3 matches either the volume bit or the invalidate-all bit. Example: right after
        // construction dirtyFlags is 0x2, 0x2 & 0x3 is non-zero, and the view gets
        // String.valueOf(0), which is "0".
        if ((dirtyFlags & 0x3L) != 0) {


                volumeJavaLangStringNull = java.lang.String.valueOf(volume);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.volume, volumeJavaLangStringNull);
        }
    }
    @NonNull
    public static EtthreePopupSettingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component; the overload below does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EtthreePopupSettingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches the result to root only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<EtthreePopupSettingDialogBinding>inflate(inflater, com.galdetec.welvitra.R.layout.etthree_popup_setting_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EtthreePopupSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EtthreePopupSettingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and binds the new tree
        // through bind.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.etthree_popup_setting_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static EtthreePopupSettingDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EtthreePopupSettingDialogBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, for example a view inflated from
        // another layout, by throwing RuntimeException.
        if (!"layout/etthree_popup_setting_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EtthreePopupSettingDialogBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): volume
        flag 1 (0x2L): null
    flag mapping end*/
}
