package com.galdetec.welvitra.home.course;

import static com.galdetec.welvitra.StandInAccount.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Lesson details: the screen the course tree opens for a finished lesson fetches the lesson's
 * record and the student's rating and shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {

    private static final long TWO_DAYS = 2 * 24 * 3600 * 1000L;

    @Test
    public void finishedLessonShowsItsRecordAndRating() {
        Context app = RuntimeEnvironment.getApplication();
        StandInAccount account = StandInAccount.signIn(app);
        account.chooseTextbook(101);
        String order = account.grantPackage("standard");
        JsonObject lesson = account.bookFirstFreeSlot(order, LocalDate.now().plusDays(1).toString());
        long lessonId = lesson.get("lessonId").getAsLong();
        final String teacherName = lesson.get("teacher").getAsString();
        StandInAccount.servers().advanceClock(TWO_DAYS);
        try {
            account.rate(lessonId, 5, "very good", "51,53");

            // as CourseItemActionHandler.startCourseDetailsActivity builds it for a rated lesson
            Intent intent = new Intent(app, CourseDetailsActivity.class);
            intent.putExtra(CourseDetailsActivity.EXTRA_LESSONID, String.valueOf(lessonId));
            intent.putExtra(CourseDetailsActivity.EXTRA_LESSON_STATE, 2);
            intent.putExtra(CourseDetailsActivity.EXTRA_PARTICIPATION, 1);
            intent.putExtra(CourseDetailsActivity.EXTRA_PAGE_ITEM, 0);
            intent.putExtra(CourseDetailsActivity.EXTRA_IS_KNOWLEDGE, 0);
            final CourseDetailsActivity activity =
                    Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();

            final TextView teacher = activity.findViewById(R.id.tv3);
            idleUntil("the lesson's teacher", () -> teacherName.equals(teacher.getText().toString()));
            assertEquals("Starter 1A", ((TextView) activity.findViewById(R.id.tv1)).getText().toString());
            assertEquals("Standard 20", ((TextView) activity.findViewById(R.id.tv2)).getText().toString());
            assertEquals("Classroom", ((TextView) activity.findViewById(R.id.tv0)).getText().toString());

            // the rating card: the ticked tags, and no evaluate button for a rated lesson
            final android.view.View goEvaluate = activity.findViewById(R.id.goEvaluate);
            idleUntil("the rating card", () -> goEvaluate.getVisibility() == android.view.View.GONE);
            TextView rank = activity.findViewById(R.id.comment);
            assertTrue(rank.getText().toString(), rank.getText().toString().contains("very good"));
        } finally {
            StandInAccount.servers().advanceClock(-TWO_DAYS);
        }
    }
}
