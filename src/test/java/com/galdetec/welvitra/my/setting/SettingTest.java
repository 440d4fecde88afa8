package com.galdetec.welvitra.my.setting;

import static com.galdetec.welvitra.StandInAccount.dialogWith;
import static com.galdetec.welvitra.StandInAccount.finalValue;
import static com.galdetec.welvitra.StandInAccount.idle;
import static com.galdetec.welvitra.StandInAccount.latestToast;
import static com.galdetec.welvitra.StandInAccount.nextStarted;
import static com.galdetec.welvitra.StandInAccount.open;
import static com.galdetec.welvitra.StandInAccount.tap;
import static com.galdetec.welvitra.StandInAccount.textViews;
import static com.galdetec.welvitra.StandInAccount.topFragment;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elbelix.etthree.etmedia.EtMediaRoom;
import com.elbelix.etthree.utils.StorageUtil;
import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.activities.login.LoginGuideActivity;
import com.galdetec.welvitra.activities.recorder.ClearRecordActivity;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.utils.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings (opened as the "my" page opens it) and the screens it leads to: the switches, log out,
 * changing the password by SMS code and clearing the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void switchesAreStoredAsTheyAreTurned() {
        SettingActivity activity = open(SettingActivity.class);
        CheckBox audio = activity.findViewById(R.id.cbAudio);
        CheckBox abroad = activity.findViewById(R.id.cbAbroad);
        CheckBox record = activity.findViewById(R.id.cbRecord);
        // unset: sound on, overseas line off, no automatic recording (kept by the native core)
        assertTrue(audio.isChecked());
        assertFalse(abroad.isChecked());
        assertFalse(record.isChecked());

        abroad.performClick();
        audio.performClick();
        record.performClick();

        assertTrue(PreferenceHelper.getBooleanValue(app, "abroad_switch", false));
        assertFalse(PreferenceHelper.getBooleanValue(app, "audio_switch", true));
        // and a new settings screen shows them so
        SettingActivity again = open(SettingActivity.class);
        assertTrue(((CheckBox) again.findViewById(R.id.cbAbroad)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cbAudio)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cbRecord)).isChecked());
    }

    @Test
    public void logOutClearsThePersonAndEndsTheSession() throws Exception {
        StandInAccount account = StandInAccount.signIn();
        SettingActivity activity = open(SettingActivity.class);

        // below the first screen: a finger drags the list up and taps the row where it now shows
        View screen = activity.getWindow().getDecorView();
        dragUp(screen, screen.getWidth() / 2f, screen.getHeight() - 50f, 50f);
        View logout = activity.findViewById(R.id.logout_layout);
        int[] at = new int[2];
        logout.getLocationInWindow(at);
        tap(screen, at[0] + logout.getWidth() / 2f, at[1] + logout.getHeight() / 2f);

        Intent login = nextStarted(LoginGuideActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", PreferenceHelper.getPersonToken(app));
        assertEquals(0L, (long) PreferenceHelper.getPersonId(app));
        // the server no longer knows the token
        waitFor("the log out request", () -> {
            Injection.providePersonRepository(app).resetPersonRateLimit(account.token);
            Resource<Person> info = finalValue(Injection.providePersonRepository(app)
                    .getPersonInfo2(account.personId, account.token));
            return info.status == Status.ERROR && "1010".equals(info.message);
        });
    }

    @Test
    public void passwordIsChangedWithTheSmsCode() throws Exception {
        StandInAccount account = StandInAccount.signIn();
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.layout_modify_password).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(0, intent.getIntExtra(ModifyPasswordActivity.EXTRA_FLAG, -1));

        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class, intent)
                .setup().get();
        idle();
        ((EditText) activity.findViewById(R.id.sphone)).setText(account.phone);
        String registrationCode = StandInAccount.servers().lastVerificationCode(account.phone);
        activity.findViewById(R.id.getSms).performClick();
        waitFor("the SMS code", () -> !registrationCode.equals(StandInAccount.servers().lastVerificationCode(account.phone)));
        ((EditText) activity.findViewById(R.id.sms)).setText(StandInAccount.servers().lastVerificationCode(account.phone));
        activity.findViewById(R.id.next).performClick();
        waitFor("the new password page", () -> activity.findViewById(R.id.newPw) != null);

        ((EditText) activity.findViewById(R.id.newPw)).setText("secret77");
        ((EditText) activity.findViewById(R.id.newPw2)).setText("secret77");
        activity.findViewById(R.id.confirm).performClick();

        waitFor("the login screen", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && LoginGuideActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("", PreferenceHelper.getPersonToken(app));
        Resource<Person> login = finalValue(Injection.providePersonRepository(app)
                .login2(account.phone, "secret77", 2, "", ""));
        assertEquals(login.message, Status.SUCCESS, login.status);
    }

    @Test
    public void clearMemoryEmptiesTheCacheAndLeadsToTheRecordings() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.rl_clear_memory).performClick();
        Intent intent = nextStarted(ClearMemoryActivity.class);

        File textbook = new File(StorageUtil.getExternalDirectoryTextBooks(app), "101/page1.png");
        textbook.getParentFile().mkdirs();
        new FileOutputStream(textbook).close();

        ClearMemoryActivity activity = Robolectric.buildActivity(ClearMemoryActivity.class, intent).setup().get();
        idle();
        activity.findViewById(R.id.layout_clear_other).performClick();
        idle();
        dialogWith(activity, R.id.confirm).findViewById(R.id.confirm).performClick();
        waitFor("the cache to be emptied", () -> !textbook.exists() && "清除成功".equals(latestToast()));
        assertTrue(new File(StorageUtil.getExternalDirectoryTextBooks(app)).isDirectory());

        activity.findViewById(R.id.layout_clear_recorder).performClick();
        nextStarted(ClearRecordActivity.class);
    }

    @Test
    public void chosenRecordingIsDeleted() throws Exception {
        File recording = new File(StorageUtil.getEtOneResourcePath(app, "etone") + "/record/lesson1.rec");
        recording.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(recording)) {
            out.write(new byte[2048]);
        }
        ClearRecordActivity activity = open(ClearRecordActivity.class);
        RecyclerView files = activity.findViewById(R.id.fileRecyclerView);
        waitFor("the recording in the list", () -> files.getChildCount() == 1
                && !textViews(files, "lesson1.rec").isEmpty());

        activity.findViewById(R.id.tv_right).performClick();
        idle();
        files.getChildAt(0).findViewById(R.id.ivSelectState).performClick();
        idle();
        activity.findViewById(R.id.tvBottomRight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_delete).performClick();

        waitFor("the recording to be deleted", () -> !recording.exists());
    }

    @Test
    public void aboutShowsTheAboutPage() {
        SettingActivity activity = open(SettingActivity.class);
        activity.findViewById(R.id.rl_about).performClick();
        idle();
        Fragment top = topFragment(activity);
        assertTrue(top instanceof AboutFragment);
        assertEquals("http://app.example/mobile/mWelvitra/metalk/aboutme.html",
                shadowOf((android.webkit.WebView) activity.findViewById(R.id.about_view)).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.text_about_us),
                ((TextView) top.getView().findViewById(R.id.tv_header_tab1)).getText().toString());
    }

    @Test
    public void selfTestOpensTheClassroomWithTheTestCourse() {
        SettingActivity activity = open(SettingActivity.class);
        activity.findViewById(R.id.rl_self_test).performClick();
        Intent room = nextStarted(EtMediaRoom.class);
        assertEquals(2147483648L, room.getLongExtra("course_id", 0));
        assertEquals(0, room.getIntExtra("room_type", -1));
    }

    @Test
    public void checkForUpdateOffersTheNewerVersion() throws Exception {
        StandInAccount.signIn();
        SettingActivity activity = open(SettingActivity.class);
        activity.findViewById(R.id.checkupdate_layout).performClick();
        waitFor("the update dialog", () -> dialogWith(activity, R.id.update_confirm) != null);
        TextView version = dialogWith(activity, R.id.update_confirm).findViewById(R.id.tv1);
        assertTrue(version.getText().toString(), version.getText().toString().contains("1.1"));
    }

    /** A finger put down at fromY, moved up to toY, held there (so no fling) and lifted. */
    private static void dragUp(View view, float x, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * step, MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 520, MotionEvent.ACTION_UP, x, toY, 0));
        idle();
    }
}
