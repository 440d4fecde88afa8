/*
 * Shows one Order in the item_package_info layout through the Android data binding library:
 * remaining classes, a formatted balance line and the material name. setOrder sets bit 0x1 and
 * invalidateAll sets bit 0x2. When either bit is set, executeBindings clears the flags, reads the
 * order and writes three text views. The balance text comes from the left_balance string resource
 * formatted with the order type, and the name goes through DataBindingConvert.showMaterialName.
 * The static inflate and bind methods create the binding over a view of this layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.utils.DataBindingConvert;

public class ItemPackageInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // classlayout has an id but no expression, so it gets slot 4, after the four bound views
        // in slots 0 to 3.
        sViewsWithIds.put(R.id.classlayout, 4);
    }

    // views
    @NonNull
    public final TextView count;
    @NonNull
    public final LinearLayout layoutItemPackageInfo;
    @NonNull
    public final TextView packageName;
    @NonNull
    public final TextView tvBanlance;
    @NonNull
    public final RelativeLayout classlayout;
    // variables
    private Order mOrder;
    private long mDirtyFlags = -1L;

    public ItemPackageInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root /* ItemPackageInfo */) {
        super(bindingComponent, root, 0);
        // Five slots in total; the casts below assume the layout places these view types at these
        // indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.classlayout = (RelativeLayout) bindings[4];
        this.count = (TextView) bindings[2];
        this.count.setTag(null);
        this.layoutItemPackageInfo = (LinearLayout) bindings[0];
        // Clearing the mapping tag once each bound view is stored in its field; classlayout keeps
        // its tag because it was found by id.
        this.layoutItemPackageInfo.setTag(null);
        this.packageName = (TextView) bindings[1];
        this.packageName.setTag(null);
        this.tvBanlance = (TextView) bindings[3];
        this.tvBanlance.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so that the first pass fills all three views even if setOrder is never
        // called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.order and returns false for any other id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.order == variableId) {
            setOrder((Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The order may be null; the next pass then gives count a null text and formats the balance
     * string with a null argument.
     */
    public void setOrder(@Nullable Order Order) {
        this.mOrder = Order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.order);
        super.requestRebind();
    }
    @Nullable
    public Order getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so no field change ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step, so a setOrder call arriving mid-pass sets
        // new bits and triggers a further pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderSurplusClass = null;
        com.galdetec.welvitra.data.bean.Order order = mOrder;
        int leftBalanceResId = 0;
        android.content.res.Resources tvBanlanceAndroidResources = null;
        java.lang.String tvBanlanceAndroidResourcesGetStringOrderOrderType = null;
        java.lang.String orderOrderType = null;
        java.lang.String orderMaterialCnName = null;

        // Mask 0x3 covers both an order change and a full invalidation, so either one rebuilds all
        // three texts.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null order, all three values stay null, yet the balance string is still
                // fetched from resources and formatted.
                if (order != null) {
                    // read order.surplusClass
                    orderSurplusClass = order.getSurplusClass();
                    // read order.orderType
                    orderOrderType = order.getOrderType();
                    // read order.materialCnName
                    orderMaterialCnName = order.getMaterialCnName();
                }


                // read tvBanlance.getResources()
                tvBanlanceAndroidResources = tvBanlance.getResources();
                // read R.string.left_balance
                leftBalanceResId = R.string.left_balance;
                // read tvBanlance.getResources().getString(R.string.left_balance, order.orderType)
                tvBanlanceAndroidResourcesGetStringOrderOrderType = tvBanlanceAndroidResources.getString(leftBalanceResId, orderOrderType);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.count, orderSurplusClass);
            // The material name goes through DataBindingConvert.showMaterialName instead of plain
            // setText, so that method decides how the name is shown, including when it is null.
            DataBindingConvert.showMaterialName(this.packageName, orderMaterialCnName);
            TextViewBindingAdapter.setText(this.tvBanlance, tvBanlanceAndroidResourcesGetStringOrderOrderType);
        }
    }

    @NonNull
    public static ItemPackageInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPackageInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding, attaching the view to root
        // only when attachToRoot is true.
        return DataBindingUtil.<ItemPackageInfoBinding>inflate(inflater, com.galdetec.welvitra.R.layout.item_package_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPackageInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPackageInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root view is not attached anywhere until the
        // caller adds it.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.item_package_info, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPackageInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPackageInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout, throwing a RuntimeException before
        // the constructor casts the views.
        if (!"layout/item_package_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPackageInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): order
        flag 1 (0x2L): null
    flag mapping end*/
}
