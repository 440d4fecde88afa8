package com.galdetec.welvitra.home.course;

import static com.galdetec.welvitra.StandInAccount.idle;
import static com.galdetec.welvitra.StandInAccount.latestToast;
import static com.galdetec.welvitra.StandInAccount.shown;
import static com.galdetec.welvitra.StandInAccount.views;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.fragments.Cancel30BookFragment;
import com.galdetec.welvitra.fragments.CancelBookFragment;
import com.galdetec.welvitra.fragments.ClassInfoForBookFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Booking from a package: the timetable of the order, a free slot booked through the class-way
 * dialog, and a cancel inside the last 30 minutes answered with code 1057 and its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderClassActivityTest {

    private static final String FREE = "free";
    private static final String BOOKED = "booked";

    private Context app;
    private StandInAccount account;
    private OrderClassActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        account = StandInAccount.signIn();
        String orderId = account.withStandardPackage();
        // as PackageInfoAdapter and PurchasedClassFragment build it from a usable order
        Order order = new Gson().fromJson(account.usableOrder(orderId), Order.class);
        Intent intent = new Intent(app, OrderClassActivity.class);
        intent.putExtra("extra_orderId", order.getOrderId());
        intent.putExtra("extra_order", order);
        activity = Robolectric.buildActivity(OrderClassActivity.class, intent).setup().get();
    }

    @Test
    public void freeSlotIsBookedFromThePackage() {
        TextView slot = openTomorrowAndTapFirstSlot(FREE);
        String time = slot.getText().toString().split("\n")[0];

        // the loading dialog may show before the booking dialog
        waitFor("the booking dialog",
                () -> ShadowDialog.getLatestDialog().findViewById(R.id.classWayLayout) != null);
        Dialog booking = ShadowDialog.getLatestDialog();
        RadioGroup ways = booking.findViewById(R.id.classWayLayout);
        ((RadioButton) ways.getChildAt(1)).setChecked(true);
        booking.findViewById(R.id.confirm).performClick();

        waitFor("the booking summary", () -> shown(activity, ClassInfoForBookFragment.class) != null);
        // the timetable is fetched again and shows the slot as the student's own
        final RecyclerView grid = activity.findViewById(R.id.timeGrid);
        waitFor("the booked slot", () -> slotIn(grid, BOOKED) != null);
        assertEquals(time, slotIn(grid, BOOKED).getText().toString().split("\n")[0]);
        assertEquals(19.0f, Float.parseFloat(account.usableOrder(activityOrderId())
                .get("surplusClass").getAsString()), 0f);
    }

    @Test
    public void closedDialogsClassWayIsNotTakenForTheNextSlot() throws InterruptedException {
        openTomorrowAndTapFirstSlot(FREE);
        waitFor("the booking dialog",
                () -> ShadowDialog.getLatestDialog().findViewById(R.id.classWayLayout) != null);
        Dialog closed = ShadowDialog.getLatestDialog();
        RadioGroup ways = closed.findViewById(R.id.classWayLayout);
        ((RadioButton) ways.getChildAt(1)).setChecked(true);
        closed.findViewById(R.id.close).performClick();
        idle();

        // past the slots' guard against double taps (1.5 s)
        Thread.sleep(1700);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        slotIn(activity.findViewById(R.id.timeGrid), FREE).performClick();
        waitFor("the next booking dialog", () -> ShadowDialog.getLatestDialog() != closed
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.classWayLayout) != null);
        // confirmed without choosing a way
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        idle();

        assertEquals(app.getString(R.string.select_classway), latestToast());
        assertEquals(20.0f, Float.parseFloat(account.usableOrder(activityOrderId())
                .get("surplusClass").getAsString()), 0f);
    }

    @Test
    public void cancelInTheLastHalfHourIsRefusedWithItsDialog() {
        String day = LocalDate.now().plusDays(1).toString();
        JsonObject booked = account.bookFirstFreeSlot(activityOrderId(), day);
        long start = LocalDateTime.parse(booked.get("classTime").getAsString(),
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(ZoneId.systemDefault())
                .toInstant().toEpochMilli();
        // the servers' clock 20 minutes before the lesson
        long shift = start - 20 * 60000L - System.currentTimeMillis();
        StandInAccount.servers().advanceClock(shift);
        try {
            openTomorrowAndTapFirstSlot(BOOKED);
            CancelBookFragment cancel = shown(activity, CancelBookFragment.class);
            assertNotNull(cancel);
            cancel.getDialog().findViewById(R.id.tv_i_want_to_cancel).performClick();

            waitFor("the 30-minute dialog", () -> shown(activity, Cancel30BookFragment.class) != null);
            Cancel30BookFragment refused = shown(activity, Cancel30BookFragment.class);
            TextView content = refused.getDialog().findViewById(R.id.content);
            assertEquals("课前30分钟内取消课程将扣除500积分~", content.getText().toString());
            assertEquals(19.0f, Float.parseFloat(account.usableOrder(activityOrderId())
                    .get("surplusClass").getAsString()), 0f);
        } finally {
            StandInAccount.servers().advanceClock(-shift);
        }
    }

    private String activityOrderId() {
        return activity.getIntent().getStringExtra("extra_orderId");
    }

    /** Picks tomorrow in the date strip, then taps the first slot in the given state. */
    private TextView openTomorrowAndTapFirstSlot(String state) {
        views(activity.findViewById(R.id.magic_indicator), ColorTransitionPagerTitleView.class).get(1)
                .performClick();
        final RecyclerView grid = activity.findViewById(R.id.timeGrid);
        waitFor("tomorrow's timetable", () -> slotIn(grid, state) != null);
        TextView slot = slotIn(grid, state);
        slot.performClick();
        waitFor("the slot's dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        return slot;
    }

    private TextView slotIn(RecyclerView grid, String state) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView slot = grid.getChildAt(i).findViewById(R.id.bookTime);
            if (slot != null && state.equals(stateOf(slot.getText().toString()))) {
                return slot;
            }
        }
        return null;
    }

    /** The slot's text ends with its state as DataBindingConvert.makeBookTime writes it. */
    private static String stateOf(String slotText) {
        return slotText.endsWith("\n我的预约") ? BOOKED : slotText.endsWith("\n未预约") ? FREE : "";
    }
}
