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

/**
 * Binding for item_tea_comment, one corrected word: its number, the wrong and the right form, or
 * the no-error text. No variables are bound; all views are found by id.
 */
public class ItemTeaCommentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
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
    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemTeaCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noErrorTv = (TextView) bindings[1];
        this.num = (TextView) bindings[3];
        this.rightImg = (ImageView) bindings[6];
        this.rightTxt = (TextView) bindings[7];
        this.wordLayout = (RelativeLayout) bindings[2];
        this.wrongImg = (ImageView) bindings[4];
        this.wrongTxt = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTeaCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTeaCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTeaCommentBinding>inflate(inflater, R.layout.item_tea_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTeaCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTeaCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_tea_comment, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTeaCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTeaCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_tea_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTeaCommentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
