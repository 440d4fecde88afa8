/*
 * Hosts the login screen: the swipe-back base activity receives a new LoginFragment from
 * createFragment, and createPresenter attaches nothing.
 */
package com.galdetec.welvitra.activities.login;

import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;

public class LoginActivity extends BaseSupportActivity {
    @Override
    protected BaseSwipeBackFragment createFragment() {
        return LoginFragment.newInstance();
    }

    @Override
    protected void createPresenter(Fragment fragment) {

    }
}
