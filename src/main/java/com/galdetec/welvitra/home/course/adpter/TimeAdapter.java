/*
 * Binds BookingTime slots and reports taps on the bookTime view to a TimeAdapterCallback. Partial
 * refreshes read only the first payload. An Integer 2 sets the slot to state 1 and restores its
 * selectable look. A BookClassCourse sets state 2, stores the lesson id and draws the booked look.
 * Any other payload leaves the row as it is, and an empty payload list falls back to a full bind.
 */
package com.galdetec.welvitra.home.course.adpter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.galdetec.welvitra.BR;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.CommonAdapter;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.bean.BookClassCourse;
import com.galdetec.welvitra.bean.BookingTime;
import com.galdetec.welvitra.interfaces.NoDoubleClickListener;
import com.galdetec.welvitra.presenter.contract.OrderContract;

import java.util.List;

/**
 * Desc:预约的时间
 */
public class TimeAdapter extends CommonAdapter<BookingTime> {
    private TimeAdapterCallback itemCallback;
    private OrderContract.Presenter mOrderPresenter;

    public interface TimeAdapterCallback {
        void onItemClick(BookingTime item, int position);
    }

    public TimeAdapter(Context context, int layoutId, List<BookingTime> datas, TimeAdapterCallback itemCallback) {
        super(context, layoutId, datas);
        this.itemCallback = itemCallback;
    }

    @Override
    public void bind(ViewHolder holder, final BookingTime time, final int position) {
        ViewDataBinding binding = DataBindingUtil.bind(holder.itemView);
        binding.setVariable(BR.bookTime, time);
        binding.executePendingBindings();

        // The callback gets the item and the position captured at this bind.
        holder.setOnClickListener(R.id.bookTime, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (itemCallback != null) {
                    itemCallback.onItemClick(time, position);
                }
            }
        });
    }

    /**
     * 带 payloads 的局部刷新回调
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            //没有 payloads 时走完整绑定流程
            onBindViewHolder(holder, position);
        } else {
            //这个是增量更新：payloads这玩意很重要，是用来通知我们，要更新哪里(约定位置)。。。
            BookingTime bookingTime = mDatas.get(position);
            // Any payloads after the first are ignored.
            Object obj = payloads.get(0);

            if (obj instanceof Integer) {
                int check = (int) obj;
                if (2 == check) {
                    // The item is updated as well as the row, so the list data matches what the
                    // row shows.
                    bookingTime.setState(1);
                    // A cflag of "1" picks the teacher background. Any other value, including
                    // null, picks the plain one.
                    if ("1".equals(bookingTime.getCflag())) {
                        holder.setBackgroundResource(R.id.bookTime, R.drawable.selector_time_teacher);
                    } else {
                        holder.setBackgroundResource(R.id.bookTime, R.drawable.selector_time);
                    }

                    holder.setTextColorStateList(R.id.bookTime, holder.getContentView().getResources().getColorStateList(R.color.selector_text_pressed_from_green_to_white));
                }
            }else if(obj instanceof BookClassCourse){
                BookClassCourse clazz = (BookClassCourse)obj;
                bookingTime.setState(2);
                // The lesson id comes from the payload course. The row then switches to white text
                // on the booked background.
                bookingTime.setLessonId(clazz.getLessonId());

                holder.setTextColorStateList(R.id.bookTime, holder.getContentView().getResources().getColorStateList(R.color.colorText_white));
                holder.setBackgroundResource(R.id.bookTime, R.drawable.selector_booked_time);
            }
        }
    }
}
