/*
 * Hosts registration by giving the base activity a RegisterFragment built with first argument 0,
 * the system login way and two empty strings; createPresenter attaches nothing.
 */
package com.galdetec.welvitra.activities.login;

import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.contant.Constants;

/**
 * 注册Activity
 */
public class RegisterActivity extends BaseSupportActivity {
    @Override
    protected BaseSwipeBackFragment createFragment() {
        return RegisterFragment.newInstance(0, Constants.LOGIN_WAY_SYSTEM, "", "");
    }

    @Override
    protected void createPresenter(Fragment fragment) {

    }
}
