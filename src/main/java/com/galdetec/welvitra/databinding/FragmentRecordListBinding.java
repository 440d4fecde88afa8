package com.galdetec.welvitra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.views.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binding for fragment_record_list, the lesson record list. No variables are bound. The date and
 * type filters, the status tabs and the list are all found by id.
 */
public class FragmentRecordListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout_record_calendar, 1);
        sViewsWithIds.put(R.id.calendar_layout, 2);
        sViewsWithIds.put(R.id.dateShow, 3);
        sViewsWithIds.put(R.id.spinner1, 4);
        sViewsWithIds.put(R.id.spinner2, 5);
        sViewsWithIds.put(R.id.linearLayout_record_total, 6);
        sViewsWithIds.put(R.id.ll_record_miss_class, 7);
        sViewsWithIds.put(R.id.tv_record_miss_class, 8);
        sViewsWithIds.put(R.id.ll_record_un_evaluate, 9);
        sViewsWithIds.put(R.id.tv_record_un_evaluate, 10);
        sViewsWithIds.put(R.id.ll_record_has_finished, 11);
        sViewsWithIds.put(R.id.tv_record_has_finished, 12);
        sViewsWithIds.put(R.id.ll_record_details_total, 13);
        sViewsWithIds.put(R.id.tv_record_details_total, 14);
        sViewsWithIds.put(R.id.tv_record_total, 15);
        sViewsWithIds.put(R.id.refreshLayout, 16);
        sViewsWithIds.put(R.id.rv_record_list, 17);
        sViewsWithIds.put(R.id.multiple_status_view, 18);
    }

    // views
    @NonNull
    public final LinearLayout calendarLayout;
    @NonNull
    public final TextView dateShow;
    @NonNull
    public final RelativeLayout linearLayoutRecordCalendar;
    @NonNull
    public final LinearLayout linearLayoutRecordTotal;
    @NonNull
    public final LinearLayout llRecordDetailsTotal;
    @NonNull
    public final LinearLayout llRecordHasFinished;
    @NonNull
    public final LinearLayout llRecordMissClass;
    @NonNull
    public final LinearLayout llRecordUnEvaluate;
    @NonNull
    public final MultipleStatusView multipleStatusView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvRecordList;
    @NonNull
    public final Spinner spinner1;
    @NonNull
    public final Spinner spinner2;
    @NonNull
    public final TextView tvRecordDetailsTotal;
    @NonNull
    public final TextView tvRecordHasFinished;
    @NonNull
    public final TextView tvRecordMissClass;
    @NonNull
    public final TextView tvRecordTotal;
    @NonNull
    public final TextView tvRecordUnEvaluate;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentRecordListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.calendarLayout = (LinearLayout) bindings[2];
        this.dateShow = (TextView) bindings[3];
        this.linearLayoutRecordCalendar = (RelativeLayout) bindings[1];
        this.linearLayoutRecordTotal = (LinearLayout) bindings[6];
        this.llRecordDetailsTotal = (LinearLayout) bindings[13];
        this.llRecordHasFinished = (LinearLayout) bindings[11];
        this.llRecordMissClass = (LinearLayout) bindings[7];
        this.llRecordUnEvaluate = (LinearLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.multipleStatusView = (MultipleStatusView) bindings[18];
        this.refreshLayout = (TwinklingRefreshLayout) bindings[16];
        this.rvRecordList = (RecyclerView) bindings[17];
        this.spinner1 = (Spinner) bindings[4];
        this.spinner2 = (Spinner) bindings[5];
        this.tvRecordDetailsTotal = (TextView) bindings[14];
        this.tvRecordHasFinished = (TextView) bindings[12];
        this.tvRecordMissClass = (TextView) bindings[8];
        this.tvRecordTotal = (TextView) bindings[15];
        this.tvRecordUnEvaluate = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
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
    }

    @NonNull
    public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRecordListBinding>inflate(inflater, R.layout.fragment_record_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_record_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRecordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRecordListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_record_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecordListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
