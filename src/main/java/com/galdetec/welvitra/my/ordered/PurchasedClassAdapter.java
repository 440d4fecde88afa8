/*
 * Binds each Order to a purchased-class list row and forwards taps to a Callback supplied by the
 * owner. For every row, bind attaches two debounced click listeners, one on the whole row for
 * onItemClick and one on the detail button for checkOrderDetail, and then pushes the Order into
 * the row's data binding. Each bind replaces the listeners, so a recycled view reports the order
 * it was last bound to.
 */
package com.galdetec.welvitra.my.ordered;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.CommonAdapter;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.databinding.ItemPurchasedClassInfoBinding;
import com.galdetec.welvitra.interfaces.NoDoubleClickListener;

import java.util.List;

public class PurchasedClassAdapter extends CommonAdapter<Order> {

    /**
     * May be null; both click handlers check it and ignore the tap when it is unset.
     */
    private Callback callback ;

    public PurchasedClassAdapter(Context context, int layoutId, List<Order> datas, Callback callback) {
        super(context, layoutId, datas);
        this.callback = callback ;
    }

    @Override
    public void bind(ViewHolder holder, final Order bean, int position) {
        View view = holder.getContentView();
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (callback != null){
                    callback.onItemClick(bean);
                }
            }
        });
        view.findViewById(R.id.btnDetail).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (callback != null){
                    callback.checkOrderDetail(bean);
                }
            }
        });
        // executePendingBindings applies the new Order right away instead of on the next frame, so
        // a recycled row does not briefly show the previous order.
        ItemPurchasedClassInfoBinding binding = DataBindingUtil.bind(view);
        binding.setOrder(bean);
        binding.executePendingBindings();
    }

    public interface Callback{
        void onItemClick(Order order);
        void checkOrderDetail(Order order);
    }


}
