/*
 * Binds the class-preference layout to typed view fields and has no data variables of its own. The
 * static tables tell mapBindings which slot each view with an id and the included header occupy,
 * and the constructor casts each slot to its field. Callers get an instance through the inflate
 * and bind factories. Rebinding only passes through to the included header binding: invalidateAll
 * sets a single dirty bit, and executeBindings clears that bit before it runs the header's
 * bindings.
 */
package com.galdetec.welvitra.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galdetec.welvitra.R;

public class ActivityClassPreferenceBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized 26 to match the bindings array, so slots run from 0 through 25. Slot
        // 1 is the view that hosts the include, and slot 2 receives the header's binding object.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"layout_header_public"},
            new int[] {2},
            new int[] {com.galdetec.welvitra.R.layout.layout_header_public});
        // Maps each view id to a fixed slot from 3 through 25, so the constructor can read, for
        // example, radioGroup1 from bindings[6] and radio53 from bindings[25]. Slots 0 and 1 are
        // not listed because the root and the include host are located without ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_fix, 3);
        sViewsWithIds.put(R.id.setting1, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.radioGroup1, 6);
        sViewsWithIds.put(R.id.radio11, 7);
        sViewsWithIds.put(R.id.radio12, 8);
        sViewsWithIds.put(R.id.setting2, 9);
        sViewsWithIds.put(R.id.line2, 10);
        sViewsWithIds.put(R.id.radio21, 11);
        sViewsWithIds.put(R.id.radio22, 12);
        sViewsWithIds.put(R.id.setting3, 13);
        sViewsWithIds.put(R.id.line3, 14);
        sViewsWithIds.put(R.id.radio31, 15);
        sViewsWithIds.put(R.id.radio32, 16);
        sViewsWithIds.put(R.id.setting4, 17);
        sViewsWithIds.put(R.id.line4, 18);
        sViewsWithIds.put(R.id.radio41, 19);
        sViewsWithIds.put(R.id.radio42, 20);
        sViewsWithIds.put(R.id.setting5, 21);
        sViewsWithIds.put(R.id.line5, 22);
        sViewsWithIds.put(R.id.radio51, 23);
        sViewsWithIds.put(R.id.radio52, 24);
        sViewsWithIds.put(R.id.radio53, 25);
    }
    // views
    @NonNull
    public final android.widget.TextView line;
    @NonNull
    public final android.widget.TextView line2;
    @NonNull
    public final android.widget.TextView line3;
    @NonNull
    public final android.widget.TextView line4;
    @NonNull
    public final android.widget.TextView line5;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The header binding sits in slot 2. Every invalidate, pending check, lifecycle change and
     * execute pass is forwarded to it, so it must be assigned before any of those run.
     */
    @Nullable
    private final com.galdetec.welvitra.databinding.LayoutHeaderPublicBinding mboundView11;
    @NonNull
    public final android.widget.RadioButton radio11;
    @NonNull
    public final android.widget.RadioButton radio12;
    @NonNull
    public final android.widget.RadioButton radio21;
    @NonNull
    public final android.widget.RadioButton radio22;
    @NonNull
    public final android.widget.RadioButton radio31;
    @NonNull
    public final android.widget.RadioButton radio32;
    @NonNull
    public final android.widget.RadioButton radio41;
    @NonNull
    public final android.widget.RadioButton radio42;
    @NonNull
    public final android.widget.RadioButton radio51;
    @NonNull
    public final android.widget.RadioButton radio52;
    @NonNull
    public final android.widget.RadioButton radio53;
    @NonNull
    public final android.widget.RadioGroup radioGroup1;
    @NonNull
    public final android.widget.RelativeLayout setting1;
    @NonNull
    public final android.widget.RelativeLayout setting2;
    @NonNull
    public final android.widget.RelativeLayout setting3;
    @NonNull
    public final android.widget.RelativeLayout setting4;
    @NonNull
    public final android.widget.RelativeLayout setting5;
    @NonNull
    public final android.view.View statusBarFix;

    /**
     * Starting at -1L makes every bit read as dirty until the constructor's invalidateAll narrows
     * the value to 0x1, the only bit this class uses.
     */
    private long mDirtyFlags = -1L;

    public ActivityClassPreferenceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 26 must equal the table size above, because every index cast below has to fall
        // within 0 to 25.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.line = (android.widget.TextView) bindings[5];
        this.line2 = (android.widget.TextView) bindings[10];
        this.line3 = (android.widget.TextView) bindings[14];
        this.line4 = (android.widget.TextView) bindings[18];
        this.line5 = (android.widget.TextView) bindings[22];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapBindings has found this view, its binding tag has done its job and is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.galdetec.welvitra.databinding.LayoutHeaderPublicBinding) bindings[2];
        // Registers the header as contained by this binding; executeBindingsOn later drives it
        // through that link.
        setContainedBinding(this.mboundView11);
        this.radio11 = (android.widget.RadioButton) bindings[7];
        this.radio12 = (android.widget.RadioButton) bindings[8];
        this.radio21 = (android.widget.RadioButton) bindings[11];
        this.radio22 = (android.widget.RadioButton) bindings[12];
        this.radio31 = (android.widget.RadioButton) bindings[15];
        this.radio32 = (android.widget.RadioButton) bindings[16];
        this.radio41 = (android.widget.RadioButton) bindings[19];
        this.radio42 = (android.widget.RadioButton) bindings[20];
        this.radio51 = (android.widget.RadioButton) bindings[23];
        this.radio52 = (android.widget.RadioButton) bindings[24];
        this.radio53 = (android.widget.RadioButton) bindings[25];
        this.radioGroup1 = (android.widget.RadioGroup) bindings[6];
        this.setting1 = (android.widget.RelativeLayout) bindings[4];
        this.setting2 = (android.widget.RelativeLayout) bindings[9];
        this.setting3 = (android.widget.RelativeLayout) bindings[13];
        this.setting4 = (android.widget.RelativeLayout) bindings[17];
        this.setting5 = (android.widget.RelativeLayout) bindings[21];
        this.statusBarFix = (android.view.View) bindings[3];
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass also runs the header's
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under this object's lock because executeBindings reads and clears
        // the same field under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The header is invalidated as well, so its own bindings are marked dirty together with
        // this binding's bit.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because this binding is the one that
        // runs the header's bindings.
        if (mboundView11.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so that the header observes the same lifecycle as this binding.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observable fields, so there is never a field change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a bit set by
            // invalidateAll after this point survives for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView11);
    }

    @NonNull
    public static ActivityClassPreferenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. This overload and the next one inflate into
        // the given parent and attach to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassPreferenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityClassPreferenceBinding>inflate(inflater, com.galdetec.welvitra.R.layout.activity_class_preference, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityClassPreferenceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassPreferenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the new root is checked against
        // the expected layout tag like any view passed to bind directly.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.activity_class_preference, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityClassPreferenceBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassPreferenceBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_class_preference_0". A view from any other
        // layout fails here with a RuntimeException that names the tag that was found.
        if (!"layout/activity_class_preference_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityClassPreferenceBinding(bindingComponent, view);
    }
}
