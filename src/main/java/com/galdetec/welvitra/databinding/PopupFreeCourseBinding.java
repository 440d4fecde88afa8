/*
 * Binds the free-course popup layout, which declares no variables. The constructor maps seven view
 * slots, exposes six children as fields and clears only the root's tag. The single dirty bit
 * merely records that a first bind is pending, and executeBindings just takes and clears it, since
 * nothing is written to the views. The static inflate and bind factories create instances, and
 * bind rejects any view that lacks the layout's root tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.R;

public class PopupFreeCourseBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.blank, 1);
        viewsWithIds.put(R.id.button_layout, 2);
        viewsWithIds.put(R.id.dont_need, 3);
        viewsWithIds.put(R.id.need, 4);
        viewsWithIds.put(R.id.imageView4, 5);
        viewsWithIds.put(R.id.contact, 6);
    }

    @NonNull
    public final LinearLayout blank;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final LinearLayout contact;
    @NonNull
    public final TextView dontNeed;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final TextView need;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long dirtyFlags = -1;

    public PopupFreeCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six id-mapped children at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.blank = (LinearLayout) bindings[1];
        this.buttonLayout = (LinearLayout) bindings[2];
        this.contact = (LinearLayout) bindings[6];
        this.dontNeed = (TextView) bindings[3];
        this.imageView4 = (ImageView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared. The children were found by id and are not touched.
        this.rootLayout.setTag(null);
        this.need = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag used. It marks a bind as pending until executeBindings clears
            // it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings run.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables. Every id, known or not, returns true and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag under the lock is the entire bind, and afterwards hasPendingBindings
        // reports false.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static PopupFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PopupFreeCourseBinding>inflate(inflater, R.layout.popup_free_course, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PopupFreeCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then bind verifies the root tag.
        return bind(inflater.inflate(R.layout.popup_free_course, null, false), bindingComponent);
    }

    @NonNull
    public static PopupFreeCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupFreeCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not layout/popup_free_course_0, including a null tag, throws
        // RuntimeException with the tag found.
        if (!"layout/popup_free_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopupFreeCourseBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
