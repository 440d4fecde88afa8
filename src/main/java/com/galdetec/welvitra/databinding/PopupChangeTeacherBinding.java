/*
 * Shows a teacher change in a popup from a ChangeTeacherInfo: release time, name, and the old and
 * new teacher names as text, plus both teachers' pictures loaded through
 * DataBindingConvert.loadTeacherImage. setInfo stores the object, sets a dirty bit and requests a
 * rebind. executeBindings reads six getters together and writes four texts and two images.
 * changeArrow, courseCancel and teaConfirm are public fields for callers, while the root and the
 * bound text views are private. Every inflate and bind helper ends in the constructor after the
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
import com.galdetec.welvitra.data.bean.ChangeTeacherInfo;
import com.galdetec.welvitra.utils.DataBindingConvert;

public class PopupChangeTeacherBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 7 to 9 are the views with ids and no bound value. Slots 1 to 6 are the bound views
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.change_arrow, 7);
        sViewsWithIds.put(R.id.course_cancel, 8);
        sViewsWithIds.put(R.id.tea_confirm, 9);
    }
    // views
    @NonNull
    public final ImageView changeArrow;
    @NonNull
    public final TextView courseCancel;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final ImageView newTeaPic;
    @NonNull
    public final ImageView oldTeaPic;
    @NonNull
    public final TextView teaConfirm;
    // variables
    @Nullable
    private ChangeTeacherInfo mInfo;

    public PopupChangeTeacherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 10 slots are the root, six bound views (four texts and two images) and three views
        // with ids only.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.changeArrow = (ImageView) bindings[7];
        this.courseCancel = (TextView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.newTeaPic = (ImageView) bindings[5];
        // Both teacher image views are bound, so their tags are cleared like the text views.
        // changeArrow, courseCancel and teaConfirm are not bound and are left as they are.
        this.newTeaPic.setTag(null);
        this.oldTeaPic = (ImageView) bindings[3];
        this.oldTeaPic.setTag(null);
        this.teaConfirm = (TextView) bindings[9];
        setRootTag(root);
        // invalidateAll sets bit 0x2, so the first pass calls loadTeacherImage for both pictures
        // even when info is null, passing null paths.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces a pending 0x1 bit, but 0x2 still matches the 0x3 mask,
                // so a full pass follows.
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
        // A value of another type for info throws ClassCastException; any other id returns false
        // and nothing changes.
        if (BR.info == variableId) {
            setInfo((ChangeTeacherInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the info, marks bit 0x1 and notifies listeners of info. The views change only when
     * executeBindings runs.
     */
    public void setInfo(@Nullable ChangeTeacherInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Nullable
    public ChangeTeacherInfo getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset under the lock, so a setInfo call during binding leaves a
        // new bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoOldTeacherPic = null;
        java.lang.String infoName = null;
        java.lang.String infoNewTeacherPic = null;
        java.lang.String infoReleaseTime = null;
        java.lang.String infoOldTeacherName = null;
        java.lang.String infoNewTeacherName = null;
        com.galdetec.welvitra.data.bean.ChangeTeacherInfo info = mInfo;
                // Example: after setInfo(null) the flags hold 0x1, 0x1 & 0x3 is nonzero, and with
                // no info the six locals stay null, so every text is set to null and both image
                // loads get null.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (info != null) {
                        // read info.oldTeacherPic
                        infoOldTeacherPic = info.getOldTeacherPic();
                        // read info.name
                        infoName = info.getName();
                        // read info.newTeacherPic
                        infoNewTeacherPic = info.getNewTeacherPic();
                        // read info.releaseTime
                        infoReleaseTime = info.getReleaseTime();
                        // read info.oldTeacherName
                        infoOldTeacherName = info.getOldTeacherName();
                        // read info.newTeacherName
                        infoNewTeacherName = info.getNewTeacherName();
                    }
                }
        // A single flag covers all six views, so both images are loaded again on every pass, even
        // when only the text values changed.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, infoReleaseTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, infoOldTeacherName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, infoNewTeacherName);
            // The new picture is written before the old one, but each call targets only its own
            // ImageView.
            DataBindingConvert.loadTeacherImage(this.newTeaPic, infoNewTeacherPic);
            DataBindingConvert.loadTeacherImage(this.oldTeaPic, infoOldTeacherPic);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
        flag mapping end*/
    @NonNull
    public static PopupChangeTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This helper uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupChangeTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation and the binding lookup are handed to DataBindingUtil with this popup's layout
        // resource.
        return DataBindingUtil.<PopupChangeTeacherBinding>inflate(inflater, com.galdetec.welvitra.R.layout.popup_change_teacher, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopupChangeTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupChangeTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The tree is inflated with no parent, so no parent layout params apply, and bind checks
        // the tag and wraps it.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.popup_change_teacher, null, false), bindingComponent);
    }
    @NonNull
    public static PopupChangeTeacherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupChangeTeacherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this popup's exact tag string. Any other tag, including null after a
        // binding has cleared it, fails with a RuntimeException that names the tag found.
        if (!"layout/popup_change_teacher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupChangeTeacherBinding(bindingComponent, view);
    }
}
