/*
 * Shows an emergent or operations push message as a dialog-style window near the top of the
 * screen. AliyunPushReceiver starts it with the message bean and its type as extras. The type
 * selects the styling: a red theme with a ring icon for TYPE_EMERGENT_MSG, or green lines with a
 * gray title for TYPE_EMERGENT_NORMAL_MSG. Pressing the confirm button closes the window; for
 * TYPE_EMERGENT_MSG it first posts an RxPush event. setPosition places the window before the
 * content is filled in, with the top offset depending on screen orientation.
 */
package com.galdetec.welvitra.aliyun.push;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.GMessageBean;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.rx.event.RxPush;

public class GlobalActivity extends FragmentActivity {
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_EMERGERCY = "extra_emergercy";

    private GMessageBean globalBean;
    private TextView leftLine, rightLine, title, content;
    private ImageView ringIv;
    private TextView knowTv;
    /**
     * Message type from EXTRA_TYPE, or 0 when the extra or intent is missing.
     */
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.WHITE);
        }
        // Touches outside the window do not close it; the confirm button is the way out.
        setFinishOnTouchOutside(false);
        leftLine = findViewById(R.id.leftLine);
        rightLine = findViewById(R.id.rightLine);
        ringIv = findViewById(R.id.ringIv);
        knowTv = findViewById(R.id.know);
        setPosition();
        Intent intent = getIntent();
        if (intent != null) {
            // globalBean stays null when the extra is absent; the title and content then keep the
            // layout's text.
            globalBean = intent.getParcelableExtra(EXTRA_EMERGERCY);
            type = intent.getIntExtra(EXTRA_TYPE, 0);
        }
        // title must be found before setStyleNotify runs, because that method sets the title's
        // color.
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Any type other than 4 or 5, including the default 0, leaves the layout's default
        // styling.
        setStyleNotify(type);
        if (globalBean != null) {
            title.setText(globalBean.getMsgTitle());
            content.setText(globalBean.getContent());
        }
        knowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the emergent type posts the RxPush event; the normal type just closes.
                if (type == AliyunPushReceiver.TYPE_EMERGENT_MSG) {
                    RxBus.getInstance().post(new RxPush(AliyunPushReceiver.TYPE_EMERGENT_MSG));
                }
                finish();
            }
        });
    }

    private void setStyleNotify(int type) {
        if (type == AliyunPushReceiver.TYPE_EMERGENT_MSG) {
            ringIv.setVisibility(View.VISIBLE);
            title.setTextColor(getResources().getColor(R.color.colorText_red));
            leftLine.setBackgroundColor(getResources().getColor(R.color.colorText_red));
            rightLine.setBackgroundColor(getResources().getColor(R.color.colorText_red));
            knowTv.setBackground(getResources().getDrawable(R.drawable.selector_button_know));
        } else if (type == AliyunPushReceiver.TYPE_EMERGENT_NORMAL_MSG) {
            ringIv.setVisibility(View.GONE);
            title.setTextColor(getResources().getColor(R.color.colorBackground_gray_666));
            leftLine.setBackgroundColor(getResources().getColor(R.color.colorText_green));
            rightLine.setBackgroundColor(getResources().getColor(R.color.colorText_green));
            knowTv.setBackground(getResources().getDrawable(R.drawable.selector_button_press));
        }
    }

    /**
     * Anchors the window to the top and sizes it to its content. verticalMargin is a fraction of
     * the available height: for example, 0.3 on a 2000-pixel portrait height moves it down about
     * 600 pixels, and landscape uses 0.1. Any other orientation keeps the existing margin.
     */
    private void setPosition() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //拿到屏幕的放向
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            params.verticalMargin = 0.1f;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            params.verticalMargin = 0.3f;
        }
        getWindow().setAttributes(params);
     }
}
