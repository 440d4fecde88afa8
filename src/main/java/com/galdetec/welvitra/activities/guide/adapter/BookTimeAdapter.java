/*
 * Binds each BookingTime to an item layout through data binding and forwards taps on its time view
 * to the callback, together with the item and its position.
 */
package com.galdetec.welvitra.activities.guide.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.galdetec.welvitra.baseadapter.CommonAdapter;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.bean.BookingTime;
import com.galdetec.welvitra.databinding.ItemBookTimeBinding;

import java.util.List;

public class BookTimeAdapter extends CommonAdapter<BookingTime>{

    private BookTimeAdapterCallback callback;

    public BookTimeAdapter(Context context, int layoutId, List<BookingTime> datas, BookTimeAdapterCallback callback) {
        super(context, layoutId, datas);
        this.callback = callback;
    }

    @Override
    public void bind(ViewHolder holder, final BookingTime timeInfo, final int position) {
        // Rebinds the reused content view on every bind; executePendingBindings applies the new
        // values at once, so a recycled row never shows the previous item's time.
        ItemBookTimeBinding dataBinding = DataBindingUtil.bind(holder.getContentView());
        dataBinding.setBookTime(timeInfo);
        dataBinding.executePendingBindings();
        dataBinding.time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, taps on the time view do nothing.
                if (callback != null) {
                    callback.onBookTimeItemClickForGuide(timeInfo, position);
                }
            }
        });
    }

    public interface BookTimeAdapterCallback{
        void onBookTimeItemClickForGuide(BookingTime timeInfo, int position);
    }
}
