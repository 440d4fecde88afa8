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
import com.galdetec.welvitra.bean.BookingTime;
import com.galdetec.welvitra.utils.DataBindingConvert;

/**
 * Binding for item_book_time, one time slot in the first-run booking grid. The bookTime variable
 * gives the slot text and, through its state, the guide background and text colour.
 */
public class ItemBookTimeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final TextView time;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private BookingTime mBookTime;

    private long mDirtyFlags = -1L;

    public ItemBookTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time = (TextView) bindings[1];
        this.time.setTag(null);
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
        if (BR.bookTime == variableId) {
            setBookTime((BookingTime) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBookTime(@Nullable BookingTime BookTime) {
        this.mBookTime = BookTime;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bookTime);
        super.requestRebind();
    }
    @Nullable
    public BookingTime getBookTime() {
        return mBookTime;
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
        BookingTime bookTime = mBookTime;
        int bookTimeState = 0;
        java.lang.String dataBindingConvertMakeBookTimeBookTime = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (bookTime != null) {
                    // read bookTime.state
                    bookTimeState = bookTime.getState();
                    // read DataBindingConvert.makeBookTime(bookTime)
                    dataBindingConvertMakeBookTimeBookTime = DataBindingConvert.makeBookTime(bookTime);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingConvert.guideBookTimeStateForBackground(this.time, bookTimeState);
            TextViewBindingAdapter.setText(this.time, dataBindingConvertMakeBookTimeBookTime);
        }
    }

    @NonNull
    public static ItemBookTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemBookTimeBinding>inflate(inflater, R.layout.item_book_time, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBookTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_book_time, null, false), bindingComponent);
    }
    @NonNull
    public static ItemBookTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBookTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_book_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBookTimeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bookTime
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
