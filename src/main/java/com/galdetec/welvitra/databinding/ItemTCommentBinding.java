/*
 * Gives typed access to the two id-bearing TextViews and the RelativeLayout root of the
 * item_t_comment layout. No variables or expressions are bound, so executeBindings only clears the
 * dirty flags. Callers fill the views themselves after getting an instance from inflate or bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;

public class ItemTCommentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Both TextViews are reached by id only, in slots 1 and 2 of the 3-slot array built in the
        // constructor; slot 0 is the root.
        sViewsWithIds.put(R.id.typeName, 1);
        sViewsWithIds.put(R.id.commentListTv, 2);
    }
    // views
    @NonNull
    public final TextView commentListTv;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView typeName;

    // = Dirty Flag =
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemTCommentBinding(@NonNull DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.commentListTv = (TextView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the two TextViews keep theirs because the binding never
        // writes to them.
        this.mboundView0.setTag(null);
        this.typeName = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing else sets a flag; after the constructor
                // calls this, hasPendingBindings stays true until the next executeBindings clears
                // it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value but stores nothing, so setting a variable has no effect on the
        // views.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock so that hasPendingBindings reports false
        // afterwards; no view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());    }

    @NonNull
    public static ItemTCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTCommentBinding>inflate(inflater, com.galdetec.welvitra.R.layout.item_t_comment, root, attachToRoot, bindingComponent);    }

    @NonNull
    public static ItemTCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());    }

    @NonNull
    public static ItemTCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.item_t_comment, null, false), bindingComponent);    }

    @NonNull
    public static ItemTCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());    }

    @NonNull
    public static ItemTCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view is the root of item_t_comment, tagged as that layout.
        if (!"layout/item_t_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTCommentBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, so this never asks for a rebind.
        return false;
    }
}
