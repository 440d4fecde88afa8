package com.galdetec.welvitra.activities.login;

import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseFragment;
import com.galdetec.welvitra.bases.fragmentation.MainSupportActivity;

/**
 * 登录引导Activity: hosts LoginGuideFragment (log in, register, forgot password, intro video).
 */
public class LoginGuideActivity extends MainSupportActivity {

    @Override
    protected BaseFragment createFragment() {
        return new LoginGuideFragment();
    }

    @Override
    protected void createPresenter(Fragment fragment) {

    }
}
