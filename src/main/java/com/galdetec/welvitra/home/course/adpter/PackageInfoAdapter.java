/*
 * Binds each Order to a data-binding row, opens OrderClassActivity with that order when the row is
 * tapped, and can show a guide over the row whose checked value is 1. To get the guide, call
 * setParent and setPlaceHolder, then call setIshowHight(true) before the rows are bound. The
 * layout callback reads parent and placeHolder when it fires, not when the row is bound. An
 * optional OnPakageClick listener is told after each navigation.
 */
package com.galdetec.welvitra.home.course.adpter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.CommonAdapter;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.databinding.ItemPackageInfoBinding;
import com.galdetec.welvitra.home.course.OrderClassActivity;
import com.galdetec.welvitra.views.HighLightView;

import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.view.HightLightView;

public class PackageInfoAdapter extends CommonAdapter<Order> {

    /**
     * Used to start the activity and, after a cast, to set the transition, so it must be an
     * Activity.
     */
    private Context mContext;

    /**
     * True only until a row with checked 1 is bound. After that the guide is not scheduled again
     * unless setIshowHight(true) is called.
     */
    private boolean ishowHight;
    private View parent;
    private TextView placeHolder;

    private OnPakageClick mOnPakageClickInterface;

    public PackageInfoAdapter(Context context, int layoutId, List<Order> datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    @Override
    public void bind(final ViewHolder holder, final Order order, int position) {
        final View itemView = holder.getContentView();

        ItemPackageInfoBinding binding = DataBindingUtil.bind(itemView);
        binding.setOrder(order);
        // Applies the order at once, so a recycled row never shows the previous order while the
        // next frame is pending.
        binding.executePendingBindings();

        // The guide is only for the row whose checked value is 1, and only while ishowHight is
        // set. The flag is cleared as soon as the layout listener has been added.
        if (1 == order.getChecked() && ishowHight) {
            // Waits for the row's layout pass so the guide is placed against measured views. The
            // listener removes itself on its first call, so each scheduling shows at most one
            // guide.
            itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    HighLightView highLightView = new HighLightView(mContext);
                    highLightView.showGuideClass(parent, holder);

                    // Runs when the guide appears. It fades the guide in from alpha 0 to 1 over
                    // 500 ms and recolours placeHolder, so placeHolder must have been set by then.
                    highLightView.getHightLight().setOnShowCallback(new HighLightInterface.OnShowCallback() {
                        @Override
                        public void onShow(HightLightView highLightView) {
                            ObjectAnimator alpha = ObjectAnimator.ofFloat(highLightView, "alpha", new float[]{0.0F, 1.0F});
                            alpha.setDuration(500L);
                            alpha.setInterpolator(new AccelerateDecelerateInterpolator());
                            alpha.start();

                            int color = mContext.getResources().getColor(R.color.colorBackground_transparent);
                            placeHolder.setBackgroundColor(color);
                        }
                    });

                    // Clearing it again here also cancels a setIshowHight(true) made between
                    // scheduling and layout, so that call does not add a second guide.
                    ishowHight = false;
                }
            });
            ishowHight = false;
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order and its id are both passed as extras. The context is then cast to
                // Activity for the slide transition.
                Intent intent = new Intent(mContext, OrderClassActivity.class);
                intent.putExtra("extra_orderId", order.getOrderId());
                intent.putExtra("extra_order", order);
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                // The listener is optional and runs only after navigation has started.
                if (mOnPakageClickInterface != null) {
                    mOnPakageClickInterface.onPackageClick();
                }
            }
        });
    }

    public void setParent(View parent) {
        this.parent = parent;
    }

    public void setPlaceHolder(TextView placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setIshowHight(boolean ishowHight) {
        this.ishowHight = ishowHight;
    }

    public interface OnPakageClick {
        void onPackageClick();
    }

    public void setmOnPakageClickInterface(OnPakageClick mOnPakageClickInterface) {
        this.mOnPakageClickInterface = mOnPakageClickInterface;
    }
}
