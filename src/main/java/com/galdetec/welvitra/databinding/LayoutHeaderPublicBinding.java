/*
 * Gives typed fields for the views of a header layout: a left back area with icon and text, two
 * tab labels, a right area with progress bar, icon and text, and a shadow view. No variables or
 * expressions are bound. The constructor picks each view out of the mapBindings array by its slot
 * and schedules a bind, and executeBindings only clears the single dirty bit. Callers work on the
 * public fields directly. Every static inflate and bind helper reaches the constructor after the
 * root tag check.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;

public class LayoutHeaderPublicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids take slots 1 to 10 in the mapBindings array, and slot 0 is the root, so the array
        // size in the constructor must be 11.
        sViewsWithIds.put(R.id.linearLayout_header_public_back, 1);
        sViewsWithIds.put(R.id.iv_left, 2);
        sViewsWithIds.put(R.id.tv_left, 3);
        sViewsWithIds.put(R.id.tv_header_tab1, 4);
        sViewsWithIds.put(R.id.tv_header_tab2, 5);
        sViewsWithIds.put(R.id.right_Layout, 6);
        sViewsWithIds.put(R.id.loading_data, 7);
        sViewsWithIds.put(R.id.iv_right, 8);
        sViewsWithIds.put(R.id.tv_right, 9);
        sViewsWithIds.put(R.id.view_shadow, 10);
    }
    // views
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final RelativeLayout layoutHeaderPublic;
    @NonNull
    public final LinearLayout linearLayoutHeaderPublicBack;
    @NonNull
    public final ProgressBar loadingData;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final TextView tvHeaderTab1;
    @NonNull
    public final TextView tvHeaderTab2;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final View viewShadow;

    public LayoutHeaderPublicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 11 slots are the root at 0 plus the ten ids listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivLeft = (ImageView) bindings[2];
        this.ivRight = (ImageView) bindings[8];
        this.layoutHeaderPublic = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared. The other views are found by id, and their tags are left
        // untouched here.
        this.layoutHeaderPublic.setTag(null);
        this.linearLayoutHeaderPublicBack = (LinearLayout) bindings[1];
        this.loadingData = (ProgressBar) bindings[7];
        this.rightLayout = (LinearLayout) bindings[6];
        this.tvHeaderTab1 = (TextView) bindings[4];
        this.tvHeaderTab2 = (TextView) bindings[5];
        this.tvLeft = (TextView) bindings[3];
        this.tvRight = (TextView) bindings[9];
        this.viewShadow = (View) bindings[10];
        setRootTag(root);
        // After this call hasPendingBindings reports true until the first executeBindings clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as the writers makes a flag set on another thread visible
        // here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the argument is ignored and the result is true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Binding only resets the flags, because no view here takes a value from an expression.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
    @NonNull
    public static LayoutHeaderPublicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This helper uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutHeaderPublicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation and the binding lookup are handed to DataBindingUtil with this header's layout
        // resource.
        return DataBindingUtil.<LayoutHeaderPublicBinding>inflate(inflater, com.galdetec.welvitra.R.layout.layout_header_public, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutHeaderPublicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutHeaderPublicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The tree is inflated without a parent, so no parent layout params apply before bind
        // wraps it.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.layout_header_public, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutHeaderPublicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutHeaderPublicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag, including one whose tag a binding has already cleared,
        // throws a RuntimeException that shows the tag it found.
        if (!"layout/layout_header_public_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutHeaderPublicBinding(bindingComponent, view);
    }
}
