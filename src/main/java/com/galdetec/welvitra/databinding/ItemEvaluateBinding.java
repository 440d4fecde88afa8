/*
 * Binds an evaluation list item, where one Evaluate value fills an avatar image, a login name, a
 * rating bar and an evaluation text. setEvaluate stores the value, sets bit 1 and requests a
 * rebind, while invalidateAll sets bit 2. executeBindings takes and clears both bits; when either
 * is set, it reads four fields from the Evaluate and hands them to the views through
 * DataBindingConvert and TextViewBindingAdapter. No observable fields or included layouts are
 * involved, so onFieldChange never reports a change.
 */
package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.guide.Evaluate;
import com.galdetec.welvitra.utils.DataBindingConvert;
import com.galdetec.welvitra.views.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemEvaluateBinding extends ViewDataBinding {
    /**
     * Both are null because every bound view carries a binding tag and the layout includes
     * nothing.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CircleImageView headView;
    @NonNull
    public final TextView loginName;
    /**
     * Bit 1 marks a new evaluate and bit 2 a full invalidation; the field starts at -1 until the
     * constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private Evaluate mEvaluate;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final RatingBar ratingBar;

    public ItemEvaluateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields are observed, since the only variable is a plain object rather than an
        // observable.
        super(bindingComponent, root, 0);
        // Five slots, one per tagged view: 0 is the root, 1 the avatar, 2 the name, 3 the rating
        // bar and 4 the evaluation text.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.headView = (CircleImageView) bindings[1];
        // Each view's binding tag is cleared once the view has been mapped.
        this.headView.setTag(null);
        this.loginName = (TextView) bindings[2];
        this.loginName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.ratingBar = (RatingBar) bindings[3];
        this.ratingBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 2 is part of the 3 mask in executeBindings, so the next pass rebinds even when no
     * Evaluate was ever set.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for any variable id other than evaluate.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.evaluate == variableId) {
            setEvaluate((Evaluate) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvaluate(@Nullable Evaluate evaluate) {
        this.mEvaluate = evaluate;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.evaluate);
        super.requestRebind();
    }

    @Nullable
    public Evaluate getEvaluate() {
        return this.mEvaluate;
    }

    /**
     * No observable fields are registered, so there is nothing to react to.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Flags are read and cleared together under the lock, so a concurrent setEvaluate leaves
        // its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Evaluate evaluate = this.mEvaluate;
        String loginName = null;
        String evaluation = null;
        int starNum = 0;
        // 3 covers both bits, so either a setEvaluate (1) or an invalidateAll (2) triggers the
        // view updates below.
        long evaluateDirty = dirtyFlags & 3;
        String pictures;
        if (evaluateDirty != 0) {
            // A null Evaluate binds a null picture, name and text and a star count of 0.
            if (evaluate != null) {
                pictures = evaluate.getPictures();
                starNum = evaluate.getStarNum();
                loginName = evaluate.getLoginName();
                evaluation = evaluate.getEvaluation();
            } else {
                evaluation = null;
                loginName = null;
                pictures = null;
            }
        } else {
            evaluation = null;
            loginName = null;
            pictures = null;
        }
        // The picture and star count go through the app's own converters, while the two texts use
        // the standard TextView adapter.
        if (evaluateDirty != 0) {
            DataBindingConvert.showStudentPicture(this.headView, pictures);
            TextViewBindingAdapter.setText(this.loginName, loginName);
            TextViewBindingAdapter.setText(this.mboundView4, evaluation);
            DataBindingConvert.rating(this.ratingBar, starNum);
        }
    }

    @NonNull
    public static ItemEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemEvaluateBinding) DataBindingUtil.inflate(inflater, R.layout.item_evaluate, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ItemEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEvaluateBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.item_evaluate, null, false), bindingComponent);
    }

    @NonNull
    public static ItemEvaluateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEvaluateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root tag other than this layout's, or none at all, is rejected with a
        // RuntimeException naming the tag found.
        if ("layout/item_evaluate_0".equals(view.getTag())) {
            return new ItemEvaluateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
