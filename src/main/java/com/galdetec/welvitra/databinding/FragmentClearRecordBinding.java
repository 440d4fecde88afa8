/*
 * Binds the clear-record fragment layout: a root LinearLayout with an included header layout, plus
 * a RecyclerView, three Buttons and several layouts and views reached by id. No variables are
 * declared, so the class only locates those views and keeps the included header binding in step.
 * It forwards invalidation, pending-binding checks, the lifecycle owner and each binding pass to
 * the header binding. The static inflate and bind methods build instances from the
 * fragment_clear_record layout, checking the root tag first.
 */
package com.galdetec.welvitra.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;

public class FragmentClearRecordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots; the view in slot 0 contains the layout_header_public include, whose
        // binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"layout_header_public"}, new int[] {1}, new int[] {R.layout.layout_header_public});
        // Views reached by id alone fill slots 2 to 10, matching the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlNoFile, 2);
        sViewsWithIds.put(R.id.nonet, 3);
        sViewsWithIds.put(R.id.no_network_view_tv, 4);
        sViewsWithIds.put(R.id.llListFile, 5);
        sViewsWithIds.put(R.id.fileRecyclerView, 6);
        sViewsWithIds.put(R.id.ll_bottom_dialog, 7);
        sViewsWithIds.put(R.id.tvBottomLeft, 8);
        sViewsWithIds.put(R.id.tvBottomRight, 9);
        sViewsWithIds.put(R.id.tvBottomUpload, 10);
    }

    /**
     * The constructor's invalidateAll replaces the all-ones start value with 0x1, the only bit
     * this class uses.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RecyclerView fileRecyclerView;
    @NonNull
    public final LinearLayout llBottomDialog;
    @NonNull
    public final LinearLayout llListFile;
    @Nullable
    private final LayoutHeaderPublicBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final TextView noNetworkViewTv;
    @NonNull
    public final ImageView nonet;
    @NonNull
    public final RelativeLayout rlNoFile;
    @NonNull
    public final Button tvBottomLeft;
    @NonNull
    public final Button tvBottomRight;
    @NonNull
    public final Button tvBottomUpload;

    public FragmentClearRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree into the 11-slot array; if the layout's slot order differs, the
        // casts below throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.fileRecyclerView = (RecyclerView) bindings[6];
        this.llBottomDialog = (LinearLayout) bindings[7];
        this.llListFile = (LinearLayout) bindings[5];
        this.mboundView0 = (LayoutHeaderPublicBinding) bindings[1];
        // Registers the header binding as a child so its passes run from this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the lookup tag on the root LinearLayout.
        this.mboundView01.setTag(null);
        this.noNetworkViewTv = (TextView) bindings[4];
        this.nonet = (ImageView) bindings[3];
        this.rlNoFile = (RelativeLayout) bindings[2];
        this.tvBottomLeft = (Button) bindings[8];
        this.tvBottomRight = (Button) bindings[9];
        this.tvBottomUpload = (Button) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The header is invalidated too, so a full refresh also rebinds the included header.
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
        // Pending work in the header counts as pending here.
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
    public static FragmentClearRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentClearRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the optional parent and creates the binding for this
        // layout.
        return DataBindingUtil.<FragmentClearRecordBinding>inflate(inflater, com.galdetec.welvitra.R.layout.fragment_clear_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentClearRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentClearRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.fragment_clear_record, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentClearRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentClearRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag fails here with a RuntimeException rather
        // than with a bad cast in the constructor.
        if (!"layout/fragment_clear_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentClearRecordBinding(bindingComponent, view);
    }
}
