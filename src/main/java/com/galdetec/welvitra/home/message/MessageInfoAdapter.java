/*
 * Binds each MessageBean to a data-binding row and sends taps to one ItemInterface listener. A row
 * tap passes the row view and a goToFetch tap passes the button, so the listener tells them apart
 * by view id.
 */
package com.galdetec.welvitra.home.message;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.CommonAdapter;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.bean.MessageBean;
import com.galdetec.welvitra.databinding.ItemMessageBinding;

import java.util.List;

public class MessageInfoAdapter extends CommonAdapter<MessageBean> {

    private ItemInterface listener;

    public MessageInfoAdapter(Context context, int layoutId, List<MessageBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void bind(ViewHolder holder, final MessageBean messageBean, final int position) {
        View itemView = holder.getContentView();
        ItemMessageBinding binding = DataBindingUtil.bind(itemView);

        binding.setMessage(messageBean);
        binding.executePendingBindings();

        // The row listener is attached only if a listener is already set when the row is bound.
        // Rows bound before setListener get no row click.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemOnclick(view, messageBean);
                }
            });
        }

        // This listener is attached on every bind and checks for a listener only at tap time, so
        // it works even if setListener is called after binding.
        holder.getView(R.id.goToFetch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onItemOnclick(v, messageBean);
            }
        });

    }


    public interface ItemInterface {
        void onItemOnclick(View view, MessageBean messageBean);
    }

    /**
     * Replaces any earlier listener. Rows bound after this call get the new one for row taps.
     */
    public void setListener(ItemInterface listener) {
        this.listener = listener;
    }
}
