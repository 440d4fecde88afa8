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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.BookingTime;
import com.galdetec.welvitra.utils.DataBindingConvert;

/**
 * Binding for item_time, one time slot in the booking grid. The bookTime variable gives the slot
 * text and, through its state and teacher flag, the background and text colour.
 */
public class ItemTimeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final TextView bookTime;
    @NonNull
    private final FrameLayout mboundView0;
    // variables
    @Nullable
    private BookingTime mBookTime;

    private long mDirtyFlags = -1L;

    public ItemTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.bookTime = (TextView) bindings[1];
        this.bookTime.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        boolean bookTimeNotNull = false;
        java.lang.String dataBindingConvertMakeBookTimeBookTime = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // read bookTime != null
                bookTimeNotNull = (bookTime) != (null);
                if (bookTimeNotNull) {
                    // read DataBindingConvert.makeBookTime(bookTime)
                    dataBindingConvertMakeBookTimeBookTime = DataBindingConvert.makeBookTime(bookTime);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter reads the state and the teacher flag, so it needs a time.
            if (bookTimeNotNull) {
                DataBindingConvert.bookTimeStateForBackground(this.bookTime, bookTime);
            }
            TextViewBindingAdapter.setText(this.bookTime, dataBindingConvertMakeBookTimeBookTime);
        }
    }

    @NonNull
    public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemTimeBinding>inflate(inflater, R.layout.item_time, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_time, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTimeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bookTime
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
