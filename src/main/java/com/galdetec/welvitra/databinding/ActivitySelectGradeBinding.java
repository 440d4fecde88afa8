/*
 * Hands out the grade-selection layout's views (a card, a wheel picker, a next button and a
 * status-bar view) as typed fields and keeps the included public header's binding in step with
 * this one. The static factories inflate or bind the layout after checking the root tag.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass on to the
 * header binding as well, and a whole-object change from the header sets a dirty bit that asks for
 * a rebind.
 */
package com.galdetec.welvitra.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wx.wheelview.widget.WheelView;
import com.galdetec.welvitra.R;

public class ActivitySelectGradeBinding extends ViewDataBinding {
    /**
     * Says that the view in slot 1 (the header LinearLayout) holds one include of
     * layout_header_public, whose binding is placed in slot 2 of the 7-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3 to 6; slots 0 and 1 are tagged views and slot 2 is the header
     * binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView card;
    @NonNull
    public final Button gradeNext;
    @NonNull
    public final LinearLayout header;
    /**
     * Bit 1 means the header changed and bit 2 means everything is stale; read and written only
     * under synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    public final LayoutHeaderPublicBinding selectGradeTitleLayout;
    @NonNull
    public final View statusBarFix;
    @NonNull
    public final WheelView wheelview;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includes;
        includes.setIncludes(1, new String[]{"layout_header_public"}, new int[]{2}, new int[]{R.layout.layout_header_public});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.status_bar_fix, 3);
        sViewsWithIds.put(R.id.card, 4);
        sViewsWithIds.put(R.id.wheelview, 5);
        sViewsWithIds.put(R.id.gradeNext, 6);
    }

    public ActivitySelectGradeBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 1 reserves one observed-field slot, which onFieldChange receives as local id 0 for
        // the header.
        super(component, view, 1);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(component, view, 7, sIncludes, sViewsWithIds);
        this.card = (CardView)bindings[4];
        this.gradeNext = (Button)bindings[6];
        this.header = (LinearLayout)bindings[1];
        // Clears the layout tags on the header container and the root once they have been found.
        this.header.setTag(null);
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.selectGradeTitleLayout = (LayoutHeaderPublicBinding)bindings[2];
        // Links the header to this binding, so executeBindings can run the header's bindings.
        this.setContainedBinding(this.selectGradeTitleLayout);
        this.statusBarFix = (View)bindings[3];
        this.wheelview = (WheelView)bindings[5];
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Sets bit 2, invalidates the header as well, then schedules one rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.selectGradeTitleLayout.invalidateAll();
        this.requestRebind();
    }

    /**
     * Pending if this binding's flags are non-zero, or else if the header still has bindings to
     * run.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.selectGradeTitleLayout.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The binding holds no variables, so the value is not stored; the result is true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Passes the owner to the header so both use the same lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.selectGradeTitleLayout.setLifecycleOwner(owner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeSelectGradeTitleLayout((LayoutHeaderPublicBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 stands for a change of the whole header object and sets bit 1; other field ids
     * return false.
     */
    private boolean onChangeSelectGradeTitleLayout(LayoutHeaderPublicBinding binding, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * No view here is written; the flags are cleared under the lock and then the header's bindings
     * run on every pass.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        this.executeBindingsOn(this.selectGradeTitleLayout);
    }

    @NonNull
    public static ActivitySelectGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivitySelectGradeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_select_grade, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectGradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.activity_select_grade, null, false), component);
    }

    @NonNull
    public static ActivitySelectGradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectGradeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Throws a RuntimeException naming the tag found if the root is not tagged as this layout.
        if (!"layout/activity_select_grade_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivitySelectGradeBinding(component, view);
        }
    }
}
