/*
 * Base class for the app's screens. It pairs activity starts and finishes with slide animations
 * and can make the status bar translucent. It also owns one lazily built loading dialog, and any
 * cancel of that dialog reaches the subclass through onLoadingCancel. onCreate must run before
 * showLoadingDialog, because the dialog is built from the context field set there.
 */
package com.galdetec.welvitra.bases;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.galdetec.welvitra.R;

/**
 * avtivity的基类, 在这里可以再扩展一些全局性的控制
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null until the first showLoadingDialog call, which builds it and reuses it afterwards;
     * hideLoadingDialog checks for null.
     */
    protected ACProgressFlower acProgressFlower;
    private Context context;
    //加载弹窗消失监听
    private DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            onLoadingCancel();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
    /**
     * 以回动画启动Activity
     *
     * @param context
     * @param clazz          目标Activity类
     * @param isFinishActivity     是否需要关闭当前Activity
     */
    public void startActivityBase(Context context, Class<?> clazz, boolean isFinishActivity) {
        Intent i = new Intent(context, clazz);
        startActivity(i);
        if (isFinishActivity) {
            finish();
        }
        // overridePendingTransition must directly follow startActivity or finish to apply to that
        // transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    /**
     * 关闭Activity时的动画
     * @param activity
     */
    public void finishActivity(Activity activity) {
        activity.finish();
        // The animation is applied through this activity, whichever activity is passed in.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 设置透明状态栏（API 19及以上）
     */
    public void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window=getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * 设置Activity的listener
     */
    protected abstract void setListener();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 网络状态检测，目前总是返回true
     */
    public boolean isNetworkAvailable(Context context) {
        return true;
    }
    /**
     * 加载弹窗消失监听
     */
    protected abstract void onLoadingCancel();

    /**
     * 返回键点击监听
     */
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the default back handling, so the closing transition uses the same
        // push_right pair as finishActivity.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 再设置返回键点击监听后，想继续按返回键效果的，调用这个方法
     */
    public void onBackPressedOver() {
        // Calls the platform handler directly and bypasses this class's override and any subclass
        // override, so no custom transition is applied.
        super.onBackPressed();
    }
    /**
     * 显示加载弹窗
     */
    public void showLoadingDialog() {
        if (acProgressFlower == null) {
            ACProgressFlower.Builder builder = new ACProgressFlower
                    .Builder(context);
            builder.direction(ACProgressConstant.DIRECT_CLOCKWISE);
            builder.themeColor(Color.WHITE);
            builder.fadeColor(Color.DKGRAY);
            builder.text(getString(R.string.text_loading));
            builder.textSize(22);
            acProgressFlower = builder.build();
            acProgressFlower.setCancelable(true);
            acProgressFlower.setCanceledOnTouchOutside(true);
            acProgressFlower.setOnCancelListener(onCancelListener);
            acProgressFlower.show();
        } else if (acProgressFlower.isShowing()) {
            acProgressFlower.cancel();
            acProgressFlower.show();
        } else {
            acProgressFlower.show();
        }
    }
    /**
     * 关闭加载弹窗
     */
    public void hideLoadingDialog(){
        if (acProgressFlower != null && acProgressFlower.isShowing()){
            // Uses cancel() rather than dismiss(), so hiding the dialog also triggers
            // onLoadingCancel.
            acProgressFlower.cancel();
        }
    }
}
