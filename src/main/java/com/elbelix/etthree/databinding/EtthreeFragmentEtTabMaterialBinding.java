/*
 * Ties the views of the tab-material fragment layout to typed public fields. A static table maps
 * 13 view ids to slots 1 to 13. The constructor has mapBindings fill a 14-slot array, with slot 0
 * as the root RelativeLayout, and casts each slot to its field. The factories either hand
 * inflation to DataBindingUtil or inflate the layout detached and pass it to bind, which checks
 * the root tag. The layout has no variables or observables, so the dirty flag only records that
 * the first rebind is still pending, and executeBindings just clears it.
 */
package com.elbelix.etthree.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbelix.etthree.R;
import com.elbelix.etthree.views.ControlViewPager;

public class EtthreeFragmentEtTabMaterialBinding extends ViewDataBinding {
    
    public final ControlViewPager controlViewpager;
    public final LinearLayout pageAndPen;
    public final EditText pageEdit;
    public final TextView pageStatus;
    public final ImageView penONOff;
    public final CheckBox ringIv;
    public final LinearLayout ringLl;
    public final TextView ringText;
    public final RelativeLayout tabFrameLayout;
    public final TabLayout tablayout;
    public final TextView tvWarning;
    public final LinearLayout wordLayout;
    public final EditText wordPageEdit;
    public final TextView wordPageStatus;
    /**
     * Starts as -1 (all bits set). The constructor's invalidateAll sets it to 1, and
     * executeBindings sets it to 0, so any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes ;
    @Nullable
    private static final SparseIntArray sViewsWithIds ;
    static {
        sIncludes = null;
        // These slot numbers must match the bindings indexes cast in the constructor. Slot 0 has
        // no entry because it is reserved for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.controlViewpager, 1);
        sViewsWithIds.put(R.id.tablayout, 2);
        sViewsWithIds.put(R.id.pageAndPen, 3);
        sViewsWithIds.put(R.id.penONOff, 4);
        sViewsWithIds.put(R.id.pageEdit, 5);
        sViewsWithIds.put(com.galdetec.welvitra.R.id.pageStatus, 6);
        sViewsWithIds.put(R.id.wordLayout, 7);
        sViewsWithIds.put(R.id.wordPageEdit, 8);
        sViewsWithIds.put(R.id.wordPageStatus, 9);
        sViewsWithIds.put(R.id.ringLl, 10);
        sViewsWithIds.put(R.id.ringIv, 11);
        sViewsWithIds.put(R.id.ringText, 12);
        sViewsWithIds.put(R.id.tvWarning, 13);
    }
    
    public EtthreeFragmentEtTabMaterialBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 slots are the root plus the 13 mapped ids. sIncludes is null because this layout
        // pulls in no included layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.controlViewpager = (com.elbelix.etthree.views.ControlViewPager) bindings[1];
        this.pageAndPen = (android.widget.LinearLayout) bindings[3];
        this.pageEdit = (android.widget.EditText) bindings[5];
        this.pageStatus = (android.widget.TextView) bindings[6];
        this.penONOff = (android.widget.ImageView) bindings[4];
        this.ringIv = (android.widget.CheckBox) bindings[11];
        this.ringLl = (android.widget.LinearLayout) bindings[10];
        this.ringText = (android.widget.TextView) bindings[12];
        this.tabFrameLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag has already been checked by bind, so it is cleared here, and setRootTag
        // then records this binding on the root so the binding can be looked up from the view.
        this.tabFrameLayout.setTag(null);
        this.tablayout = (android.support.design.widget.TabLayout) bindings[2];
        this.tvWarning = (android.widget.TextView) bindings[13];
        this.wordLayout = (android.widget.LinearLayout) bindings[7];
        this.wordPageEdit = (android.widget.EditText) bindings[8];
        this.wordPageStatus = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes happen under this object's lock, the same lock used for the reads in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // Only one bit is used because there are no variables whose changes need separate
                // tracking.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, or from any later invalidateAll, until the next
            // executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step. There are no bound expressions, so
        // nothing more is applied after this.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static EtthreeFragmentEtTabMaterialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EtthreeFragmentEtTabMaterialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot straight to DataBindingUtil.inflate and casts the binding
        // it returns to this type.
        return (EtthreeFragmentEtTabMaterialBinding) DataBindingUtil.inflate(inflater,
                com.galdetec.welvitra.R.layout.etthree_fragment_et_tab_material, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EtthreeFragmentEtTabMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EtthreeFragmentEtTabMaterialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params are applied,
        // then runs bind's tag check. The caller has to add the returned root to a parent itself.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.etthree_fragment_et_tab_material, null, false),
                bindingComponent);
    }

    @NonNull
    public static EtthreeFragmentEtTabMaterialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EtthreeFragmentEtTabMaterialBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag simply fails the check instead of
        // throwing NullPointerException. A view from any other layout is rejected with a
        // RuntimeException that names its tag.
        if (!"layout/etthree_fragment_et_tab_material_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EtthreeFragmentEtTabMaterialBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 local field ids, so no observable is ever registered
        // and no change is reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and ignores the value passed in.
        return true;
    }

}
