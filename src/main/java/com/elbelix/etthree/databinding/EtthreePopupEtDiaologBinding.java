/*
 * Ties the views of the popup dialog layout to typed fields: a LinearLayout root in slot 0, then
 * TextViews for the message, cancel and confirm in slots 1 to 3, per the static id table.
 * Instances come either from DataBindingUtil.inflate or from detached inflation followed by bind,
 * which checks the root tag before constructing. With no variables in the layout, the dirty flag
 * only marks that the first rebind is pending.
 */
package com.elbelix.etthree.databinding;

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
import android.widget.TextView;

import com.elbelix.etthree.R;

public class EtthreePopupEtDiaologBinding extends ViewDataBinding {
    
    public final TextView errorCancel;
    public final TextView errorConfirm;
    public final TextView errorMsg;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 1, then executeBindings brings it
     * to 0.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes ;
    @Nullable
    private static final SparseIntArray sViewsWithIds ;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the mapped ids start at 1. The casts in the constructor
        // depend on these exact numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_msg, 1);
        sViewsWithIds.put(com.galdetec.welvitra.R.id.error_cancel, 2);
        sViewsWithIds.put(com.galdetec.welvitra.R.id.error_confirm, 3);
    }
    
    public EtthreePopupEtDiaologBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root plus the three mapped TextViews.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.errorCancel = (android.widget.TextView) bindings[2];
        this.errorConfirm = (android.widget.TextView) bindings[3];
        this.errorMsg = (android.widget.TextView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag was only needed for bind's check, so it is cleared before setRootTag
        // stores this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing else in this binding can become dirty.
                mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags under the same lock that invalidateAll writes under, so
            // hasPendingBindings returns false once this has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static EtthreePopupEtDiaologBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EtthreePopupEtDiaologBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (EtthreePopupEtDiaologBinding) DataBindingUtil.inflate(inflater,
                com.galdetec.welvitra.R.layout.etthree_popup_et_diaolog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EtthreePopupEtDiaologBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EtthreePopupEtDiaologBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, then goes through bind. The caller
        // must add the root view to a container.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.etthree_popup_et_diaolog, null, false),
                bindingComponent);
    }

    @NonNull
    public static EtthreePopupEtDiaologBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EtthreePopupEtDiaologBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from a different layout carries a different tag, and it is rejected here
        // with a RuntimeException that quotes that tag.
        if (!"layout/etthree_popup_et_diaolog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EtthreePopupEtDiaologBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and discards the value.
        return true;
    }

}
