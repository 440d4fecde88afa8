package com.galdetec.welvitra.aliyun.push;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.activities.CourseDetailsDialogActivity;
import com.galdetec.welvitra.utils.log.EtLog;

public class GlobalPaperActivity extends FragmentActivity {
    public static final String EXTRA_TYPE = "extra_type";

    private ImageView header;
    private ImageView close;
    private TextView confirm;
    private TextView content;

    /**
     * Stays null when the intent has no EXTRA_TYPE.
     */
    private String type = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_order_class_tip);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.WHITE);
        }
        // Touches outside do not dismiss it; only the confirm and close buttons, or pausing, end
        // it.
        setFinishOnTouchOutside(false);
        setPosition();

        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra(EXTRA_TYPE);
        }
        EtLog.d(AliyunPushReceiver.REC_TAG, "GlobalPaperActivity type :" + type);
        header = findViewById(R.id.header);
        content = findViewById(R.id.content);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        close = findViewById(R.id.close);
        confirm = findViewById(R.id.confirm);
        // Must run after header, content and confirm are found, because setData writes to all
        // three.
        setData();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty guards against a null type before the comparison with "1".
                if (!TextUtils.isEmpty(type) && type.equals("1")) {
                    Intent intent = new Intent(GlobalPaperActivity.this, CourseDetailsDialogActivity.class);
                    // A new task flag is set on the course details launch.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                finish();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause means the prompt does not come back when the user returns, for
        // example after the course details screen opens.
        finish();
    }

    private void setData() {
        // For "1" nothing is changed, so the layout's own header, text and button label are shown.
        if (!TextUtils.isEmpty(type) && type.equals("1")) {
        } else {
            header.setImageResource(R.drawable.header_i_know);
            content.setText(R.string.order_class_tip_i_know);
            confirm.setText(R.string.i_know);
        }
    }

    /**
     * Same placement rule as GlobalActivity: top gravity, wrap-content size, and a vertical margin
     * of 0.1 of the height in landscape or 0.3 in portrait.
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
