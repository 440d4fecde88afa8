package com.galdetec.welvitra.my.ordered;

import static com.galdetec.welvitra.my.MySession.idle;
import static com.galdetec.welvitra.my.MySession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.home.course.OrderClassActivity;
import com.galdetec.welvitra.my.MySession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Purchased packages, opened as the "my" page opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasedClassTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void packagesAreListedAndOpenTheirBooking() throws Exception {
        MySession session = MySession.register();
        String orderId = session.grantPackage("standard");

        PurchasedClassActivity activity = Robolectric.buildActivity(PurchasedClassActivity.class,
                new Intent(app, PurchasedClassActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.viewList);
        waitFor("the package", () -> list.getChildCount() == 1);
        assertEquals("Standard 20",
                ((TextView) list.getChildAt(0).findViewById(R.id.packageName)).getText().toString());

        list.getChildAt(0).performClick();
        idle();
        Intent booking = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderClassActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(orderId, booking.getStringExtra("extra_orderId"));
    }
}
