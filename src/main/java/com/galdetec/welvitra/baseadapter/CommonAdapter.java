package com.galdetec.welvitra.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter for rows of one layout; subclasses fill a row in {@link #bind}.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    private final int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void bind(ViewHolder holder, T t, int position);

    /** Replaces the rows; the caller notifies. */
    public void setmDatas(List<T> datas) {
        mDatas = datas;
    }

    /** Appends a page of rows and refreshes. */
    public void loadMoreDatas(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /** Removes one row and refreshes. */
    public void removeData(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        mDatas.remove(position);
        notifyDataSetChanged();
    }
}
