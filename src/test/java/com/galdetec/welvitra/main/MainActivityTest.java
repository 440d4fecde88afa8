package com.galdetec.welvitra.main;

import static com.galdetec.welvitra.StandInAccount.nextStarted;
import static com.galdetec.welvitra.StandInAccount.showsText;
import static com.galdetec.welvitra.StandInAccount.tap;
import static com.galdetec.welvitra.StandInAccount.views;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.activities.CourseDetailsDialogActivity;
import com.galdetec.welvitra.activities.check.CheckDeviceActivity;
import com.galdetec.welvitra.activities.check.CheckResultFragment;
import com.galdetec.welvitra.aliyun.push.AliyunPushReceiver;
import com.galdetec.welvitra.aliyun.push.GlobalActivity;
import com.galdetec.welvitra.bean.BookClassCourse;
import com.galdetec.welvitra.data.bean.ChangeTeacherInfo;
import com.galdetec.welvitra.data.source.local.TeacherChangeMessageLocalDataSource;
import com.galdetec.welvitra.data.source.repository.PersonRepository;
import com.galdetec.welvitra.fragments.ChangeTeacherFragment;
import com.galdetec.welvitra.utils.DataBindingConvert;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.views.BottomBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;

import zhy.com.highlight.view.HightLightView;

