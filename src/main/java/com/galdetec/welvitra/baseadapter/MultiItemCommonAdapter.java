package com.galdetec.welvitra.baseadapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter whose rows take their layout from a {@link MultiItemTypeSupport}.
 */
public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {

    private final MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemCommonAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        super(context, -1, datas);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemType(position, mDatas.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mMultiItemTypeSupport.getLayoutId(viewType);
        return ViewHolder.createViewHolder(mContext, parent, layoutId);
    }
}
