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
import com.galdetec.welvitra.bean.guide.TeacherInfo;
import com.galdetec.welvitra.utils.DataBindingConvert;
import com.galdetec.welvitra.views.RatingBar;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for teacher_info_layout, the teacher card included by the teacher pages. The
 * teacherInfo variable gives the picture and the name; the stars are set by the screens.
 */
public class TeacherInfoLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ratingBar, 3);
    }

    // views
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView teacherName;
    @NonNull
    public final CircleImageView teacherPic;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private TeacherInfo mTeacherInfo;

    private long mDirtyFlags = -1L;

    public TeacherInfoLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingBar = (RatingBar) bindings[3];
        this.teacherName = (TextView) bindings[2];
        this.teacherName.setTag(null);
        this.teacherPic = (CircleImageView) bindings[1];
        this.teacherPic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.teacherInfo == variableId) {
            setTeacherInfo((TeacherInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTeacherInfo(@Nullable TeacherInfo TeacherInfo) {
        this.mTeacherInfo = TeacherInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.teacherInfo);
        super.requestRebind();
    }
    @Nullable
    public TeacherInfo getTeacherInfo() {
        return mTeacherInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeacherInfo teacherInfo = mTeacherInfo;
        java.lang.String teacherInfoPictures = null;
        java.lang.String teacherInfoLoginName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (teacherInfo != null) {
                    // read teacherInfo.pictures
                    teacherInfoPictures = teacherInfo.getPictures();
                    // read teacherInfo.loginName
                    teacherInfoLoginName = teacherInfo.getLoginName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a teacher there is no picture to load, so the previous one is cleared.
            if (teacherInfo != null) {
                DataBindingConvert.showTeacherPicture(this.teacherPic, teacherInfoPictures);
            } else {
                this.teacherPic.setImageDrawable(null);
            }
            TextViewBindingAdapter.setText(this.teacherName, teacherInfoLoginName);
        }
    }

    @NonNull
    public static TeacherInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TeacherInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TeacherInfoLayoutBinding>inflate(inflater, R.layout.teacher_info_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TeacherInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TeacherInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.teacher_info_layout, null, false), bindingComponent);
    }
    @NonNull
    public static TeacherInfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TeacherInfoLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/teacher_info_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeacherInfoLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): teacherInfo
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
