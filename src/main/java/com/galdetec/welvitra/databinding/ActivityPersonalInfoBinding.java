/*
 * Connects the personal-info screen's layout to code by handing out its views as fields and
 * pushing one Person's login name, nickname, phone, QQ and referee text into five text views. A
 * caller inflates or binds the layout through the static factories, which check the root view's
 * tag before building the binding. setPerson stores the person, marks it dirty and asks for a
 * rebind, and executeBindings later copies the getters' values into the views and then rebinds the
 * included header. Dirty bits in mDirtyFlags, guarded by the object lock, are shared between the
 * setters, the change callbacks and executeBindings.
 */
package com.galdetec.welvitra.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.bean.Person;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityPersonalInfoBinding extends ViewDataBinding {
    /**
     * Says that the view in slot 0 holds one include of layout_header_public, whose binding is
     * placed in slot 6 of the 26-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 25, so mapBindings can find the views that have no binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout activityPersonlInfo;
    @NonNull
    public final ImageView arrowTeacher;
    @NonNull
    public final RelativeLayout bindPhone;
    @NonNull
    public final TextView cc;
    @NonNull
    public final CircleImageView civPersonalInfoHead;
    @NonNull
    public final RelativeLayout classPreference;
    @NonNull
    public final TextView frequentlyteacher;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final RelativeLayout layoutNickname;
    @NonNull
    public final RelativeLayout layoutQq;
    /**
     * Header binding, observed as local field 0; any whole-object change from it sets dirty bit 1
     * here.
     */
    @Nullable
    public final LayoutHeaderPublicBinding linearLayout1;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final TextView mainName;
    /**
     * Bit 1 means the header changed, bit 2 means a new person, bit 4 means everything is stale;
     * read and written only under synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private Person mPerson;
    @NonNull
    private final TextView loginName;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final TextView noFrequentlyteacher;
    @NonNull
    public final TextView phone;
    @NonNull
    public final TextView qq;
    @NonNull
    public final RelativeLayout referee;
    @NonNull
    public final TextView refereeTxt;
    @NonNull
    public final TextView ssc;
    @NonNull
    public final RelativeLayout teachers;

    static {
        // The 26 must match the count passed to mapBindings and cover the highest slot used, 25.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_header_public"}, new int[]{6}, new int[]{R.layout.layout_header_public});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 7);
        sViewsWithIds.put(R.id.linearLayout3, 8);
        sViewsWithIds.put(R.id.layout_nickname, 9);
        sViewsWithIds.put(R.id.imageView1, 10);
        sViewsWithIds.put(R.id.layout_qq, 11);
        sViewsWithIds.put(R.id.imageView2, 12);
        sViewsWithIds.put(R.id.bindPhone, 13);
        sViewsWithIds.put(R.id.imageView3, 14);
        sViewsWithIds.put(R.id.classPreference, 15);
        sViewsWithIds.put(R.id.referee, 16);
        sViewsWithIds.put(R.id.imageView4, 17);
        sViewsWithIds.put(R.id.cc, 18);
        sViewsWithIds.put(R.id.ssc, 19);
        sViewsWithIds.put(R.id.teachers, 20);
        sViewsWithIds.put(R.id.arrow_teacher, 21);
        sViewsWithIds.put(R.id.no_frequentlyteacher, 22);
        sViewsWithIds.put(R.id.frequentlyteacher, 23);
        sViewsWithIds.put(R.id.civ_personal_info_head, 24);
        sViewsWithIds.put(R.id.mainName, 25);
    }

    public ActivityPersonalInfoBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // The 1 reserves one observed-field slot, which onFieldChange receives as local id 0 for
        // the header.
        super(component, view, 1);
        this.mDirtyFlags = -1L;
        // Slots 0 to 5 are the tagged views (the root and the five person text views), slot 6 is
        // the header binding, and slots 7 to 25 are the views found by id.
        Object[] bindings = mapBindings(component, view, 26, sIncludes, sViewsWithIds);
        this.activityPersonlInfo = (RelativeLayout)bindings[0];
        // Clears the layout tags on the root and on each text view written by executeBindings,
        // since they served only to find those views.
        this.activityPersonlInfo.setTag(null);
        this.arrowTeacher = (ImageView)bindings[21];
        this.bindPhone = (RelativeLayout)bindings[13];
        this.cc = (TextView)bindings[18];
        this.civPersonalInfoHead = (CircleImageView)bindings[24];
        this.classPreference = (RelativeLayout)bindings[15];
        this.frequentlyteacher = (TextView)bindings[23];
        this.imageView1 = (ImageView)bindings[10];
        this.imageView2 = (ImageView)bindings[12];
        this.imageView3 = (ImageView)bindings[14];
        this.imageView4 = (ImageView)bindings[17];
        this.layoutNickname = (RelativeLayout)bindings[9];
        this.layoutQq = (RelativeLayout)bindings[11];
        this.linearLayout1 = (LayoutHeaderPublicBinding)bindings[6];
        // Links the header to this binding, so its own bindings run from this one's
        // executeBindings.
        this.setContainedBinding(this.linearLayout1);
        this.linearLayout2 = (LinearLayout)bindings[7];
        this.linearLayout3 = (LinearLayout)bindings[8];
        this.mainName = (TextView)bindings[25];
        this.loginName = (TextView)bindings[5];
        this.loginName.setTag(null);
        this.nickname = (TextView)bindings[1];
        this.nickname.setTag(null);
        this.noFrequentlyteacher = (TextView)bindings[22];
        this.phone = (TextView)bindings[3];
        this.phone.setTag(null);
        this.qq = (TextView)bindings[2];
        this.qq.setTag(null);
        this.referee = (RelativeLayout)bindings[16];
        this.refereeTxt = (TextView)bindings[4];
        this.refereeTxt.setTag(null);
        this.ssc = (TextView)bindings[19];
        this.teachers = (RelativeLayout)bindings[20];
        this.setRootTag(view);
        // Sets bit 4, so the first pass writes all five texts even before setPerson; with no
        // person they get null.
        this.invalidateAll();
    }

    /**
     * Only bit 4 is set here, and the 6 mask in executeBindings catches it, so every person text
     * is rewritten; the header is invalidated too before the rebind is scheduled.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.linearLayout1.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports pending work if this binding's flags are non-zero, or else if the header still has
     * bindings to run.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.linearLayout1.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only BR.person is taken, and the value is cast to Person, so a value of another type throws
     * ClassCastException; any other id returns false with nothing stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.person == variableId) {
            this.setPerson((Person)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * The views are not written here; the texts change only when executeBindings runs after the
     * requested rebind.
     */
    public void setPerson(@Nullable Person person) {
        this.mPerson = person;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.person);
        super.requestRebind();
    }

    @Nullable
    public Person getPerson() {
        return this.mPerson;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.linearLayout1.setLifecycleOwner(owner);
    }

    /**
     * Only local field 0, the header, is observed; every other id returns false and so asks for no
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeLinearLayout1((LayoutHeaderPublicBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLinearLayout1(LayoutHeaderPublicBinding binding, int fieldId) {
        switch(fieldId) {
            // Field id 0 stands for a change of the whole header object; other field ids are
            // ignored and return false.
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
     * The flags are copied and cleared under the lock, so a change that comes in during the pass
     * sets fresh bits for the next pass and is not lost.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Person person = this.mPerson;
        String nikeName = null;
        String phoneText = null;
        String reference = null;
        String loginNameText = null;
        String qqText = null;
        // the person variable is the only bound value (dirty bit 2)
        long personDirty = dirtyFlags & 6L;
        // If only bit 1 is set (the header changed), 1 & 6 is 0 and the five texts are left as
        // they are; a null person with bit 2 or 4 set writes null into all five.
        if (personDirty != 0L && person != null) {
            nikeName = person.getNikeName();
            phoneText = person.getPhone();
            reference = person.getReference();
            loginNameText = person.getLoginName();
            qqText = person.getQq();
        }

        if (personDirty != 0L) {
            TextViewBindingAdapter.setText(this.loginName, loginNameText);
            TextViewBindingAdapter.setText(this.nickname, nikeName);
            TextViewBindingAdapter.setText(this.phone, phoneText);
            TextViewBindingAdapter.setText(this.qq, qqText);
            TextViewBindingAdapter.setText(this.refereeTxt, reference);
        }

        // Runs the header's bindings on every pass, whatever bits were set.
        this.executeBindingsOn(this.linearLayout1);
    }

    /**
     * Uses the default DataBindingComponent and the three-argument inflate behaviour below.
     */
    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates the layout into root (attaching it if attachToRoot is true) and
        // returns the matching binding.
        return (ActivityPersonalInfoBinding)DataBindingUtil.inflate(inflater, R.layout.activity_personal_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates the layout with no parent and wraps it through bind, so the root-tag check
        // applies.
        return bind(inflater.inflate(R.layout.activity_personal_info, null, false), component);
    }

    @NonNull
    public static ActivityPersonalInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The root must carry this layout's tag; a view from any other layout, or with no tag,
        // throws a RuntimeException naming the tag it found.
        if (!"layout/activity_personal_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityPersonalInfoBinding(component, view);
        }
    }
}
