/*
 * Holds typed references to the views of activity_class_message: the public root container, an
 * inner LinearLayout, a private included header binding, a RecyclerView, a MultipleStatusView, a
 * TwinklingRefreshLayout and a status bar spacer. It stores no variables and observes no fields.
 * Its single dirty bit 0x1 only drives the header: invalidation, pending checks, lifecycle owner
 * and execution are passed on to it. The header binding is private, so callers cannot reach its
 * views through this class. The inflate and bind factories check the root tag before building.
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
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.views.MultipleStatusView;

public class ActivityClassMessageBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final LinearLayout idContainer;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final LayoutHeaderPublicBinding mboundView11;
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final MultipleStatusView multipleStatusView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final View statusBarFix;

    private long mDirtyFlags;

    static {
        // Seven slots: 0 the root container, 1 the inner LinearLayout, 2 the header binding, and 3
        // to 6 views found only by id.
        sIncludes = new IncludedLayouts(7);
        // The include lives inside slot 1, and its binding fills slot 2.
        sIncludes.setIncludes(1, new String[]{"layout_header_public"}, new int[]{2}, new int[]{R.layout.layout_header_public});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_fix, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.messageList, 5);
        sViewsWithIds.put(R.id.multiple_status_view, 6);
    }

    public ActivityClassMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange below always returns false.
        super(bindingComponent, root, 0);
        // All bits are set so nothing counts as clean until the first pass.
        mDirtyFlags = -1;
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // The root view is exposed under its own id name, so callers can use it as the page
        // container.
        this.idContainer = ((LinearLayout) bindings[0]);
        this.idContainer.setTag(null);
        this.mboundView1 = ((LinearLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutHeaderPublicBinding) bindings[2];
        // Makes this binding the header's container so the header's rebind requests run through
        // this binding.
        setContainedBinding(mboundView11);
        this.messageList = ((RecyclerView) bindings[5]);
        this.multipleStatusView = ((MultipleStatusView) bindings[6]);
        this.refreshLayout = ((TwinklingRefreshLayout) bindings[4]);
        this.statusBarFix = ((View) bindings[3]);
        // Stores this binding on the root view for later lookup from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used, so it is assigned outright.
            mDirtyFlags = 0x1L;
        }
        // The header is invalidated too, because only executeBindingsOn below runs its bindings.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts as pending here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id without storing anything.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on to the header.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change that arrives during the pass
            // sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header's pending bindings run now, in this pass.
        executeBindingsOn(mboundView11);
    }
    @NonNull
    public static ActivityClassMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind verifies the root tag.
        return bind(inflater.inflate(R.layout.activity_class_message, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityClassMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding class from the layout id and may attach the view to
        // root.
        return (ActivityClassMessageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_class_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityClassMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityClassMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with another tag, or none, throws a RuntimeException instead of being bound.
        if (!"layout/activity_class_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityClassMessageBinding(bindingComponent, view);
    }
}