/**
 * The main screen of a logged-in student: the student shown on both pages, the growth level, push
 * messages, notices and the network state reach FirstFragment, a pull reloads the course tree, the
 * bottom bar switches to ThirdFragment, the book button opens the package chooser with its
 * first-use tip.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private String teacher;

    @Rule
    public final TestRule freshProcess = StandInAccount.freshProcessRule();

    @Before
    public void openMainScreen() {
        teacher = StandInAccount.loggedInWithBookedLesson();
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        final View tree = controller.get().findViewById(R.id.rv_list_course_tree);
        waitFor("the course tree", () -> showsText(tree, teacher));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** A finger drawn down from the top of view, as far as a pull to refresh needs. */
    private static void pullDown(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 290; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, 290, 0));
    }

    private CourseDetailsDialogActivity openPackageChooser() {
        controller.get().findViewById(R.id.bookImageView).performClick();
        return Robolectric.buildActivity(CourseDetailsDialogActivity.class,
                nextStarted(CourseDetailsDialogActivity.class)).setup().get();
    }

    /** The chooser's first-use tip, once the package list under it is laid out. */
    private static HightLightView tipOverTheList(CourseDetailsDialogActivity chooser) {
        final View root = chooser.getWindow().getDecorView();
        waitFor("the tip", () -> !views(root, HightLightView.class).isEmpty());
        HightLightView mask = views(root, HightLightView.class).get(0);
        RecyclerView packages = chooser.findViewById(R.id.rv_list_package);
        waitFor("the list under the mask", () -> packages.getHeight() > 0 && mask.getHeight() > 0);
        return mask;
    }

    private FirstFragment firstFragment() {
        FragmentManager children = controller.get().getSupportFragmentManager()
                .findFragmentByTag(MainFragment.class.getName()).getChildFragmentManager();
        return (FirstFragment) children.findFragmentByTag(FirstFragment.class.getName());
    }

    private ThirdFragment thirdFragment() {
        return (ThirdFragment) firstFragment().getFragmentManager()
                .findFragmentByTag(ThirdFragment.class.getName());
    }

    @Test
    public void theStudentIsShownOnBothPagesAtStart() {
        String name = PreferenceHelper.getLoginName(RuntimeEnvironment.getApplication());
        TextView header = firstFragment().getView().findViewById(R.id.nickname);
        TextView me = thirdFragment().getView().findViewById(R.id.nickname);
        waitFor("the student's name", () -> name.equals(header.getText().toString())
                && name.equals(me.getText().toString()));
    }

    @Test
    public void pullingTheTreeAtTheTopReloadsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // a lesson booked meanwhile, a week on from a second package
        String orderId = StandInAccount.servers().grantPackage(PreferenceHelper.getValue(app, "person.phone"), "standard");
        BookClassCourse lesson = StandInAccount.bookFirstFree(PreferenceHelper.getPersonToken(app), orderId, 7);
        String day = DataBindingConvert.converDate(lesson.getClassTime());

        // after the tree's own scroll to the next lesson, back to its top
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView tree = controller.get().findViewById(R.id.rv_list_course_tree);
        tree.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(showsText(tree, day));

        pullDown(controller.get().findViewById(R.id.refreshLayout));
        waitFor("the reload", () -> tree.getTranslationY() == 0);
        tree.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the lesson booked meanwhile", showsText(tree, day));
    }

    @Test
    public void aRotationKeepsTheSessionsRepositories() {
        Context app = RuntimeEnvironment.getApplication();
        PersonRepository persons = Injection.providePersonRepository(app);
        controller.recreate();
        assertSame(persons, Injection.providePersonRepository(app));
    }

    @Test
    public void homePageShowsTheServersGrowthLevel() {
        // the stand-in's level card: level 1 for an account without points
        final TextView level = controller.get().findViewById(R.id.levelTv);
        waitFor("the growth level", () -> "Lv.1".equals(level.getText().toString()));
    }

    @Test
    public void postedNoticeOpensAtTheNextStartOfTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // posted a day back on the servers' clock, so it has expired for the tests after this one
        long day = 24 * 3600 * 1000L;
        LocalDateTime yesterday = LocalDateTime.now().minusDays(1);
        StandInAccount.servers().advanceClock(-day);
        try {
            StandInAccount.servers().postNotice("Expired", "Gone.", AliyunPushReceiver.TYPE_EMERGENT_MSG,
                    yesterday.minusMinutes(1));
            StandInAccount.servers().postNotice("Maintenance", "Lessons pause tonight.",
                    AliyunPushReceiver.TYPE_EMERGENT_NORMAL_MSG, yesterday.plusMinutes(1));
            ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class,
                    new Intent(app, MainActivity.class)).setup();
            waitFor("the notice", () -> shadowOf(app).peekNextStartedActivity() != null);
            GlobalActivity notice = Robolectric.buildActivity(GlobalActivity.class,
                    nextStarted(GlobalActivity.class)).setup().get();
            assertTrue(showsText(notice.findViewById(R.id.title), "Maintenance"));
            assertTrue(showsText(notice.findViewById(R.id.content), "Lessons pause tonight."));
            assertEquals(View.GONE, notice.findViewById(R.id.ringIv).getVisibility());
            again.pause().stop().destroy();
        } finally {
            StandInAccount.servers().advanceClock(day);
        }
    }

    @Test
    public void packageChooserShowsItsListUnderTheFirstUseTip() {
        CourseDetailsDialogActivity chooser = openPackageChooser();
        // the booked lesson makes the package the one whose row gets the tip
        HightLightView mask = tipOverTheList(chooser);
        RecyclerView packages = chooser.findViewById(R.id.rv_list_package);
        // the mask lies on the page (its anchor) and takes no room from it
        View page = (View) chooser.findViewById(R.id.placeHoldTv).getParent();
        int[] pageAt = new int[2];
        int[] maskAt = new int[2];
        page.getLocationInWindow(pageAt);
        mask.getLocationInWindow(maskAt);
        assertArrayEquals(pageAt, maskAt);
        assertEquals(page.getHeight(), mask.getHeight());
        assertTrue(showsText(mask, chooser.getString(R.string.screens_home_tip_guide)));

        tap(mask, mask.getWidth() / 2f, mask.getHeight() / 2f);
        assertTrue(views(chooser.getWindow().getDecorView(), HightLightView.class).isEmpty());
        assertEquals(1, packages.getChildCount());
    }

    @Test
    public void pullingThePackageChooserShowsAPackageGrantedMeanwhile() {
        CourseDetailsDialogActivity chooser = openPackageChooser();
        HightLightView mask = tipOverTheList(chooser);
        RecyclerView packages = chooser.findViewById(R.id.rv_list_package);
        tap(mask, mask.getWidth() / 2f, mask.getHeight() / 2f);
        assertEquals(1, packages.getChildCount());

        // a second package bought meanwhile, then a pull on the chooser
        Application app = RuntimeEnvironment.getApplication();
        StandInAccount.servers().grantPackage(PreferenceHelper.getValue(app, "person.phone"), "standard");
        pullDown(chooser.findViewById(R.id.refreshLayout));
        waitFor("both packages", () -> packages.getChildCount() == 2);
    }

    @Test
    public void teacherChangePushIsStoredAndShownAsPopUp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(MessageReceiver.ACTION_NOTIFICATION).setPackage(app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TITLE, "Teacher changed")
                .putExtra(MessageReceiver.EXTRA_SUMMARY, "Your next lesson has a new teacher")
                .putExtra(MessageReceiver.EXTRA_EXTRA_MAP, "{\"type\":\"3\",\"lessonId\":\"88\",\"messageId\":\"m88\","
                        + "\"oldTeacherName\":\"" + teacher + "\",\"newTeacherName\":\"Chloe\"}");
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();

        List<ChangeTeacherInfo> stored = TeacherChangeMessageLocalDataSource.getInstance(app).getListMessage();
        assertEquals(1, stored.size());
        assertEquals("88", stored.get(0).getLessonId());
        assertEquals("Chloe", stored.get(0).getNewTeacherName());

        ChangeTeacherFragment popUp = null;
        for (Fragment fragment : firstFragment().getFragmentManager().getFragments()) {
            if (fragment instanceof ChangeTeacherFragment) {
                popUp = (ChangeTeacherFragment) fragment;
            }
        }
        assertNotNull("no teacher-change pop-up", popUp);
        assertTrue(popUp.getDialog().isShowing());
        assertTrue(showsText(
                popUp.getDialog().getWindow().getDecorView(), "Chloe"));
    }

    @Test
    public void meTabSignsInForTheDaysPoints() {
        MainActivity activity = controller.get();
        BottomBar bar = activity.findViewById(R.id.bottomBar);
        bar.getChildAt(MainFragment.THIRD).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ThirdFragment third = thirdFragment();
        assertFalse(third.isHidden());
        assertTrue(firstFragment().isHidden());

        final TextView sign = third.getView().findViewById(R.id.sign);
        sign.performClick();
        waitFor("the sign-in", () -> activity.getString(R.string.signed).equals(sign.getText().toString()));
        assertFalse(sign.isClickable());
        TextView points = third.getView().findViewById(R.id.point);
        assertEquals(activity.getString(R.string.point, "10"), points.getText().toString());
    }

    @Test
    public void theHeaderControlsAndMeRowsShowWordsAndTheBottomBarSpansTheScreen() {
        MainActivity activity = controller.get();
        for (int id : new int[]{R.id.service, R.id.feedback, R.id.message, R.id.sign, R.id.studentInfo,
                R.id.rlExam, R.id.appointment, R.id.classes, R.id.rlCheckDevice, R.id.rlFeedback,
                R.id.consultLayout, R.id.settting}) {
            boolean worded = false;
            for (TextView view : StandInAccount.views(activity.findViewById(id), TextView.class)) {
                worded |= view.getText().length() > 0;
            }
            assertTrue(activity.getResources().getResourceEntryName(id), worded);
        }
        assertEquals(activity.findViewById(R.id.mainFrame).getWidth(),
                activity.findViewById(R.id.bottomBar).getWidth());
    }

    @Test
    public void theDeviceCheckGoesFromTheMeRowThroughBothStepsToTheResult() {
        thirdFragment().getView().findViewById(R.id.rlCheckDevice).performClick();
        CheckDeviceActivity check = Robolectric.buildActivity(CheckDeviceActivity.class,
                StandInAccount.nextStarted(CheckDeviceActivity.class)).setup().get();
        for (int answer : new int[]{R.id.startCheck, R.id.see, R.id.noSound}) {
            StandInAccount.topFragment(check).getView().findViewById(answer).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(StandInAccount.topFragment(check) instanceof CheckResultFragment);
    }

    @Test
    public void theConsultantRowDialsTheNumberItShows() {
        View row = thirdFragment().getView().findViewById(R.id.consultLayout);
        String number = ((TextView) row.findViewById(R.id.consultNum)).getText().toString();
        assertFalse(number.isEmpty());
        row.performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    @Test
    public void aBenefitPushShowsTheMessageBadgeOnReturn() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION).setPackage(app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TITLE, "A gift for you")
                .putExtra(MessageReceiver.EXTRA_SUMMARY, "Two free lessons")
                .putExtra(MessageReceiver.EXTRA_EXTRA_MAP, "{\"type\":\"6\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Canvas canvas = new Canvas();
        controller.get().findViewById(R.id.message).draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(1, drawn.getCirclePaintHistoryCount());
        assertEquals(app.getResources().getColor(R.color.colorBackground_red), drawn.getDrawnCircle(0).paint.getColor());
    }

    @Test
    public void goingOfflineShowsTheOfflineBarAndReconnectingHidesIt() {
        Application app = RuntimeEnvironment.getApplication();
        View offlineBar = controller.get().findViewById(R.id.networkNote);
        assertEquals(View.GONE, offlineBar.getVisibility());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, offlineBar.getVisibility());
        assertTrue(showsText(offlineBar, app.getString(R.string.main_offline)));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, offlineBar.getVisibility());
    }
}
