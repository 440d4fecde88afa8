package com.galdetec.welvitra.activities.guide;

import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.bean.guide.TeacherInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The teacher card: the teacher's profile from the caller and the students' evaluations fetched
 * page by page under it.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherInfoActivityTest {

    private static final long FIFTEEN_DAYS = 15 * 24 * 3600 * 1000L;

    @Test
    public void teacherCardListsTheEvaluations() {
        Context app = RuntimeEnvironment.getApplication();
        StandInAccount account = StandInAccount.signIn();
        String order = account.withStandardPackage();
        // the furthest day that can be booked, so this evaluation is the teacher's newest
        JsonObject lesson = account.bookFirstFreeSlot(order, LocalDate.now().plusDays(14).toString());
        String teacher = lesson.get("teacher").getAsString();
        String evaluation = "clear and kind, " + account.phone;
        StandInAccount.servers().advanceClock(FIFTEEN_DAYS);
        try {
            account.rate(lesson.get("lessonId").getAsLong(), 4, evaluation, "41");
        } finally {
            StandInAccount.servers().advanceClock(-FIFTEEN_DAYS);
        }

        // as BookSuccessFragment starts it with the teacher app_showTeacherInfo gave
        JsonObject profile = account.teacherInfo(teacher);
        TeacherInfo info = new Gson().fromJson(profile, TeacherInfo.class);
        Intent intent = new Intent(app, TeacherInfoActivity.class);
        intent.putExtra("extra_teacher", info);
        TeacherInfoActivity activity = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup().get();

        final RecyclerView list = activity.findViewById(R.id.evaluateList);
        // the header row, then the evaluations
        waitFor("the evaluations", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        TextView total = list.getChildAt(0).findViewById(R.id.total_num);
        assertEquals("(" + profile.get("commentNum").getAsInt() + "条)", total.getText().toString());
        list.scrollToPosition(1);
        waitFor("the first evaluation on screen", () -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(account.phone, ((TextView) row.findViewById(R.id.loginName)).getText().toString());
        assertEquals(evaluation, lastText(row));
    }

    @Test
    public void aTapBeforeTheTeacherArrivedOpensAnEmptyCard() {
        // BookSuccessFragment sends a null teacher when tapped before its lookup returns
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInfoActivity.class);
        intent.putExtra("extra_teacher", (TeacherInfo) null);
        TeacherInfoActivity activity = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.evaluateList);
        assertNull(list.getAdapter());
        assertEquals("老师详情", ((TextView) activity.findViewById(R.id.tv_header_tab1)).getText().toString());
    }

    /** The evaluation text, the row's last view. */
    private static String lastText(View row) {
        ViewGroup group = (ViewGroup) row;
        return ((TextView) group.getChildAt(group.getChildCount() - 1)).getText().toString();
    }
}
