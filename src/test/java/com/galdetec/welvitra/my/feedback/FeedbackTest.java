package com.galdetec.welvitra.my.feedback;

import static com.galdetec.welvitra.my.MySession.dialogWith;
import static com.galdetec.welvitra.my.MySession.idle;
import static com.galdetec.welvitra.my.MySession.latestToast;
import static com.galdetec.welvitra.my.MySession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.my.MySession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Feedback, opened as the home and "my" pages open it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private FeedbackActivity open() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(app, FeedbackActivity.class)).setup().get();
        idle();
        return activity;
    }

    @Test
    public void complaintIsSentThenThankedAndThePageCloses() throws Exception {
        MySession.register();
        FeedbackActivity activity = open();
        activity.findViewById(R.id.complaint).performClick();
        ((EditText) activity.findViewById(R.id.info)).setText("The sound dropped twice.");
        ((EditText) activity.findViewById(R.id.phone)).setText("13912345678");

        activity.findViewById(R.id.submit).performClick();

        waitFor("the thanks dialog", () -> dialogWith(activity, R.id.feedbackConfirm) != null);
        dialogWith(activity, R.id.feedbackConfirm).findViewById(R.id.feedbackConfirm).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        MySession.register();
        FeedbackActivity activity = open();

        activity.findViewById(R.id.submit).performClick();
        idle();

        assertEquals("请输入内容", latestToast());
        assertNull(dialogWith(activity, R.id.feedbackConfirm));
        assertFalse(activity.isFinishing());
    }
}
