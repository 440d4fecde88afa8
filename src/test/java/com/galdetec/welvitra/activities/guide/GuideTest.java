package com.galdetec.welvitra.activities.guide;

import static com.galdetec.welvitra.StandInAccount.nextStarted;
import static com.galdetec.welvitra.StandInAccount.open;
import static com.galdetec.welvitra.StandInAccount.shown;
import static com.galdetec.welvitra.StandInAccount.tap;
import static com.galdetec.welvitra.StandInAccount.views;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.bean.guide.TextBook;
import com.galdetec.welvitra.fragments.ConfirmBookFragment;
import com.galdetec.welvitra.utils.PreferenceHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

        // grade: the wheel's first row, then Next
        SelectGradeActivity grade = open(SelectGradeActivity.class);
        View wheel = grade.findViewById(R.id.wheelview);
        tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        grade.findViewById(R.id.gradeNext).performClick();
        Intent toMaterial = nextStarted(SelectMaterialActivity.class);
        assertEquals("1", toMaterial.getStringExtra(SelectMaterialActivity.EXTRA_GRADE));

        // textbook: the grade's first publisher is picked, its books listed; the first one taken
        SelectMaterialActivity material = Robolectric.buildActivity(SelectMaterialActivity.class, toMaterial)
                .setup().get();
        final RecyclerView books = material.findViewById(R.id.rightList);
        waitFor("the publisher's textbooks", () -> books.getChildCount() == 2);
        assertEquals("Starter 1A", ((TextView) books.getChildAt(0).findViewById(R.id.id_item_list_title))
                .getText().toString());
        books.getChildAt(0).performClick();
        Intent toPages = nextStarted(ShowMaterialActivity.class);
        TextBook textBook = toPages.getParcelableExtra(ShowMaterialActivity.EXTRA_TEXTBOOK);
        assertEquals(101, textBook.getTextbooksId());

        // pages: Next saves the textbook and opens the timetable of the trial order
        ShowMaterialActivity pages = Robolectric.buildActivity(ShowMaterialActivity.class, toPages).setup().get();
        final ViewPager cover = pages.findViewById(R.id.materialCover);
        waitFor("the textbook's pages", () -> cover.getAdapter() != null && cover.getChildCount() > 0);
        assertEquals("1/12", ((TextView) pages.findViewById(R.id.pageNo)).getText().toString());
        // a page opens full screen, with its number
        cover.getChildAt(0).findViewById(R.id.m_cover).performClick();
        waitFor("the full-screen page", () -> shown(pages, PhotoViewFragment.class) != null);
        assertEquals("1/12", ((TextView) pages.findViewById(R.id.currentIndex)).getText().toString());
        pages.onBackPressed();
        waitFor("the pages again", () -> shown(pages, PhotoViewFragment.class) == null);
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
        // the trial order's lesson is taken
        waitFor("the trial order used", () -> !account.hasUsableOrder(trialOrder));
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
