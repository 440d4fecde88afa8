/*
 * Ties the quit popup layout to typed fields: a ConstraintLayout root in slot 0, the TextViews
 * qTitle, qText, qline and vline, and two EStateButtons from the QMUI library, qcancle and
 * qconfirm, in slots 1 to 6 per the static id table. Instances come either from
 * DataBindingUtil.inflate or from detached inflation followed by bind, which checks the root tag
 * first. The layout has no variables, so the dirty flag only records that the first rebind is
 * still pending.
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
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.EStateButton;
import com.elbelix.etthree.R;

public class EtthreePopupEtQuitBinding extends ViewDataBinding {
    @NonNull
    private final ConstraintLayout mboundView0;
    public final TextView qText;
    public final TextView qTitle;
    public final EStateButton qcancle;
    public final EStateButton qconfirm;
    public final TextView qline;
    public final TextView vline;
    /**
     * -1 until the constructor's invalidateAll sets it to 1. executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes ;
    @Nullable
    private static final SparseIntArray sViewsWithIds ;
    static {
        sIncludes = null;
        // The slot numbers here have to match the bindings indexes the constructor casts. Slot 0
        // is kept for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qTitle, 1);
        sViewsWithIds.put(R.id.qText, 2);
        sViewsWithIds.put(R.id.qline, 3);
        sViewsWithIds.put(R.id.qcancle, 4);
        sViewsWithIds.put(R.id.vline, 5);
        sViewsWithIds.put(R.id.qconfirm, 6);
    }
    
    public EtthreePopupEtQuitBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root plus the six mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's tag has served bind's check, so it is cleared before setRootTag records this
        // binding on the view.
        this.mboundView0.setTag(null);
        this.qText = (android.widget.TextView) bindings[2];
        this.qTitle = (android.widget.TextView) bindings[1];
        // The layout must declare these two views as EStateButton, or the cast throws
        // ClassCastException while the binding is being built.
        this.qcancle = (com.qmuiteam.qmui.widget.roundwidget.EStateButton) bindings[4];
        this.qconfirm = (com.qmuiteam.qmui.widget.roundwidget.EStateButton) bindings[6];
        this.qline = (android.widget.TextView) bindings[3];
        this.vline = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing besides the initial bind can be dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings zeroes the flags.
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
            // Reads and clears the flags in one locked step. With no bound expressions, nothing
            // else follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static EtthreePopupEtQuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EtthreePopupEtQuitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (EtthreePopupEtQuitBinding) DataBindingUtil.inflate(inflater,
                com.galdetec.welvitra.R.layout.etthree_popup_et_quit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EtthreePopupEtQuitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EtthreePopupEtQuitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then applies bind's tag check. The
        // returned root still has to be added to a container.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.etthree_popup_et_quit, null, false), bindingComponent);
    }

    @NonNull
    public static EtthreePopupEtQuitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EtthreePopupEtQuitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag fails the check instead of throwing. A
        // view from another layout is rejected with a RuntimeException that shows its tag.
        if (!"layout/etthree_popup_et_quit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EtthreePopupEtQuitBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and discards the value.
        return true;
    }

}
