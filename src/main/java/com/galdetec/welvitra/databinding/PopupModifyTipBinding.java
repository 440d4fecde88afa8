/*
 * Binds a tip popup with two text views, cancle and confirm, and no variables. The constructor
 * maps three slots, exposes the two text views as fields, clears the root's tag and requests a
 * first bind. executeBindings only takes and clears the single dirty flag. The static inflate and
 * bind factories create instances after bind checks the layout's root tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;

public class PopupModifyTipBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Puts cancle in slot 1 and confirm in slot 2. Slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.cancle, 1);
        viewsWithIds.put(R.id.confirm, 2);
    }

    @NonNull
    public final TextView cancle;
    @NonNull
    public final TextView confirm;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long dirtyFlags = -1;

    public PopupModifyTipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root, cancle and confirm.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.cancle = (TextView) bindings[1];
        this.confirm = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is reset to null, while the two text views keep theirs.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only flag, marking that a bind is pending.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has consumed the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables. Every id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock is the full bind, so hasPendingBindings turns false afterwards.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static PopupModifyTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupModifyTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PopupModifyTipBinding>inflate(inflater, R.layout.popup_modify_tip, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PopupModifyTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupModifyTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.popup_modify_tip, null, false), bindingComponent);
    }
    @NonNull
    public static PopupModifyTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupModifyTipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not layout/popup_modify_tip_0, including a null tag, throws
        // RuntimeException with the tag found.
        if (!"layout/popup_modify_tip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupModifyTipBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
