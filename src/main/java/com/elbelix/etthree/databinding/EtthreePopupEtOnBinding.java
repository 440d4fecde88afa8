/*
 * Ties a small popup layout to typed fields: a ConstraintLayout root in slot 0, the ImageView
 * onClass in slot 1 and the TextView onClassTv in slot 2, per the static id table. Instances come
 * either from DataBindingUtil.inflate or from detached inflation followed by bind, which rejects a
 * view whose tag does not name this layout. There are no variables, so the dirty flag only marks
 * the initial pending rebind.
 */
package com.elbelix.etthree.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbelix.etthree.R;

public class EtthreePopupEtOnBinding extends ViewDataBinding {
    @NonNull
    private final ConstraintLayout mboundView0;
    public final ImageView onClass;
    public final TextView onClassTv;
    /**
     * -1 until the constructor's invalidateAll sets it to 1, and 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes ;
    @Nullable
    private static final SparseIntArray sViewsWithIds ;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers have to match the indexes cast in the constructor. Slot 0 is the
        // root.
        sViewsWithIds.put(R.id.onClass, 1);
        sViewsWithIds.put(R.id.onClassTv, 2);
    }
    
    public EtthreePopupEtOnBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus onClass and onClassTv.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root tag once bind has checked it, before setRootTag stores this binding on
        // the view.
        this.mboundView0.setTag(null);
        this.onClass = (android.widget.ImageView) bindings[1];
        this.onClassTv = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used because the layout has no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the flags.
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
            // Takes and zeroes the flags under the lock. No expressions exist to apply afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static EtthreePopupEtOnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EtthreePopupEtOnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (EtthreePopupEtOnBinding) DataBindingUtil.inflate(inflater,
                com.galdetec.welvitra.R.layout.etthree_popup_et_on, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EtthreePopupEtOnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EtthreePopupEtOnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag in bind. The caller
        // must attach the root itself.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.etthree_popup_et_on, null, false), bindingComponent);
    }

    @NonNull
    public static EtthreePopupEtOnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EtthreePopupEtOnBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails here with a RuntimeException that quotes the
        // tag.
        if (!"layout/etthree_popup_et_on_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EtthreePopupEtOnBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and ignores the value.
        return true;
    }

}
