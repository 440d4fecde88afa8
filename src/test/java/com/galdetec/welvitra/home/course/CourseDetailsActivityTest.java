package com.galdetec.welvitra.home.course;

import static com.galdetec.welvitra.StandInAccount.nextStarted;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.elbelix.etthree.etmedia.EtMediaRoom;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.elbelix.etthree.utils.StorageUtil;
import com.galdetec.welvitra.views.HandleBridgeWebView;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Lesson details: the screen the course tree opens for a finished lesson fetches the lesson's
 * record and the student's rating and shows them; its recording is replayed in the classroom,
 * and the screen is shared as a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {

    private static final long TWO_DAYS = 2 * 24 * 3600 * 1000L;

    private Context app;
    private StandInAccount account;
    private JsonObject lesson;
    private long lessonId;
    private CourseDetailsActivity activity;
    private long shift;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        account = StandInAccount.signIn();
        String order = account.withStandardPackage();
        lesson = account.bookFirstFreeSlot(order, LocalDate.now().plusDays(1).toString());
        lessonId = lesson.get("lessonId").getAsLong();
        // the lesson is over
        StandInAccount.servers().advanceClock(TWO_DAYS);
        shift = TWO_DAYS;
        account.rate(lessonId, 5, "very good", "51,53");

        // as CourseItemActionHandler.startCourseDetailsActivity builds it for a rated lesson
        Intent intent = new Intent(app, CourseDetailsActivity.class);
        intent.putExtra(CourseDetailsActivity.EXTRA_LESSONID, String.valueOf(lessonId));
        intent.putExtra(CourseDetailsActivity.EXTRA_LESSON_STATE, 2);
        intent.putExtra(CourseDetailsActivity.EXTRA_PARTICIPATION, 1);
        intent.putExtra(CourseDetailsActivity.EXTRA_PAGE_ITEM, 0);
        intent.putExtra(CourseDetailsActivity.EXTRA_IS_KNOWLEDGE, 0);
        activity = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        final TextView teacher = activity.findViewById(R.id.tv3);
        final String teacherName = lesson.get("teacher").getAsString();
        waitFor("the lesson's teacher", () -> teacherName.equals(teacher.getText().toString()));
    }

    @After
    public void tearDown() {
        StandInAccount.servers().advanceClock(-shift);
    }

    @Test
    public void finishedLessonShowsItsRecordAndRating() {
        assertEquals("Starter 1A", ((TextView) activity.findViewById(R.id.tv1)).getText().toString());
        assertEquals("Standard 20", ((TextView) activity.findViewById(R.id.tv2)).getText().toString());
        assertEquals("Classroom", ((TextView) activity.findViewById(R.id.tv0)).getText().toString());
        // a lesson the student took part in: the teacher's assessment is the web page of the lesson
        HandleBridgeWebView performance = activity.findViewById(R.id.webView);
        assertEquals("https://m.school.example/wxapp/#/teaeva2?tokenString=" + account.token + "&lessonid="
                + lessonId + "&showtype=2", shadowOf(performance).getLastLoadedUrl());

        // the rating card: the ticked tags' text, and no evaluate button for a rated lesson
        final View goEvaluate = activity.findViewById(R.id.goEvaluate);
        waitFor("the rating card", () -> goEvaluate.getVisibility() == View.GONE);
        TextView rank = activity.findViewById(R.id.comment);
        assertEquals("very good", rank.getText().toString());
    }

    @Test
    public void recordingOfTheLessonIsReplayedInTheClassroom() throws Exception {
        // where the classroom keeps it: record/<login>/<Y>year/<M>month/<D>day/<teacher>_<h.m.s>_<lesson>.rec
        String[] start = lesson.get("classTime").getAsString().split(" ");
        String[] day = start[0].split("-");
        File folder = new File(StorageUtil.getEtOneResourcePath(app, "etone"), "record/" + account.phone + "/"
                + day[0] + "year/" + day[1] + "month/" + day[2] + "day");
        assertTrue(folder.mkdirs());
        File recording = new File(folder, lesson.get("teacher").getAsString() + "_" + start[1].replace(":", ".")
                + "_" + lessonId + ".rec");
        assertTrue(recording.createNewFile());

        activity.findViewById(R.id.rlRecoder).performClick();
        waitFor("the classroom", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent room = nextStarted(EtMediaRoom.class);
        assertEquals(1, room.getIntExtra("room_type", 0));
        assertEquals(lessonId, room.getLongExtra("course_id", 0));
        assertEquals(recording.getAbsolutePath(), room.getStringExtra("record_path"));
    }

    @Test
    public void screenIsSharedAsAPicture() {
        activity.findViewById(R.id.iv_right).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File shot = new File(StorageUtil.getExternalDirectoryScreenshot(app), "share.jpg");
        assertEquals(Uri.fromFile(shot), picture);
        assertTrue(shot.length() > 0);
    }
}
