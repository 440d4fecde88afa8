/*
 * Holds typed references to the views of the fragment_first layout and keeps two of them in step
 * with four nullable variables. A 19-slot array built from the inflated tree supplies the final
 * view fields, and the closing invalidateAll makes the first pass update every bound view. setNum
 * and setHomeMapClass each record a value, mark a bit in mDirtyFlags while holding the object's
 * lock, and ask for a rebind. During executeBindings the pending bits are taken and cleared at
 * once; num then drives the message view and homeMapClass decides whether refreshLayout is shown.
 * order and person can be set and read back, yet nothing bound depends on them.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.HomeMapClass;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.views.MessageTextView;
import com.galdetec.welvitra.views.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentFirstBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so this stays null.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots; slots 0 to 2 belong to tagged views and
        // are not listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.networkNote, 3);
        sViewsWithIds.put(R.id.listLayout, 4);
        sViewsWithIds.put(R.id.multiple_status_view, 5);
        sViewsWithIds.put(R.id.rv_list_course_tree, 6);
        sViewsWithIds.put(R.id.growLayout, 7);
        sViewsWithIds.put(R.id.grow, 8);
        sViewsWithIds.put(R.id.growPoint, 9);
        sViewsWithIds.put(R.id.levelTv, 10);
        sViewsWithIds.put(R.id.activityWebView, 11);
        sViewsWithIds.put(R.id.iv_back_to_bottom, 12);
        sViewsWithIds.put(R.id.header, 13);
        sViewsWithIds.put(R.id.nickname, 14);
        sViewsWithIds.put(R.id.service, 15);
        sViewsWithIds.put(R.id.feedback, 16);
        sViewsWithIds.put(R.id.line, 17);
        sViewsWithIds.put(R.id.civ_head_portrait, 18);
    }
    // views
    @NonNull
    public final com.github.lzyzsd.jsbridge.BridgeWebView activityWebView;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView civHeadPortrait;
    @NonNull
    public final TextView feedback;
    @NonNull
    public final ImageView grow;
    @NonNull
    public final RelativeLayout growLayout;
    @NonNull
    public final TextView growPoint;
    @NonNull
    public final ConstraintLayout header;
    /**
     * Slot 0 in the bindings array, the root of the layout.
     */
    @NonNull
    public final FrameLayout idContainer;
    @NonNull
    public final ImageView ivBackToBottom;
    @NonNull
    public final TextView levelTv;
    @NonNull
    public final TextView line;
    /**
     * Slot 4.
     */
    @NonNull
    public final RelativeLayout listLayout;
    @NonNull
    public final com.galdetec.welvitra.views.MessageTextView message;
    @NonNull
    public final com.galdetec.welvitra.views.MultipleStatusView multipleStatusView;
    @NonNull
    public final LinearLayout networkNote;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvListCourseTree;
    @NonNull
    public final TextView service;
    // variables
    @Nullable
    private Integer mNum;
    @Nullable
    private Order mOrder;
    @Nullable
    private HomeMapClass mHomeMapClass;
    @Nullable
    private Person mPerson;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentFirstBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 slots span indices 0 to 18, matching civ_head_portrait at 18.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.activityWebView = (BridgeWebView) bindings[11];
        this.civHeadPortrait = (CircleImageView) bindings[18];
        this.feedback = (TextView) bindings[16];
        this.grow = (ImageView) bindings[8];
        this.growLayout = (RelativeLayout) bindings[7];
        this.growPoint = (TextView) bindings[9];
        this.header = (ConstraintLayout) bindings[13];
        this.idContainer = (FrameLayout) bindings[0];
        // The tag used to locate this view is cleared after mapping; slots 1 and 2 get the same
        // treatment.
        this.idContainer.setTag(null);
        this.ivBackToBottom = (ImageView) bindings[12];
        this.levelTv = (TextView) bindings[10];
        this.line = (TextView) bindings[17];
        this.listLayout = (RelativeLayout) bindings[4];
        this.message = (MessageTextView) bindings[2];
        this.message.setTag(null);
        this.multipleStatusView = (MultipleStatusView) bindings[5];
        this.networkNote = (LinearLayout) bindings[3];
        this.nickname = (TextView) bindings[14];
        this.refreshLayout = (TwinklingRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.rvListCourseTree = (RecyclerView) bindings[6];
        this.service = (TextView) bindings[15];
        // Attaches this binding to the root view.
        setRootTag(root);
        // Marks everything dirty so the first pass fills the message view and the refreshLayout
        // visibility.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all pending bits with 0x10, which passes both masks in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, even one no view depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids yield false; a value of the wrong class makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (com.galdetec.welvitra.BR.num == variableId) {
            setNum((java.lang.Integer) variable);
        }
        else if (com.galdetec.welvitra.BR.order == variableId) {
            setOrder((com.galdetec.welvitra.data.bean.Order) variable);
        }
        else if (com.galdetec.welvitra.BR.homeMapClass == variableId) {
            setHomeMapClass((com.galdetec.welvitra.bean.HomeMapClass) variable);
        }
        else if (com.galdetec.welvitra.BR.person == variableId) {
            setPerson((com.galdetec.welvitra.data.bean.Person) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNum(@Nullable java.lang.Integer Num) {
        // Assigned before the bit is set, so any pass that observes the bit also sees this value.
        this.mNum = Num;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.num);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Integer getNum() {
        return mNum;
    }
    /**
     * Stores the reference only; nothing is marked dirty and no rebind is asked for.
     */
    public void setOrder(@Nullable com.galdetec.welvitra.data.bean.Order Order) {
        this.mOrder = Order;
    }
    @Nullable
    public com.galdetec.welvitra.data.bean.Order getOrder() {
        return mOrder;
    }
    public void setHomeMapClass(@Nullable com.galdetec.welvitra.bean.HomeMapClass HomeMapClass) {
        // Setting null and letting a pass run hides refreshLayout with GONE; any non-null object
        // makes it VISIBLE.
        this.mHomeMapClass = HomeMapClass;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.homeMapClass);
        super.requestRebind();
    }
    @Nullable
    public com.galdetec.welvitra.bean.HomeMapClass getHomeMapClass() {
        return mHomeMapClass;
    }
    /**
     * Stores the reference only; no rebind follows.
     */
    public void setPerson(@Nullable com.galdetec.welvitra.data.bean.Person Person) {
        this.mPerson = Person;
    }
    @Nullable
    public com.galdetec.welvitra.data.bean.Person getPerson() {
        return mPerson;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock means a setter racing with this pass
            // schedules another pass instead of losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once so both views come from the same values.
        java.lang.Integer num = mNum;
        com.galdetec.welvitra.bean.HomeMapClass homeMapClass = mHomeMapClass;

        int integerNum = 0;
        boolean homeMapClassNotNull = false;
        int refreshLayoutVISIBILITY = 0;

        // The num bit 0x1 or the invalidate-all bit 0x10; after setHomeMapClass alone the flags
        // are 0x4, 0x4 & 0x11 is 0, and only the visibility is recomputed.
        if ((dirtyFlags & 0x11L) != 0) {
            // read num == null ? 0 : num.intValue()
            integerNum = android.databinding.ViewDataBinding.safeUnbox(num);
        }
        // The homeMapClass bit 0x4 or invalidate-all 0x10.
        if ((dirtyFlags & 0x14L) != 0) {
            // read homeMapClass != null
            homeMapClassNotNull = (homeMapClass) != (null);
            if((dirtyFlags & 0x14L) != 0) {
                if(homeMapClassNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read homeMapClass != null ? View.VISIBLE : View.GONE
            refreshLayoutVISIBILITY = ((homeMapClassNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Called with 0 when num is null.
            com.galdetec.welvitra.utils.DataBindingConvert.messageNote(this.message, integerNum);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Only VISIBLE or GONE can reach this call.
            this.refreshLayout.setVisibility(refreshLayoutVISIBILITY);
        }
    }
    @NonNull
    public static FragmentFirstBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFirstBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates against the optional parent and returns this binding.
        return android.databinding.DataBindingUtil.<FragmentFirstBinding>inflate(inflater, com.galdetec.welvitra.R.layout.fragment_first, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFirstBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFirstBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.fragment_first, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentFirstBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFirstBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException for a missing tag, a changed tag or a view inflated from
        // another layout.
        if (!"layout/fragment_first_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFirstBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): num
        flag 1 (0x2L): order
        flag 2 (0x4L): homeMapClass
        flag 3 (0x8L): person
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): homeMapClass != null ? View.VISIBLE : View.GONE
        flag 6 (0x40L): homeMapClass != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
