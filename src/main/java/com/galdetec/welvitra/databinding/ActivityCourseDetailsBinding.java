/*
 * Binds the course-details layout to view fields and to five string variables that fill the text
 * views tv0 through tv4, and carries an included header binding along. Each string setter stores
 * its value, sets its own bit in mDirtyFlags under the lock, notifies observers and requests a
 * rebind. executeBindings then takes and clears those bits and updates only the text views whose
 * own bit, or the invalidate-all bit 0x40, is set. The classRank variable is stored and returned
 * but sets no bit and feeds no view. Instances come from the inflate and bind factories, which
 * check the root's layout tag.
 */
package com.galdetec.welvitra.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galdetec.welvitra.R;

public class ActivityCourseDetailsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are thirteen slots. Slot 0 is the root, which hosts the header include directly;
        // slots 1 to 5 are the text views; slot 6 holds the header binding; and slots 7 to 12 are
        // the views with ids listed below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header_public"},
            new int[] {6},
            new int[] {com.galdetec.welvitra.R.layout.layout_header_public});
        // The text views in slots 1 to 5 have no entries here, because mapBindings finds them by
        // the binding tags they carry in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.course_detail, 7);
        sViewsWithIds.put(R.id.linearLayout1, 8);
        sViewsWithIds.put(R.id.rlRecoder, 9);
        sViewsWithIds.put(R.id.ivRecord, 10);
        sViewsWithIds.put(R.id.ivRecordPlay, 11);
        sViewsWithIds.put(R.id.viewPager, 12);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout courseDetail;
    @NonNull
    public final com.github.siyamed.shapeimageview.RoundedImageView ivRecord;
    @NonNull
    public final android.widget.ImageView ivRecordPlay;
    @NonNull
    public final android.widget.RelativeLayout linearLayout1;
    /**
     * The header binding sits in slot 6, and every invalidate, pending check, lifecycle change and
     * execute pass is forwarded to it.
     */
    @Nullable
    private final com.galdetec.welvitra.databinding.LayoutHeaderPublicBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    public final android.widget.RelativeLayout rlRecoder;
    @NonNull
    public final android.widget.TextView tv0;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tv2;
    @NonNull
    public final android.widget.TextView tv3;
    @NonNull
    public final android.widget.TextView tv4;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Nullable
    private com.galdetec.welvitra.data.bean.ClassCourseRank mClassRank;
    @Nullable
    private java.lang.String mTeacherLogin;
    @Nullable
    private java.lang.String mPackageName;
    @Nullable
    private java.lang.String mReleaseTime;
    @Nullable
    private java.lang.String mClassWay;
    @Nullable
    private java.lang.String mMaterialsName;

    /**
     * Starting at -1L makes every bit read as dirty until the constructor's invalidateAll narrows
     * the value to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ActivityCourseDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 13 matches the table size, so every slot index cast below lies between 0 and
        // 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.courseDetail = (android.widget.RelativeLayout) bindings[7];
        this.ivRecord = (com.github.siyamed.shapeimageview.RoundedImageView) bindings[10];
        this.ivRecordPlay = (android.widget.ImageView) bindings[11];
        this.linearLayout1 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView0 = (com.galdetec.welvitra.databinding.LayoutHeaderPublicBinding) bindings[6];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.rlRecoder = (android.widget.RelativeLayout) bindings[9];
        this.tv0 = (android.widget.TextView) bindings[1];
        // Each text view's binding tag is cleared once mapping has located it, and the same
        // applies to the four views that follow.
        this.tv0.setTag(null);
        this.tv1 = (android.widget.TextView) bindings[2];
        this.tv1.setTag(null);
        this.tv2 = (android.widget.TextView) bindings[3];
        this.tv2.setTag(null);
        this.tv3 = (android.widget.TextView) bindings[4];
        this.tv3.setTag(null);
        this.tv4 = (android.widget.TextView) bindings[5];
        this.tv4.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit, and every text-view mask in executeBindings
                // includes it, so the next pass sets all five texts whichever variables changed.
                mDirtyFlags = 0x40L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending header work counts as pending here, because executeBindings runs the header's
        // bindings.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id is routed to its typed setter, and the cast throws ClassCastException if
        // the value has the wrong type. An unknown id returns false, which tells the caller this
        // binding has no such variable.
        if (com.galdetec.welvitra.BR.classRank == variableId) {
            setClassRank((com.galdetec.welvitra.data.bean.ClassCourseRank) variable);
        }
        else if (com.galdetec.welvitra.BR.teacherLogin == variableId) {
            setTeacherLogin((java.lang.String) variable);
        }
        else if (com.galdetec.welvitra.BR.packageName == variableId) {
            setPackageName((java.lang.String) variable);
        }
        else if (com.galdetec.welvitra.BR.releaseTime == variableId) {
            setReleaseTime((java.lang.String) variable);
        }
        else if (com.galdetec.welvitra.BR.classWay == variableId) {
            setClassWay((java.lang.String) variable);
        }
        else if (com.galdetec.welvitra.BR.materialsName == variableId) {
            setMaterialsName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClassRank(@Nullable com.galdetec.welvitra.data.bean.ClassCourseRank ClassRank) {
        // Unlike the five string setters, this one marks nothing dirty and calls neither
        // notifyPropertyChanged nor requestRebind, so a new rank reaches nothing except
        // getClassRank.
        this.mClassRank = ClassRank;
    }
    @Nullable
    public com.galdetec.welvitra.data.bean.ClassCourseRank getClassRank() {
        return mClassRank;
    }
    public void setTeacherLogin(@Nullable java.lang.String TeacherLogin) {
        this.mTeacherLogin = TeacherLogin;
        // This lock pairs with the one in executeBindings, so bit 0x2 cannot be lost between that
        // method's snapshot and its reset.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of teacherLogin are told first. requestRebind then schedules executeBindings,
        // which updates tv3 because 0x2 falls within that view's mask 0x42.
        notifyPropertyChanged(com.galdetec.welvitra.BR.teacherLogin);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getTeacherLogin() {
        return mTeacherLogin;
    }
    public void setPackageName(@Nullable java.lang.String PackageName) {
        this.mPackageName = PackageName;
        synchronized(this) {
            // Bit 0x4 is what selects tv2 through the mask 0x44 in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.packageName);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getPackageName() {
        return mPackageName;
    }
    public void setReleaseTime(@Nullable java.lang.String ReleaseTime) {
        this.mReleaseTime = ReleaseTime;
        synchronized(this) {
            // Bit 0x8 selects tv4 through the mask 0x48.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.releaseTime);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getReleaseTime() {
        return mReleaseTime;
    }
    public void setClassWay(@Nullable java.lang.String ClassWay) {
        this.mClassWay = ClassWay;
        synchronized(this) {
            // Bit 0x10 selects tv0 through the mask 0x50.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.classWay);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getClassWay() {
        return mClassWay;
    }
    public void setMaterialsName(@Nullable java.lang.String MaterialsName) {
        this.mMaterialsName = MaterialsName;
        synchronized(this) {
            // Bit 0x20 selects tv1 through the mask 0x60.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.galdetec.welvitra.BR.materialsName);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getMaterialsName() {
        return mMaterialsName;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter that runs after this
            // point sets its bit afresh and requests another pass rather than being swallowed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every setText below uses a single value for the
        // whole pass.
        java.lang.String teacherLogin = mTeacherLogin;
        java.lang.String packageName = mPackageName;
        java.lang.String releaseTime = mReleaseTime;
        java.lang.String classWay = mClassWay;
        java.lang.String materialsName = mMaterialsName;
        // Mask 0x50 is classWay's bit 0x10 plus the invalidate-all bit 0x40. For example, if only
        // setPackageName ran, dirtyFlags is 0x4: here 0x4 & 0x50 is 0 and tv0 is skipped, while
        // the tv2 test gives 0x4 & 0x44 = 0x4, so only tv2 is updated.
        if ((dirtyFlags & 0x50L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv0, classWay);
        }
        // materialsName's bit 0x20 combined with 0x40 gives tv1 the mask 0x60.
        if ((dirtyFlags & 0x60L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv1, materialsName);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv2, packageName);
        }
        // teacherLogin's bit 0x2 combined with 0x40 gives tv3 the mask 0x42.
        if ((dirtyFlags & 0x42L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv3, teacherLogin);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv4, releaseTime);
        }
        // The header's bindings run after the five texts on every pass, whether or not any bit in
        // this binding was set.
        executeBindingsOn(mboundView0);
    }

    @NonNull
    public static ActivityCourseDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil into the given parent using the supplied component, and
        // attaches only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityCourseDetailsBinding>inflate(inflater, com.galdetec.welvitra.R.layout.activity_course_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCourseDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the new root's layout tag is
        // checked before a binding is built.
        return bind(inflater.inflate(com.galdetec.welvitra.R.layout.activity_course_details, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCourseDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCourseDetailsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_course_details_0". A view from any other
        // layout fails with a RuntimeException that names the tag it actually had.
        if (!"layout/activity_course_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCourseDetailsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 1 (0x2L): teacherLogin
        flag 2 (0x4L): packageName
        flag 3 (0x8L): releaseTime
        flag 4 (0x10L): classWay
        flag 5 (0x20L): materialsName
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
