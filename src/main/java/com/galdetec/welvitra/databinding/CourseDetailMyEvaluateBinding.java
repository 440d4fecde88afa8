/*
 * Binds one String variable, studentRank, to the comment TextView inside the
 * course_detail_my_evaluate card. The rating bar, tag flow and evaluate rows are only exposed as
 * fields for app code. setStudentRank or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings then takes the bits under the lock, clears them, and writes the text when either
 * bit is set.
 */
package com.galdetec.welvitra.databinding;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.views.RatingBar;
import com.galdetec.welvitra.views.tagflow.TagFlowLayout;

public class CourseDetailMyEvaluateBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 7 are found by id and never written by executeBindings. Slots 0 and 1 are
        // found by their binding tags.
        sViewsWithIds.put(R.id.textView2, 2);
        sViewsWithIds.put(R.id.evaluate, 3);
        sViewsWithIds.put(R.id.tv_text, 4);
        sViewsWithIds.put(R.id.ratingBar, 5);
        sViewsWithIds.put(R.id.tagLayout, 6);
        sViewsWithIds.put(R.id.goEvaluate, 7);
    }
    // views
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView comment;
    @NonNull
    public final LinearLayout evaluate;
    @NonNull
    public final LinearLayout goEvaluate;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TagFlowLayout tagLayout;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView tvText;
    // variables
    @Nullable
    private String mStudentRank;

    public CourseDetailMyEvaluateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed fields: studentRank is a plain String, so a change reaches the view only
        // through setStudentRank.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.comment = (TextView) bindings[1];
        // The root card and the comment text carried binding tags, and clearing them frees the
        // tags for app code.
        this.comment.setTag(null);
        this.evaluate = (LinearLayout) bindings[3];
        this.goEvaluate = (LinearLayout) bindings[7];
        this.ratingBar = (RatingBar) bindings[5];
        this.tagLayout = (TagFlowLayout) bindings[6];
        this.textView2 = (TextView) bindings[2];
        this.tvText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies within the 0x3 mask, so a full invalidation rewrites the comment text
                // from the current studentRank.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only studentRank is accepted, and other ids return false. A non-String value makes the
        // cast throw ClassCastException.
        if (BR.studentRank == variableId) {
            setStudentRank((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStudentRank(@Nullable String studentRank) {
        // Stored before the flag is set, so the pass requested below reads the new string. Null is
        // allowed and clears the text.
        this.mStudentRank = studentRank;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.studentRank);
        super.requestRebind();
    }
    @Nullable
    public String getStudentRank() {
        return mStudentRank;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under one lock, so a setter racing this pass lands in the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String studentRank = mStudentRank;

        // Example: setStudentRank gives 0x1 & 0x3 = 0x1, and invalidateAll gives 0x2 & 0x3 = 0x2;
        // either way the text is written. With no bits set the pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.comment, studentRank);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static CourseDetailMyEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseDetailMyEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, the view is attached only when attachToRoot is true.
        return DataBindingUtil.<CourseDetailMyEvaluateBinding>inflate(inflater, R.layout.course_detail_my_evaluate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CourseDetailMyEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseDetailMyEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the inflated view stays detached until the caller adds it, and
        // bind validates its tag.
        return bind(inflater.inflate(R.layout.course_detail_my_evaluate, null, false), bindingComponent);
    }
    @NonNull
    public static CourseDetailMyEvaluateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CourseDetailMyEvaluateBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects any view not inflated from course_detail_my_evaluate, including
        // one with no tag, by throwing RuntimeException.
        if (!"layout/course_detail_my_evaluate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CourseDetailMyEvaluateBinding(bindingComponent, view);
    }
   /* flag mapping
        flag 0 (0x1L): studentRank
        flag 1 (0x2L): null
    flag mapping end*/
}
