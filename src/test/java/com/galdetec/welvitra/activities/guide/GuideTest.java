package com.galdetec.welvitra.activities.guide;

import static com.galdetec.welvitra.StandInAccount.dialogWith;
import static com.galdetec.welvitra.StandInAccount.idle;
import static com.galdetec.welvitra.StandInAccount.nextStarted;
import static com.galdetec.welvitra.StandInAccount.open;
import static com.galdetec.welvitra.StandInAccount.shown;
import static com.galdetec.welvitra.StandInAccount.views;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.bean.guide.TextBook;
import com.galdetec.welvitra.fragments.ConfirmBookFragment;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.views.ToastFragment;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The first-run guide of a new account: a grade on the wheel, a textbook of that grade, its pages
 * confirmed, then the trial lesson booked on the timetable.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void gradeThenTextbookThenTrialLessonBooked() {
        Context app = RuntimeEnvironment.getApplication();
        StandInAccount account = StandInAccount.signIn();

        // grade: Next on the row the wheel shows selected, without scrolling
        SelectGradeActivity grade = open(SelectGradeActivity.class);
        grade.findViewById(R.id.gradeNext).performClick();
        Intent toMaterial = nextStarted(SelectMaterialActivity.class);
        assertEquals("1", toMaterial.getStringExtra(SelectMaterialActivity.EXTRA_GRADE));

        // textbook: the grade's first publisher is picked, its books listed; the first one taken
        SelectMaterialActivity material = Robolectric.buildActivity(SelectMaterialActivity.class, toMaterial)
                .setup().get();
        final RecyclerView books = material.findViewById(R.id.rightList);
        waitFor("the publisher's textbooks", () -> books.getChildCount() == 2);
        RecyclerView publishers = material.findViewById(R.id.leftList);
        assertEquals("Bookhouse", title(publishers, 0));
        assertEquals("Riverside", title(publishers, 1));
        assertEquals("Starter 1A", title(books, 0));
        books.getChildAt(0).performClick();
        Intent toPages = nextStarted(ShowMaterialActivity.class);
        TextBook textBook = toPages.getParcelableExtra(ShowMaterialActivity.EXTRA_TEXTBOOK);
        assertEquals(101, textBook.getTextbooksId());

        // pages: the page chosen, then Next saves the textbook and opens the trial's timetable
        ShowMaterialActivity pages = Robolectric.buildActivity(ShowMaterialActivity.class, toPages).setup().get();
        final ViewPager cover = pages.findViewById(R.id.materialCover);
        waitFor("the textbook's pages", () -> cover.getAdapter() != null && cover.getChildCount() > 0);
        assertEquals("1/12", ((TextView) pages.findViewById(R.id.pageNo)).getText().toString());
        // the stand-in's page image has replaced the card's loading layout
        View loading = cover.getChildAt(0).findViewById(R.id.loading_layout);
        waitFor("the first page's image", () -> loading.getVisibility() == View.GONE);
        // a page opens full screen, with its number
        cover.getChildAt(0).findViewById(R.id.m_cover).performClick();
        waitFor("the full-screen page", () -> shown(pages, PhotoViewFragment.class) != null);
        assertEquals("1/12", ((TextView) pages.findViewById(R.id.currentIndex)).getText().toString());
        pages.onBackPressed();
        waitFor("the pages again", () -> shown(pages, PhotoViewFragment.class) == null);
        // a swipe to page 2, then page 5 through the page dialog
        swipeLeft(cover);
        assertEquals("2/12", ((TextView) pages.findViewById(R.id.pageNo)).getText().toString());
        pages.findViewById(R.id.select_page).performClick();
        waitFor("the page dialog", () -> dialogWith(pages, R.id.inputNo) != null);
        Dialog dialog = dialogWith(pages, R.id.inputNo);
        ((TextView) dialog.findViewById(R.id.inputNo)).setText("5");
        dialog.findViewById(R.id.select_page_confirm).performClick();
        waitFor("page 5", () -> cover.getCurrentItem() == 4);
        assertEquals("5/12", ((TextView) pages.findViewById(R.id.pageNo)).getText().toString());
        pages.findViewById(R.id.next).performClick();
        waitFor("the trial timetable", () -> shadowOf(pages).peekNextStartedActivity() != null);
        Intent toBooking = nextStarted(BookTimeActivity.class);
        String trialOrder = toBooking.getStringExtra(BookTimeActivity.EXTRA_ORDER_ID);
        assertEquals(1f, Float.parseFloat(account.usableOrder(trialOrder).get("surplusClass").getAsString()), 0f);

        // booking: tomorrow's first free slot, confirmed
        BookTimeActivity booking = Robolectric.buildActivity(BookTimeActivity.class, toBooking).setup().get();
        final RecyclerView slots = booking.findViewById(R.id.time_list);
        waitFor("the day strip", () -> titles(booking).size() == 7);
        titles(booking).get(1).performClick();
        waitFor("tomorrow's slots", () -> slots.getChildCount() > 0 && freeSlot(slots) != null);
        freeSlot(slots).performClick();
        waitFor("the confirm dialog", () -> shown(booking, ConfirmBookFragment.class) != null);
        ConfirmBookFragment confirm = shown(booking, ConfirmBookFragment.class);
        confirm.getDialog().findViewById(R.id.book_confirm).performClick();

        waitFor("the booking's success page", () -> shown(booking, BookSuccessFragment.class) != null);
        assertEquals("1", PreferenceHelper.getValue(app, "guide_done"));
        // the trial order's lesson is taken, on the chosen page
        waitFor("the trial order used", () -> !account.hasUsableOrder(trialOrder));
        assertEquals("5", account.firstBookedLesson().get("materialPage").getAsString());
    }

    @Test
    public void bookingScreenKeepsItsSevenDayTabsAfterStopAndRestart() {
        StandInAccount account = StandInAccount.signIn();
        String trialOrder = account.chooseTextbook(101);
        Intent toBooking = new Intent(RuntimeEnvironment.getApplication(), BookTimeActivity.class)
                .putExtra(BookTimeActivity.EXTRA_ORDER_ID, trialOrder);
        ActivityController<BookTimeActivity> controller = Robolectric.buildActivity(BookTimeActivity.class,
                toBooking).setup();
        BookTimeActivity booking = controller.get();
        waitFor("the day strip", () -> titles(booking).size() == 7);
        waitFor("the loading toast closed", () -> shown(booking, ToastFragment.class) == null);

        // stopped and started again, as when another app comes over the screen
        controller.pause().stop().restart().start().resume();
        idle();
        waitFor("the loading toast closed", () -> shown(booking, ToastFragment.class) == null);
        assertEquals(7, titles(booking).size());
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.id_item_list_title)).getText().toString();
    }

    /** A finger dragged across the pager to the left: the next page. */
    private static void swipeLeft(View pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float w = pager.getWidth();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, w * (0.8f - 0.12f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, w * 0.2f, y, 0));
    }

    /** A slot DataBindingConvert.makeBookTime marks as not booked yet. */
    private static View freeSlot(RecyclerView slots) {
        for (int i = 0; i < slots.getChildCount(); i++) {
            TextView time = slots.getChildAt(i).findViewById(R.id.time);
            if (time != null && time.getText().toString().endsWith("\n未预约")) {
                return time;
            }
        }
        return null;
    }

    private static List<ColorTransitionPagerTitleView> titles(Activity activity) {
        return views(activity.findViewById(R.id.magic_indicator), ColorTransitionPagerTitleView.class);
    }
}
