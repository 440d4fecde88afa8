package com.galdetec.welvitra.aliyun.push;

import static com.galdetec.welvitra.StandInAccount.nextStarted;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.activities.CourseDetailsDialogActivity;
import com.galdetec.welvitra.bean.GMessageBean;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.home.course.OrderClassActivity;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.rx.event.RxPush;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Subscription;

/**
 * Push pop-ups: the urgent notice, acknowledged back to the home screen, and the order-class tip
 * that leads through the package chooser to the package's timetable.
 */
@RunWith(RobolectricTestRunner.class)
public class PushPopupTest {

    @Test
    public void urgentNoticeIsShownAndItsAcknowledgementPosted() {
        Context app = RuntimeEnvironment.getApplication();
        GMessageBean notice = new GMessageBean();
        notice.setMsgTitle("Maintenance");
        notice.setContent("Lessons pause tonight from 22:00.");
        // as AliyunPushReceiver.startGlobal starts it for a type 4 push
        Intent intent = new Intent(app, GlobalActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(GlobalActivity.EXTRA_TYPE, AliyunPushReceiver.TYPE_EMERGENT_MSG);
        intent.putExtra(GlobalActivity.EXTRA_EMERGERCY, notice);
        GlobalActivity activity = Robolectric.buildActivity(GlobalActivity.class, intent).setup().get();

        assertEquals("Maintenance", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Lessons pause tonight from 22:00.",
                ((TextView) activity.findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ringIv).getVisibility());

        final List<Integer> posted = new ArrayList<>();
        Subscription subscription = RxBus.getInstance().tObservable(RxPush.class)
                .subscribe(push -> posted.add(push.getType()));
        try {
            activity.findViewById(R.id.know).performClick();
        } finally {
            subscription.unsubscribe();
        }
        assertEquals(1, posted.size());
        assertEquals(AliyunPushReceiver.TYPE_EMERGENT_MSG, (int) posted.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orderClassTipLeadsToThePackagesTimetable() {
        Context app = RuntimeEnvironment.getApplication();
        StandInAccount account = StandInAccount.signIn();
        String orderId = account.grantPackage("standard");

        // as AliyunPushReceiver.startGlobalPaper starts it for a type 7 push with btn "1"
        Intent intent = new Intent(app, GlobalPaperActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(GlobalPaperActivity.EXTRA_TYPE, "1");
        GlobalPaperActivity tip = Robolectric.buildActivity(GlobalPaperActivity.class, intent).setup().get();
        tip.findViewById(R.id.confirm).performClick();
        Intent toChooser = nextStarted(CourseDetailsDialogActivity.class);

        CourseDetailsDialogActivity chooser =
                Robolectric.buildActivity(CourseDetailsDialogActivity.class, toChooser).setup().get();
        final RecyclerView packages = chooser.findViewById(R.id.rv_list_package);
        waitFor("the usable packages", () -> packages.getChildCount() == 1);
        packages.getChildAt(0).performClick();

        Intent toBooking = nextStarted(OrderClassActivity.class);
        assertEquals(orderId, toBooking.getStringExtra("extra_orderId"));
        Order order = toBooking.getParcelableExtra("extra_order");
        assertEquals("Standard 20", order.getOrderName());
    }
}
