/*
 * Hosts the reservation screen: createFragment hands the base activity a new ReservationFragment,
 * and createPresenter does nothing, so this activity attaches no presenter.
 */
package com.galdetec.welvitra.my.reservation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;

public class ReservationActivity extends BaseSupportActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseSwipeBackFragment createFragment() {
        return new ReservationFragment();
    }

    @Override
    protected void createPresenter(Fragment mFragmentView) {

    }

}
