/*
 * Binds a ClassInfo to a list-item layout, copying its class name and age into two text views. A
 * static bind or inflate call builds the binding, which finds the views once and then schedules
 * its first rebind. setClassInfo marks the data dirty and requests another rebind.
 * executeBindings, run by the base class after a rebind request, takes and clears the dirty bits
 * under the object's lock and writes the texts only when one of its two known bits is set.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.home.course.ClassInfo;

public class ItemClassInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView age;
    @NonNull
    public final TextView className;
    @NonNull
    public final LinearLayout layoutItemPackageInfo;
    @NonNull
    public final TextView more;
    @Nullable
    private ClassInfo mClassInfo;
    /**
     * Bit set of pending changes: 0x1 means the class info was replaced and 0x2 means everything
     * must be redrawn. Every read and write of it holds the object's lock.
     */
    private long mDirtyFlags;

    static {
        ItemClassInfoBinding.sViewsWithIds.put(R.id.more, 3);
    }

    public ItemClassInfoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slots 0 to 2 come from the layout's binding tags and slot 3 from sViewsWithIds, so the
        // array size 4 must cover the highest slot used.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, ItemClassInfoBinding.sIncludes, ItemClassInfoBinding.sViewsWithIds);
        this.age = (TextView) mapBindings[2];
        // Tagged views have their binding tag cleared once found; "more" is located by id, so its
        // tag is left alone.
        this.age.setTag(null);
        this.className = (TextView) mapBindings[1];
        this.className.setTag(null);
        this.layoutItemPackageInfo = (LinearLayout) mapBindings[0];
        this.layoutItemPackageInfo.setTag(null);
        this.more = (TextView) mapBindings[3];
        this.setRootTag(root);
        // Overwrites the initial -1 with 0x2, so the first executeBindings fills both text views
        // even before any ClassInfo is supplied.
        this.invalidateAll();
    }

    @NonNull
    public static ItemClassInfoBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClassInfoBinding bind(@NonNull final View view, final DataBindingComponent dataBindingComponent) {
        // Only a root view carrying this exact layout tag is accepted; any other view, including
        // one with no tag, raises a RuntimeException.
        if ("layout/item_class_info_0".equals(view.getTag())) {
            return new ItemClassInfoBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ItemClassInfoBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClassInfoBinding inflate(@NonNull final LayoutInflater layoutInflater, final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, then runs the same tag check as bind.
        return bind(layoutInflater.inflate(R.layout.item_class_info, null, false), dataBindingComponent);
    }

    @NonNull
    public static ItemClassInfoBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemClassInfoBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent, final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; the cast holds only while
        // R.layout.item_class_info maps to this class.
        return (ItemClassInfoBinding) DataBindingUtil.<ViewDataBinding>inflate(layoutInflater, R.layout.item_class_info, viewGroup, attachToParent, dataBindingComponent);
    }

    @Nullable
    public ClassInfo getClassInfo() {
        return this.mClassInfo;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ClassInfo mClassInfo = this.mClassInfo;
        // Mask 0x3 covers both the setClassInfo bit and the invalidateAll bit; with neither set,
        // the views are left untouched.
        final long bindingFlags = mDirtyFlags & 0x3L;
        String className = null;
        String age = null;
        if (bindingFlags != 0L) {
            // A null ClassInfo leaves both strings null, so both text views are given null text.
            if (mClassInfo != null) {
                className = mClassInfo.getClassName();
                age = mClassInfo.getAge();
            }
        }
        if (bindingFlags != 0L) {
            TextViewBindingAdapter.setText(this.age, age);
            TextViewBindingAdapter.setText(this.className, className);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so field-change notifications never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean handled = true;
        // Only BR.classInfo is accepted; any other id returns false and changes nothing.
        if (BR.classInfo == variableId) {
            this.setClassInfo((ClassInfo) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setClassInfo(@Nullable final ClassInfo mClassInfo) {
        // The field is written before the flag, so the rebind requested below reads the new value.
        this.mClassInfo = mClassInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.classInfo);
        super.requestRebind();
    }
}
