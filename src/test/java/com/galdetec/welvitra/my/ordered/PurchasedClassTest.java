package com.galdetec.welvitra.my.ordered;

import static com.galdetec.welvitra.StandInAccount.idle;
import static com.galdetec.welvitra.StandInAccount.nextStarted;
import static com.galdetec.welvitra.StandInAccount.open;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.home.course.OrderClassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Purchased packages, opened as the "my" page opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasedClassTest {

    @Test
    public void packagesAreListedAndOpenTheirBooking() throws Exception {
        StandInAccount account = StandInAccount.signIn();
        String orderId = account.grantPackage("standard");

        PurchasedClassActivity activity = open(PurchasedClassActivity.class);
        RecyclerView list = activity.findViewById(R.id.viewList);
        waitFor("the package", () -> list.getChildCount() == 1);
        assertEquals("Standard 20",
                ((TextView) list.getChildAt(0).findViewById(R.id.packageName)).getText().toString());

        list.getChildAt(0).performClick();
        idle();
        Intent booking = nextStarted(OrderClassActivity.class);
        assertEquals(orderId, booking.getStringExtra("extra_orderId"));
    }
}
