/*
 * Hosts the order class screen by passing the order id string and the Parcelable Order from the
 * launching intent to OrderClassFragment; no presenter is attached.
 */
package com.galdetec.welvitra.home.course;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galdetec.welvitra.bases.fragmentation.BaseSupportActivity;
import com.galdetec.welvitra.bases.fragmentation.BaseSwipeBackFragment;
import com.galdetec.welvitra.data.bean.Order;

public class OrderClassActivity extends BaseSupportActivity {
    public static final String EXTRA_ORDERID="extra_orderId";
    public static final String EXTRA_ORDER="extra_order";

    @Override
    protected BaseSwipeBackFragment createFragment() {
        // A null intent leaves the fragment with "" and null, while an intent missing the extras
        // yields null for both.
        String orderId="";
        Order order= null;
        Intent intent = getIntent();
        if (intent!=null){
            orderId=intent.getStringExtra(EXTRA_ORDERID);
            order=intent.getParcelableExtra(EXTRA_ORDER);
        }
        return OrderClassFragment.newInstance(orderId,order);
    }

    @Override
    protected void createPresenter(Fragment fragment) {
    }
}
