/*
 * Binds the activity_activity_message layout by mapping the inflated view tree into an indexed
 * array and keeping typed references to the root, an inner container, an included public header
 * binding and a status bar spacer. The static tables tell mapBindings which slot each view goes
 * in, and the constructor then marks everything dirty so the first rebind also refreshes the
 * header. No variables are stored, so setVariable and executeBindings only pass work through to
 * the header. Instances come from the inflate and bind factories, which check the root tag first.
 */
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
import android.widget.LinearLayout;

import com.galdetec.welvitra.R;

public class ActivityActivityMessageBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final LayoutHeaderPublicBinding mboundView11;
    // views
    @NonNull
    public final View statusBarFix;

    private long mDirtyFlags;

    static {
        // Four slots: 0 is the root, 1 the inner LinearLayout, 2 the included header binding and 3
        // the status bar view; setIncludes says the include sits inside slot 1 and its binding
        // lands in slot 2.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"layout_header_public"}, new int[]{2}, new int[]{R.layout.layout_header_public});
        sViewsWithIds = new SparseIntArray();
        // The status bar view carries an id but no expressions, so it is found by id and put in
        // slot 3.
        sViewsWithIds.put(R.id.status_bar_fix, 3);
    }

    public ActivityActivityMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0);
        // All bits set to -1 so no part counts as clean while the views are being mapped.
        mDirtyFlags = -1;
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // Clears the tag the layout used to locate this view, now that the reference is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = ((LinearLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutHeaderPublicBinding) bindings[2];
        // Makes this binding the header's container so the header's rebind requests go through
        // this binding's rebind cycle.
        setContainedBinding(mboundView11);
        this.statusBarFix = ((View) bindings[3]);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses, so it is assigned rather than OR-ed.
            mDirtyFlags = 0x1L;
        }
        // The header is invalidated too, because its bindings only run from executeBindingsOn
        // below.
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
        // A change waiting in the header also counts as pending here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header observes with the same lifecycle owner as this binding.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that arrives during binding
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings in this same pass.
        executeBindingsOn(mboundView11);
    }
    @NonNull
    public static ActivityActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag before building the binding.
        return bind(inflater.inflate(R.layout.activity_activity_message, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id and may attach the view to
        // root.
        return (ActivityActivityMessageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_activity_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityActivityMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityActivityMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's tag, including a null tag, is rejected with a
        // RuntimeException.
        if (!"layout/activity_activity_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityActivityMessageBinding(bindingComponent, view);
    }
}
