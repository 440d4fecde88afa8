/*
 * Hosts the booking-time page: createFragment reads the order id extra and passes it to
 * BookTimeFragment.newInstance, and createPresenter does nothing.
 */
package com.galdetec.welvitra.activities.guide;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;

public class BookTimeActivity extends BaseSupportActivity {
    public static final String EXTRA_ORDER_ID = "extra_order_id";

    @Override
    protected BaseSwipeBackFragment createFragment() {
        Intent intent = getIntent();
        if (null != intent) {
            String mOrderId = intent.getStringExtra(EXTRA_ORDER_ID);
            return BookTimeFragment.newInstance(mOrderId);
        }
        return null;
    }

    @Override
    protected void createPresenter(Fragment mFragment) {

    }

}
