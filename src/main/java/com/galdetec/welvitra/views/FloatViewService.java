/*
 * Shows a draggable floating button in a system overlay window while the service is alive.
 * onCreate builds the overlay and adds it to the WindowManager. The touch listener moves it by
 * rewriting the shared wmParams and calling updateViewLayout, and decides whether a release
 * reaches the click listener, which opens WebActivity with a fixed page address. onDestroy removes
 * the overlay.
 */
package com.galdetec.welvitra.views;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.home.webactivity.WebActivity;

public class FloatViewService extends Service {
    private WindowManager mWindowManager;
    private LinearLayout mFloatLayout;
    private ImageButton mFloatView;
    private WindowManager.LayoutParams wmParams;
    private long startTime;
    private long endTime;
    private static final String TAG = "FloatViewService";


    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so a client that binds gets no interface to call.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
        createFloatView();
    }

    @SuppressLint("InflateParams")
    private void createFloatView() {
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);
        // TYPE_PHONE draws the window above other apps, and FLAG_NOT_FOCUSABLE lets key input go
        // to the window underneath.
        wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With top-left gravity, x and y are pixel offsets from the screen's top-left corner, so
        // the button starts at (0, 300).
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = 0;
        wmParams.y = 300;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mFloatLayout = (LinearLayout) LayoutInflater.from(getApplication()).inflate(R.layout.alert_window_menu, null);
        mWindowManager.addView(mFloatLayout, wmParams);
        mFloatView = (ImageButton) mFloatLayout.findViewById(R.id.alert_window_imagebtn);

        // Measured before any layout pass so that getMeasuredWidth and getMeasuredHeight already
        // hold sizes for the drag arithmetic.
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            boolean isClick ;
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startTime = System.currentTimeMillis();
                        // Returning false for DOWN lets the button handle the press itself, which
                        // its click listener depends on.
                        isClick = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isClick = true;
                        // Centers the button under the finger, raised by 75 px. For example, rawX
                        // 500 with a measured width of 120 gives x = 440.
                        wmParams.x = (int) event.getRawX() - mFloatView.getMeasuredWidth() / 2;
                        wmParams.y = (int) event.getRawY() - mFloatView.getMeasuredHeight() / 2 - 75;
                        mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                        return true;
                    case MotionEvent.ACTION_UP:
                        endTime = System.currentTimeMillis();
                        // a press longer than 100 ms is consumed and does not count as a click
                        isClick = endTime - startTime > 100;
                        // Example: an up 80 ms after down returns false, so the button performs
                        // the click, while one 250 ms after returns true and no click fires.
                        return isClick;
                }
                return false;
            }
        });
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), WebActivity.class);
                // An activity started from a service has no calling task, so it has to be given a
                // new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("weburl", "http://dev.example:8020/test/hxkf/new_file.html");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFloatLayout != null) {
            // Removes the overlay only if it was built. mWindowManager is assigned before
            // mFloatLayout, so it is set whenever this branch runs.
            mWindowManager.removeView(mFloatLayout);
        }
    }
}
