package com.galdetec.welvitra.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that puts a header before each run of rows with the same section title. Adapter
 * positions count the headers; {@link #getIndexOffset(int)} gives the number of headers up to a
 * position, so position minus offset is the index into the data list.
 */
public abstract class SectionAdapter<T> extends CommonAdapter<T> {

    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ITEM = 1;

    private final SectionSupport mSectionSupport;
    /** Adapter positions of the headers, ascending. */
    private final List<Integer> mSectionPositions = new ArrayList<>();

    public SectionAdapter(Context context, int layoutId, List<T> datas, SectionSupport sectionSupport) {
        super(context, layoutId, datas);
        mSectionSupport = sectionSupport;
        findSections();
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                findSections();
            }
        });
    }

    private void findSections() {
        mSectionPositions.clear();
        if (mDatas == null) {
            return;
        }
        String last = null;
        for (int i = 0; i < mDatas.size(); i++) {
            String title = mSectionSupport.getTitle(mDatas.get(i));
            if (i == 0 || !title.equals(last)) {
                mSectionPositions.add(i + mSectionPositions.size());
            }
            last = title;
        }
    }

    /** Number of section headers at or before the given adapter position. */
    public int getIndexOffset(int position) {
        int offset = 0;
        for (int sectionPosition : mSectionPositions) {
            if (sectionPosition <= position) {
                offset++;
            }
        }
        return offset;
    }

    @Override
    public void setmDatas(List<T> datas) {
        super.setmDatas(datas);
        findSections();
    }

    /** Removes the row at a data index, with its header when the row was the last of its section. */
    public void removeDataWithSection(int index) {
        if (mDatas == null || index < 0 || index >= mDatas.size()) {
            return;
        }
        mDatas.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mSectionPositions.contains(position) ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            return ViewHolder.createViewHolder(mContext, parent, mSectionSupport.sectionHeaderLayoutId());
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int index = position - getIndexOffset(position);
        if (getItemViewType(position) == TYPE_SECTION) {
            // a header counts itself in the offset; it titles the row right after it
            holder.setText(mSectionSupport.sectionTitleTextViewId(), mSectionSupport.getTitle(mDatas.get(index + 1)));
            return;
        }
        bind(holder, mDatas.get(index), position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + mSectionPositions.size();
    }
}
