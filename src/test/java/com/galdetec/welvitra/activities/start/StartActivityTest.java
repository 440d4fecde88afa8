package com.galdetec.welvitra.activities.start;

import static com.galdetec.welvitra.StandInAccount.nextStarted;
import static com.galdetec.welvitra.StandInAccount.showsText;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.activities.login.LoginGuideActivity;
import com.galdetec.welvitra.home.webactivity.WelcomeActivity;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.utils.PreferenceHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The launcher: first run through the welcome page, later starts by the saved token and guide_done. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Rule
    public final TestRule freshProcess = StandInAccount.freshProcessRule();

    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void freshInstallGoesThroughTheWelcomePageToTheLoginGuide() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher()).setup().get();
        assertTrue(start.isFinishing());
        Intent welcome = nextStarted(WelcomeActivity.class);

        WelcomeActivity page = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        page.findViewById(R.id.welcome_start).performClick();
        assertEquals("1", PreferenceHelper.getValue(page, "first_launch"));
        Intent guide = nextStarted(LoginGuideActivity.class);
        LoginGuideActivity login = Robolectric.buildActivity(LoginGuideActivity.class, guide).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login).getVisibility());

        // the next start shows the splash and, 1.5 s later, the login guide again (no token yet)
        ActivityController<StartActivity> again = Robolectric.buildActivity(StartActivity.class, launcher()).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        nextStarted(LoginGuideActivity.class);
        assertTrue(again.get().isFinishing());
    }

    @Test
    public void loggedInStartShowsTheMainScreenWithTheBookedLesson() {
        String teacher = StandInAccount.loggedInWithBookedLesson();

        Robolectric.buildActivity(StartActivity.class, launcher()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent main = nextStarted(MainActivity.class);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        final RecyclerView tree = controller.get().findViewById(R.id.rv_list_course_tree);
        waitFor("the booked lesson in the course tree", () -> showsText(tree, teacher));
        controller.pause().stop().destroy();
    }
}
