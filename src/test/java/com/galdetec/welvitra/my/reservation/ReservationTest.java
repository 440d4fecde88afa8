package com.galdetec.welvitra.my.reservation;

import static com.galdetec.welvitra.StandInAccount.finalValue;
import static com.galdetec.welvitra.StandInAccount.idle;
import static com.galdetec.welvitra.StandInAccount.latestToast;
import static com.galdetec.welvitra.StandInAccount.nextStarted;
import static com.galdetec.welvitra.StandInAccount.open;
import static com.galdetec.welvitra.StandInAccount.shown;
import static com.galdetec.welvitra.StandInAccount.textViews;
import static com.galdetec.welvitra.StandInAccount.views;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.data.bean.ClassCourse;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.viewmodle.ClassViewModle;
import com.galdetec.welvitra.data.viewmodle.OrderViewModle;
import com.galdetec.welvitra.fragments.CancelBookFragment;
import com.galdetec.welvitra.fragments.DatePickerFragment;
import com.galdetec.welvitra.fragments.PointFragment;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Reservations (opened as the "my" page opens them): upcoming lessons with cancelling, the lesson
 * history with its filters, and rating a finished lesson from the history.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    private static final long LESSON_MILLIS = 25 * 60000L;

    /**
     * Lets the list requests still under way (the screens reload on each change) answer while the
     * test's application is there; answered after it, their toasts find no application.
     */
    @After
    public void letRequestsAnswer() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(25);
        }
    }

    /** Books a lesson tomorrow through the app's order view model; returns its start. */
    private static long bookTomorrow(StandInAccount account, ReservationActivity host) {
        OrderViewModle orders = Injection.obtainOrderViewModle(host);
        return account.bookLesson(orders, account.grantPackage("standard"), 1);
    }

    /**
     * Books a lesson tomorrow and moves the servers' clock to {@code after} ms past its end;
     * returns the shift, which the test moves back.
     */
    private static long lessonOverFor(StandInAccount account, long after) {
        long start = bookTomorrow(account, open(ReservationActivity.class));
        long shift = start + LESSON_MILLIS - System.currentTimeMillis() + after;
        StandInAccount.servers().advanceClock(shift);
        return shift;
    }

    /** The history tab, once it lists the finished lesson. */
    private static RecyclerView historyWithTheLesson(ReservationActivity activity) {
        activity.findViewById(R.id.record).performClick();
        RecyclerView list = activity.findViewById(R.id.rv_record_list);
        waitFor("the finished lesson", () -> rowOfItem(list) != null);
        return list;
    }

    /** A tap on the row, through the list that holds it. */
    private static void tap(RecyclerView list, View row) {
        StandInAccount.tap(list, row.getLeft() + row.getWidth() / 4f, row.getTop() + row.getHeight() / 2f);
    }

    private static View rowOfItem(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.tvItemReservationTime) != null
                    || child.findViewById(R.id.linearLayout_record_item) != null) {
                return child;
            }
        }
        return null;
    }

    private static int lessonRows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tvItemReservationTime) != null) {
                rows++;
            }
        }
        return rows;
    }

    @Test
    public void bookedLessonIsListedThenCancelled() throws Exception {
        StandInAccount account = StandInAccount.signIn();
        ReservationActivity activity = open(ReservationActivity.class);
        bookTomorrow(account, activity);
        // the list is asked again when the screen comes back
        activity = open(ReservationActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_reservation_list);
        waitFor("the booked lesson", () -> rowOfItem(list) != null);
        assertEquals("课程更新成功", latestToast());

        // the slide helper gives a row its click listener while it handles a touch on it, so the
        // row answers from the second tap on
        tap(list, rowOfItem(list));
        tap(list, rowOfItem(list));
        CancelBookFragment cancel = shown(activity, CancelBookFragment.class);
        cancel.getDialog().findViewById(R.id.tv_i_want_to_cancel).performClick();

        waitFor("the cancel", () -> "取消成功".equals(latestToast()));
        assertEquals(null, rowOfItem(list));
        ClassViewModle classes = Injection.obtainClassViewModle(activity);
        Resource<List<ClassCourse>> booked = finalValue(classes.getBookedCourseList(account.token));
        assertTrue(booked.data == null || booked.data.isEmpty());
    }

    @Test
    public void lessonBookedElsewhereIsListedWhenTheScreenComesBackAndItsRowCancelsIt() throws Exception {
        StandInAccount account = StandInAccount.signIn();
        String orderId = account.grantPackage("standard");
        OrderViewModle orders = Injection.obtainOrderViewModle(open(ReservationActivity.class));
        account.bookLesson(orders, orderId, 2);
        ActivityController<ReservationActivity> controller = Robolectric.buildActivity(ReservationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class)).setup();
        ReservationActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_reservation_list);
        waitFor("the lesson in two days", () -> lessonRows(list) == 1);

        // tomorrow's lesson booked on another screen, which asks this list to reload; then back here
        account.bookLesson(orders, orderId, 1);
        ReservationListFragment.sendReservationBroadCast(activity);
        controller.pause().stop().restart().start().resume();
        waitFor("both lessons", () -> lessonRows(list) == 2);

        // the first row is tomorrow's lesson
        tap(list, rowOfItem(list));
        tap(list, rowOfItem(list));
        shown(activity, CancelBookFragment.class).getDialog().findViewById(R.id.tv_i_want_to_cancel).performClick();

        waitFor("the cancel", () -> "取消成功".equals(latestToast()));
        ClassViewModle classes = Injection.obtainClassViewModle(activity);
        Resource<List<ClassCourse>> booked = finalValue(classes.getBookedCourseList(account.token));
        assertEquals(1, booked.data.size());
        assertEquals(LocalDate.now().plusDays(2).toString(), booked.data.get(0).getClassTime().split("T")[0]);
    }

    @Test
    public void historyListsFinishedLessonsOfTheChosenPeriod() throws Exception {
        // nine days after the lesson
        long shift = lessonOverFor(StandInAccount.signIn(), Duration.ofDays(9).toMillis());
        try {
            ReservationActivity activity = open(ReservationActivity.class);
            RecyclerView list = historyWithTheLesson(activity);
            assertEquals("学员未评价", ((TextView) rowOfItem(list).findViewById(R.id.status)).getText().toString());

            // the last 7 days: nothing
            Spinner period = activity.findViewById(R.id.spinner1);
            period.setSelection(1);
            waitFor("the empty last week", () -> !textViews(activity.getWindow().getDecorView(),
                    "您还没有课程记录！").isEmpty());
            assertEquals(null, rowOfItem(list));

            // the calendar shows the chosen day
            activity.findViewById(R.id.calendar_layout).performClick();
            idle();
            DatePickerFragment picker = findPicker(activity.getSupportFragmentManager());
            DatePicker datePicker = views(picker.getDialog().getWindow().getDecorView(), DatePicker.class).get(0);
            datePicker.updateDate(2019, 2, 15);
            ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals("2019-03-15", ((TextView) activity.findViewById(R.id.dateShow)).getText().toString());
        } finally {
            StandInAccount.servers().advanceClock(-shift);
        }
    }

    @Test
    public void finishedLessonIsRatedFromTheHistory() throws Exception {
        StandInAccount account = StandInAccount.signIn();
        long shift = lessonOverFor(account, 60000L);
        try {
            ReservationActivity activity = open(ReservationActivity.class);
            RecyclerView list = historyWithTheLesson(activity);
            rowOfItem(list).performClick();
            Intent intent = nextStarted(EvaluateActivity.class);

            EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
            idle();
            // four stars, then their tags
            ViewGroup stars = evaluate.findViewById(R.id.ratingBar2);
            stars.getChildAt(3).performClick();
            ViewGroup tags = evaluate.findViewById(R.id.tagLayout);
            waitFor("the tags of four stars", () -> tags.getChildCount() == 2);
            assertFalse(textViews(tags, "Good practice").isEmpty());
            tags.getChildAt(0).performClick();
            evaluate.findViewById(R.id.submit).performClick();

            waitFor("the points", () -> shown(evaluate, PointFragment.class) != null);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertTrue(evaluate.isFinishing());

            ClassViewModle classes = Injection.obtainClassViewModle(activity);
            Resource<List<ClassCourse>> rated = finalValue(classes.getClassCourseList(account.token, 1, 2, 1));
            assertEquals(Status.SUCCESS, rated.status);
            assertEquals(1, rated.data.size());
            assertEquals(2, rated.data.get(0).getState());
        } finally {
            StandInAccount.servers().advanceClock(-shift);
        }
    }

    private static DatePickerFragment findPicker(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DatePickerFragment) {
                return (DatePickerFragment) f;
            }
            DatePickerFragment child = f.isAdded() ? findPicker(f.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
