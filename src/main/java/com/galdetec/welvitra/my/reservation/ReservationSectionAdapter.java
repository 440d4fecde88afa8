/*
 * Binds ClassCourse items into a sectioned RecyclerView list whose rows can slide sideways to show
 * an action button. When the adapter is attached, it adds a ReservationItemSlideHelper as a touch
 * listener and serves as that helper's Callback. The Callback methods give the slide width, the
 * view holder and item state of a touched row, and the child view under a touch point. Adapter
 * positions include section header rows, so each lookup subtracts getIndexOffset(position) to
 * reach a data index. For example, position 5 with offset 2 gives data item 3.
 */
package com.galdetec.welvitra.my.reservation;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galdetec.welvitra.baseadapter.SectionAdapter;
import com.galdetec.welvitra.baseadapter.SectionSupport;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.databinding.ItemReservationWithSlideBinding;
import com.galdetec.welvitra.interfaces.NoDoubleClickListener;
import com.galdetec.welvitra.utils.log.EtLog;

import java.util.List;

public class ReservationSectionAdapter extends SectionAdapter<ClassCourse> implements ReservationItemSlideHelper.Callback{

    private ItemClickedListener itemClickedListenerCallback;
    private OnSlideItemClickedListener itemClickedListener;

    private RecyclerView recyclerView;

    public ReservationSectionAdapter(Context context, int layoutId, List<ClassCourse> data, SectionSupport sectionSupport) {
        super(context, layoutId, data, sectionSupport);
    }

    @Override
    public void bind(ViewHolder viewHolder, ClassCourse data, int position) {
        // Each bind re-binds the row's content view and runs pending bindings at once, so recycled
        // rows show the new course before drawing.
        ItemReservationWithSlideBinding mBinding = DataBindingUtil.bind(viewHolder.getContentView());
        mBinding.setClassCourse(data);
        mBinding.executePendingBindings();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        this.recyclerView = rv;
        // The helper is created on each attach, and recyclerView is kept for the Callback methods
        // that resolve child views to positions.
        ReservationItemSlideHelper helper = new ReservationItemSlideHelper(recyclerView.getContext(), this);
        recyclerView.addOnItemTouchListener(helper);
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        if (holder.itemView instanceof LinearLayout){
            ViewGroup vg = (ViewGroup)holder.itemView;
            if (vg.getChildCount() == 2){
                View btn = vg.getChildAt(1);
                return btn.getLayoutParams().width;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        final int position = recyclerView.getChildAdapterPosition(childView);
        childView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (null != itemClickedListenerCallback){
                    int offset = getIndexOffset(position);
                    itemClickedListenerCallback.onItemClicked(position - offset);
                }
            }
        });
        return recyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        return recyclerView.findChildViewUnder(x, y);
    }

    @Override
    public void onSlideItemClicked(View v) {
        int position = recyclerView.getChildAdapterPosition(v);
        EtLog.d("reservation", "onSlideItemClicked, item=" + position);
    }

    @Override
    public int getItemState(View v) {
        if (v == null) return 0;
        int position = recyclerView.getChildAdapterPosition(v);
        int offset = getIndexOffset(position);
        EtLog.d("reservation", "getItemState, position=" + position);
        EtLog.d("reservation", "getItemState, offset=" + offset);
        position -= offset;
        if (position < mDatas.size() && position >= 0){
            ClassCourse bean = mDatas.get(position);
            if (null != bean){
                return bean.getState();
            }
        }
        return 0;
    }

    public void setItemClickedListener(OnSlideItemClickedListener l){
        this.itemClickedListener = l;
    }

    public void setItemClickedListenerCallback(ItemClickedListener listener){
        this.itemClickedListenerCallback = listener;
    }

    public interface OnSlideItemClickedListener{
        void onSlideItemClicked(int position);
    }

    public interface ItemClickedListener{
        void onItemClicked(int position);
    }
}
