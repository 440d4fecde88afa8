/*
 * Binds the clear-memory fragment layout, a root LinearLayout holding an included header layout
 * and several views exposed by id. It declares no variables, so its work is to locate the views
 * and keep the included header binding in step. Invalidation, pending-binding checks, the
 * lifecycle owner and every binding pass are forwarded to the header binding. The static inflate
 * and bind methods build instances from the fragment_clear_memory layout and check the root tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galdetec.welvitra.R;

public class FragmentClearMemoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots; this entry says the view in slot 0 contains the layout_header_public include,
        // whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_header_public"}, new int[] {1}, new int[] {R.layout.layout_header_public});
        // Views reached by id alone fill slots 2 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout3, 2);
        sViewsWithIds.put(R.id.layout_clear_recorder, 3);
        sViewsWithIds.put(R.id.imageView1, 4);
        sViewsWithIds.put(R.id.layout_clear_other, 5);
    }

    /**
     * The constructor's invalidateAll replaces the all-ones start value with 0x1, the only bit
     * this class uses.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final RelativeLayout layoutClearOther;
    @NonNull
    public final RelativeLayout layoutClearRecorder;
    @NonNull
    public final LinearLayout linearLayout3;
    @Nullable
    private final LayoutHeaderPublicBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;

    public FragmentClearMemoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageView1 = (ImageView) bindings[4];
        this.layoutClearOther = (RelativeLayout) bindings[5];
        this.layoutClearRecorder = (RelativeLayout) bindings[3];
        this.linearLayout3 = (LinearLayout) bindings[2];
        this.mboundView0 = (LayoutHeaderPublicBinding) bindings[1];
        // Registers the header binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the lookup tag on the root LinearLayout.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The header is invalidated too, so a full refresh here also rebinds the included header.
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
        // Pending work in the header counts as pending for this binding.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as set while storing nothing, because this class holds no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the header so both bindings follow one lifecycle.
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
            // Clearing the bit is the only own work; the pass then runs the header's pending
            // bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }
    @NonNull
    public static FragmentClearMemoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentClearMemoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the optional parent and creates the binding for this
        // layout.
        return DataBindingUtil.<FragmentClearMemoryBinding>inflate(inflater, com.galdetec.welvitra.R.layout.fragment_clear_memory, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentClearMemoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentClearMemoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.fragment_clear_memory, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentClearMemoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentClearMemoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag fails here with a RuntimeException rather
        // than with a bad cast in the constructor.
        if (!"layout/fragment_clear_memory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentClearMemoryBinding(bindingComponent, view);
    }
}
