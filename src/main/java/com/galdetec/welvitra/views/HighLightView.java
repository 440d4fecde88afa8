/*
 * Builds guide overlays with the HighLight library on top of list item views. showGuideClass shows
 * one rectangle highlight that goes away when tapped. showNextKnownTipView builds a four-step
 * walkthrough that a "next" button advances, counting clicks in a shared field. Reaching the end
 * or pressing close stores a first-time flag through PreferenceHelper. Callers can read the last
 * overlay through getHightLight or drop the reference with releaseHighLight.
 */
package com.galdetec.welvitra.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.baseadapter.ViewHolder;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.ScreenUtil;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnBottomPosCallback2;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.position.OnTopPosCallback2;
import zhy.com.highlight.shape.CircleLightShape;
import zhy.com.highlight.shape.RectLightShape;

public class HighLightView {
    private Context mContext;
    private HighLight mHightLight;
    /**
     * Counts "next" clicks in the current walkthrough; it goes back to 0 on the fourth click.
     */
    private int count;
    public HighLightView(Context context) {
        this.mContext = context;
    }
    public void showGuideClass(View view,final ViewHolder holder) {
        // autoRemove(true) removes the overlay when it is tapped, and intercept(true) keeps
        // touches from reaching the views beneath it.
        mHightLight = new HighLight(mContext).autoRemove(true).intercept(true).anchor(view);
        // Converts dp to pixels so the tip offsets scale with screen density; for example, 103dp
        // at density 2 becomes 206px.
        int wi = ScreenUtil.dip2px(mContext, 103f);
        int hi = ScreenUtil.dip2px(mContext, 17f);
        // The mask is black at alpha 0xb0, about 69% opaque.
        mHightLight.maskColor(0xb0000000)
                .addHighLight(holder.getView(R.id.classlayout), R.layout.info_known_guide, new OnTopPosCallback2(
                        hi, wi),
                        new RectLightShape(0f, 0f, 0f, 12f, 12f));
        mHightLight.show();
    }
    public void showNextKnownTipView(final ViewHolder holder, boolean isLeft) {
        // autoRemove(false) together with enableNext keeps the overlay up across steps, so steps
        // change only through next() or remove().
        mHightLight = new HighLight(mContext).autoRemove(false).intercept(true).enableNext();
        if (mHightLight == null)
            return;

        // isLeft changes only the third step, the tip layout and its position: the left variant
        // uses info_known_left_3 with OnBottomPosCallback2(30f, 250f), the right one uses
        // info_known_right_3 with OnBottomPosCallback(45f).
        if (isLeft) {
            mHightLight.maskColor(0xb0000000)
                    .addHighLight(holder.getView(R.id.teacher_head), R.layout.info_known_1,
                            new OnTopPosCallback(20f),
                            new CircleLightShape())
                    .addHighLight(holder.getView(R.id.check_course), R.layout.info_known_2,
                            new OnBottomPosCallback2(20f, 0f),
                            new RectLightShape(0f, 0f, 15f, 0f, 0f))
                    .addHighLight(holder.getView(R.id.iv_latest_bubble), R.layout.info_known_left_3,
                            new OnBottomPosCallback2(30f, 250f),
                            new RectLightShape(0f, 0f, 15f, 0f, 0f))
                    .addHighLight(holder.getView(R.id.tv_course_go), R.layout.info_known_4,
                            new OnBottomPosCallback2(20f, 28f),
                            new CircleLightShape());
        } else {
            mHightLight.maskColor(0xb0000000)
                    .addHighLight(holder.getView(R.id.teacher_head), R.layout.info_known_1,
                            new OnTopPosCallback(20f),
                            new CircleLightShape())
                    .addHighLight(holder.getView(R.id.check_course), R.layout.info_known_2,
                            new OnBottomPosCallback2(20f, 0f),
                            new RectLightShape(0f, 0f, 15f, 0f, 0f))
                    .addHighLight(holder.getView(R.id.iv_latest_bubble), R.layout.info_known_right_3,
                            new OnBottomPosCallback(45f),
                            new RectLightShape(0f, 0f, 15f, 0f, 0f))
                    .addHighLight(holder.getView(R.id.tv_course_go), R.layout.info_known_4,
                            new OnBottomPosCallback2(20f, 28f),
                            new CircleLightShape());
        }
        mHightLight.show();
        //高亮
        mHightLight.addFixHighLight(R.layout.info_fix);
        final TextView tv = (TextView) mHightLight.getAnchor().findViewById(R.id.next);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: clicks 1 and 2 move to steps 2 and 3, click 3 relabels the button and
                // moves to step 4, and click 4 resets the count, stores the flag and removes the
                // overlay.
                count ++;
                if (count == 3) {
                    tv.setText(R.string.go_to_check_class);
                }
                if (mHightLight.isShowing()) {
                    if (mHightLight.isNext()) {
                        mHightLight.next();
                    }
                }

                if (count == 4) {
                    count = 0;
                    PreferenceHelper.markFirstKnow(mContext);
                    mHightLight.remove();
                }
            }
        });
        //关闭
        mHightLight.getAnchor().findViewById(R.id.info_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceHelper.markFirstKnow(mContext);
                mHightLight.remove();
            }
        });
    }

    public HighLight getHightLight() {
        return mHightLight;
    }

    /**
     * Only drops the reference; an overlay that is still attached stays on screen.
     */
    public void releaseHighLight() {
        mHightLight = null;
    }

}
