/*
 * Hosts ModifyPasswordFragment and passes it the int EXTRA_FLAG from the launching intent; it
 * creates no presenter.
 */
package com.galdetec.welvitra.my.setting;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;

public class ModifyPasswordActivity extends BaseSupportActivity {
    public static final String EXTRA_FLAG = "extra_flag";

    @Override
    protected BaseSwipeBackFragment createFragment() {
        Intent intent = getIntent();
        // If the caller sets no EXTRA_FLAG, the value defaults to 0. Flag 0 makes the fragment
        // require the user's registered phone number.
        int flag = intent.getIntExtra(EXTRA_FLAG, 0);
        return ModifyPasswordFragment.newInstance(flag);
    }

    @Override
    protected void createPresenter(Fragment fragment) {

    }
}
