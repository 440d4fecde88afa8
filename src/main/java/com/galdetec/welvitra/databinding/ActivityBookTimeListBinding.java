/*
 * Holds typed references to the views of activity_book_time_list: an included public header
 * binding, a MagicIndicator, a ViewPager, an AutoSpanRecyclerView and a status bar spacer. It
 * stores no variables, so its binding work is limited to keeping the header in step: invalidation,
 * pending checks, lifecycle owner and execution are all passed on to it. Two dirty bits exist, 0x1
 * for a whole change of the header and 0x2 for invalidate-all, and neither one changes a view
 * here. Callers fill the views themselves after using the inflate or bind factories.
 */
package com.galdetec.welvitra.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.views.AutoSpanRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityBookTimeListBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @Nullable
    public final LayoutHeaderPublicBinding bookTimeHeadLayout;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final ViewPager notShowViewPager;
    @NonNull
    public final View statusBarFix;
    @NonNull
    public final AutoSpanRecyclerView timeList;

    private long mDirtyFlags;

    static {
        // Seven slots: 0 root, 1 the inner LinearLayout, 2 the header binding, and 3 to 6 views
        // found only by id.
        sIncludes = new IncludedLayouts(7);
        // The header include sits inside the view at slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, new String[]{"layout_header_public"}, new int[]{2}, new int[]{R.layout.layout_header_public});
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no expressions, so only the id map places them, in slots 3 to
        // 6.
        sViewsWithIds.put(R.id.status_bar_fix, 3);
        sViewsWithIds.put(R.id.magic_indicator, 4);
        sViewsWithIds.put(R.id.notShowViewPager, 5);
        sViewsWithIds.put(R.id.time_list, 6);
    }

    public ActivityBookTimeListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the header, which onFieldChange receives as id 0.
        super(bindingComponent, root, 1);
        // Every bit starts set so the first pass counts as a full refresh.
        mDirtyFlags = -1;
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Public and held as a binding, so callers reach the header's views through it.
        this.bookTimeHeadLayout = (LayoutHeaderPublicBinding) bindings[2];
        setContainedBinding(bookTimeHeadLayout);
        this.magicIndicator = ((MagicIndicator) bindings[4]);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        // Clears the tag the layout used to find this view now that a field refers to it.
        this.mboundView0.setTag(null);
        this.mboundView1 = ((LinearLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.notShowViewPager = ((ViewPager) bindings[5]);
        this.statusBarFix = ((View) bindings[3]);
        this.timeList = ((AutoSpanRecyclerView) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; 0x1 is kept for whole changes of the header.
            mDirtyFlags = 0x2L;
        }
        bookTimeHeadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change still waiting in the header also makes this binding report pending work.
        if (bookTimeHeadLayout.hasPendingBindings()) {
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
        // The header gets the same lifecycle owner as this binding.
        bookTimeHeadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeBookTimeHeadLayout((LayoutHeaderPublicBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBookTimeHeadLayout(LayoutHeaderPublicBinding object, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Only fieldId 0, a change of all properties, sets 0x1; a change to one named
                    // property returns false and leaves the flags as they are.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a later change sets a fresh bit and
            // causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work in the pass: the header applies its own pending bindings.
        executeBindingsOn(bookTimeHeadLayout);
    }
    @NonNull
    public static ActivityBookTimeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBookTimeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then bind checks the tag.
        return bind(inflater.inflate(R.layout.activity_book_time_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBookTimeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBookTimeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBookTimeListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_book_time_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBookTimeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBookTimeListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's, including an untagged one.
        if (!"layout/activity_book_time_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBookTimeListBinding(bindingComponent, view);
    }
}
