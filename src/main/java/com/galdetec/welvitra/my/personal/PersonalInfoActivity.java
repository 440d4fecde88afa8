package com.galdetec.welvitra.my.personal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;

/**
 * Hosts PersonalInfoFragment. The QQ, referee and class preference screens are started inside
 * this activity's fragment stack and share its view model.
 */
public class PersonalInfoActivity extends BaseSupportActivity {

    @Override
    protected BaseSwipeBackFragment createFragment() {
        return new PersonalInfoFragment();
    }

    @Override
    protected void createPresenter(Fragment fragment) {

    }

    /**
     * Returns the PersonalViewModle scoped to the activity (Injection.obtainPersonViewModle), so
     * every fragment of this activity gets the same instance.
     */
    public static PersonalViewModle obtainViewModle(FragmentActivity activity) {
        return Injection.obtainPersonViewModle(activity);
    }
}
