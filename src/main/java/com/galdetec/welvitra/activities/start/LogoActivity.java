/*
 * Acts as a launch screen that sends the user on after onCreate. A stored person token together
 * with a "guide_done" value of "1" leads to the main screen, and every other case leads to the
 * login guide.
 */
package com.galdetec.welvitra.activities.start;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.galdetec.welvitra.activities.login.LoginGuideActivity;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.utils.ActivityUtil;
import com.galdetec.welvitra.utils.PreferenceHelper;

public class LogoActivity extends Activity {

	private boolean isAlive;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initStatusBar();
		// The runnable checks this flag, so it does nothing if the activity has been destroyed
		// before it runs.
		isAlive = true;
		// 延时启动引导页
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if(!isAlive)
					return;
				String personToken = PreferenceHelper.getPersonToken(LogoActivity.this);
				// 首次装包之后弹出引导页
				String guideFlag = PreferenceHelper.getValue(LogoActivity.this, "guide_done");
				if(!"".equals(personToken)) {
					if("1".equals(guideFlag)) {
						// 跳转 主页面
						ActivityUtil.goActivity(LogoActivity.this, MainActivity.class);
						LogoActivity.this.finish();
					} else {
						// 跳转 登录引导 页面
						ActivityUtil.goActivity(LogoActivity.this, LoginGuideActivity.class);
						LogoActivity.this.finish();
					}
				} else {
					ActivityUtil.goActivity(LogoActivity.this, LoginGuideActivity.class);
					LogoActivity.this.finish();
				}

			}
		}, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isAlive = false;
	}

	@TargetApi(19)
	public void initStatusBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
}
