/*
 * Holds typed references to the views of the activity_main layout and tracks whether a rebind is
 * pending. The layout binds no variables, so a rebind only clears the dirty flag. Construction
 * maps the root's tagged children into an array by slot index, casts each slot to its view type,
 * then marks everything dirty. The static inflate overloads either go through DataBindingUtil or
 * inflate the layout directly and hand the view to bind, which accepts only a view carrying this
 * layout's tag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.views.BottomBar;

public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView bookImageView;
    @NonNull
    public final BottomBar bottomBar;
    @NonNull
    public final FrameLayout fContainer;
    @NonNull
    public final FrameLayout mainFrame;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps view ids to slots in the array built by mapBindings; no id maps to slot 0 because
        // that slot is the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.f_container, 1);
        sViewsWithIds.put(R.id.bottomBar, 2);
        sViewsWithIds.put(R.id.bookImageView, 3);
    }

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit until invalidateAll below narrows the flags to 1.
        this.mDirtyFlags = -1;
        // 4 is the slot count, the root at 0 plus the three id-mapped views, so each cast below
        // reads the index given in sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bookImageView = (ImageView) bindings[3];
        this.bottomBar = (BottomBar) bindings[2];
        this.fContainer = (FrameLayout) bindings[1];
        this.mainFrame = (FrameLayout) bindings[0];
        // Clears the tag the mapping step read on the root view.
        this.mainFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the constructor's initial state, counts as pending until
            // executeBindings resets it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // With no bound expressions, a rebind only resets the flags to 0, which is what makes
            // hasPendingBindings return false.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then relies on bind to check the root's layout
        // tag.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag names this layout and its variant 0; any other tag, null included, throws rather
        // than casting an unrelated view hierarchy.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
