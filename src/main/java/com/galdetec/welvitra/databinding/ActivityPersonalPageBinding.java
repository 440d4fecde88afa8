/*
 * Hands out the personal-page layout's views as typed fields for code to fill in; it binds no data
 * of its own. The static factories inflate or bind the layout and check the root tag, and the
 * constructor places each view from the slot array mapBindings fills in. The dirty flag is set by
 * invalidateAll and cleared by executeBindings, which writes nothing into the views.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityPersonalPageBinding extends ViewDataBinding {
    /**
     * No includes, so the slot array holds plain views only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 1 to 20; slot 0 is the root, found by its layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout appointment;
    @NonNull
    public final CircleImageView civPersonalInfoHead;
    @NonNull
    public final RelativeLayout classes;
    @NonNull
    public final RelativeLayout consultLayout;
    @NonNull
    public final TextView consultNum;
    /**
     * Only bit 1 is used, set by invalidateAll and cleared by executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout headPortrait;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final TextView point;
    @NonNull
    public final RelativeLayout rlCheckDevice;
    @NonNull
    public final RelativeLayout rlExam;
    @NonNull
    public final RelativeLayout rlFeedback;
    @NonNull
    public final RelativeLayout settting;
    @NonNull
    public final TextView sign;
    @NonNull
    public final RelativeLayout studentInfo;
    @NonNull
    public final TextView text;

    static {
        sIncludes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.linearLayout2, 1);
        sViewsWithIds.put(R.id.linearLayout3, 2);
        sViewsWithIds.put(R.id.studentInfo, 3);
        sViewsWithIds.put(R.id.imageView1, 4);
        sViewsWithIds.put(R.id.rlExam, 5);
        sViewsWithIds.put(R.id.appointment, 6);
        sViewsWithIds.put(R.id.classes, 7);
        sViewsWithIds.put(R.id.rlCheckDevice, 8);
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.rlFeedback, 10);
        sViewsWithIds.put(R.id.consultLayout, 11);
        sViewsWithIds.put(R.id.text, 12);
        sViewsWithIds.put(R.id.consultNum, 13);
        sViewsWithIds.put(R.id.settting, 14);
        sViewsWithIds.put(R.id.headPortrait, 15);
        sViewsWithIds.put(R.id.civ_personal_info_head, 16);
        sViewsWithIds.put(R.id.linearLayout, 17);
        sViewsWithIds.put(R.id.nickname, 18);
        sViewsWithIds.put(R.id.point, 19);
        sViewsWithIds.put(R.id.sign, 20);
    }

    public ActivityPersonalPageBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 0 means no observed fields, which is why onFieldChange has nothing to handle.
        super(component, view, 0);
        this.mDirtyFlags = -1L;
        // The 21 must cover slot 0 plus the 20 id slots in sViewsWithIds.
        Object[] bindings = mapBindings(component, view, 21, sIncludes, sViewsWithIds);
        this.appointment = (RelativeLayout)bindings[6];
        this.civPersonalInfoHead = (CircleImageView)bindings[16];
        this.classes = (RelativeLayout)bindings[7];
        this.consultLayout = (RelativeLayout)bindings[11];
        this.consultNum = (TextView)bindings[13];
        this.headPortrait = (RelativeLayout)bindings[15];
        this.imageView1 = (ImageView)bindings[4];
        this.imageView3 = (ImageView)bindings[9];
        this.linearLayout = (LinearLayout)bindings[17];
        this.linearLayout2 = (LinearLayout)bindings[1];
        this.linearLayout3 = (LinearLayout)bindings[2];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // Clears the root's layout tag once it has been found.
        this.mboundView0.setTag(null);
        this.nickname = (TextView)bindings[18];
        this.point = (TextView)bindings[19];
        this.rlCheckDevice = (RelativeLayout)bindings[8];
        this.rlExam = (RelativeLayout)bindings[5];
        this.rlFeedback = (RelativeLayout)bindings[10];
        this.settting = (RelativeLayout)bindings[14];
        this.sign = (TextView)bindings[20];
        this.studentInfo = (RelativeLayout)bindings[3];
        this.text = (TextView)bindings[12];
        this.setRootTag(view);
        // Sets the flag to 1 and schedules a pass, even though the pass writes no view.
        this.invalidateAll();
    }

    /**
     * Sets bit 1 and schedules a rebind; as no data is bound, the pass only clears the flag.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * True only from construction or invalidateAll until the next executeBindings clears the flag.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * The binding holds no variables, so the value is not stored; the result is true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing is observed, so no change ever triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags; every view's content is left to the code that uses these public
     * fields.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityPersonalPageBinding)DataBindingUtil.inflate(inflater, R.layout.activity_personal_page, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and goes through bind, so the root-tag check applies.
        return bind(inflater.inflate(R.layout.activity_personal_page, null, false), component);
    }

    @NonNull
    public static ActivityPersonalPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalPageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Throws a RuntimeException naming the tag found if the root is not tagged as this layout.
        if (!"layout/activity_personal_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityPersonalPageBinding(component, view);
        }
    }
}
