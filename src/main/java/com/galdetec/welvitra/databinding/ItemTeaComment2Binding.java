/*
 * Gives typed access to the views of the item_tea_comment2 layout: a no-error TextView, a word
 * container with a number, and a wrong and a right pair of image and text. Nothing is data-bound,
 * so setVariable ignores its arguments and executeBindings only resets the dirty flags. Callers
 * set text, images and visibility on the public fields directly after creating an instance through
 * inflate or bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;

public class ItemTeaComment2Binding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Seven id-only views take slots 1 to 7 of the 8-slot array; the root takes slot 0 and has
        // no id entry.
        sViewsWithIds.put(R.id.noErrorTv, 1);
        sViewsWithIds.put(R.id.wordLayout, 2);
        sViewsWithIds.put(R.id.num, 3);
        sViewsWithIds.put(R.id.wrongImg, 4);
        sViewsWithIds.put(R.id.wrongTxt, 5);
        sViewsWithIds.put(R.id.rightImg, 6);
        sViewsWithIds.put(R.id.rightTxt, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView noErrorTv;
    @NonNull
    public final TextView num;
    @NonNull
    public final ImageView rightImg;
    @NonNull
    public final TextView rightTxt;
    @NonNull
    public final RelativeLayout wordLayout;
    @NonNull
    public final ImageView wrongImg;
    @NonNull
    public final TextView wrongTxt;

    // = Dirty Flag =
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemTeaComment2Binding(@NonNull DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts below depend on the view type the layout places at each slot; for example,
        // slots 4 and 6 must be ImageViews.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is the only one cleared; the child views keep theirs because the binding
        // never writes to them.
        this.mboundView0.setTag(null);
        this.noErrorTv = (TextView) bindings[1];
        this.num = (TextView) bindings[3];
        this.rightImg = (ImageView) bindings[6];
        this.rightTxt = (TextView) bindings[7];
        this.wordLayout = (RelativeLayout) bindings[2];
        this.wrongImg = (ImageView) bindings[4];
        this.wrongTxt = (TextView) bindings[5];
        setRootTag(root);
        // This sets flag 0x1 and asks for a rebind; that pass only clears the flag, since there is
        // nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is used because there is no variable to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True only between invalidateAll and the next executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps no value, so no variable reaches the views.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps hasPendingBindings consistent with a concurrent
            // invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTeaComment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());    }

    @NonNull
    public static ItemTeaComment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_tea_comment2 under the given parent through DataBindingUtil with the given
        // component.
        return DataBindingUtil.<ItemTeaComment2Binding>inflate(inflater, com.galdetec.welvitra.R.layout.item_tea_comment2, root, attachToRoot, bindingComponent);    }

    @NonNull
    public static ItemTeaComment2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());    }

    @NonNull
    public static ItemTeaComment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, so the caller must add the view to a
        // parent; the tag check then runs in bind.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.item_tea_comment2, null, false), bindingComponent);    }

    @NonNull
    public static ItemTeaComment2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());    }

    @NonNull
    public static ItemTeaComment2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the item_tea_comment2 root tag, including a null tag,
        // with a RuntimeException.
        if (!"layout/item_tea_comment2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTeaComment2Binding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked fields, a field change never causes a rebind.
        return false;
    }
}
