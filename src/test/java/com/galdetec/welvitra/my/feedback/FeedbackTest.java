package com.galdetec.welvitra.my.feedback;

import static com.galdetec.welvitra.StandInAccount.dialogWith;
import static com.galdetec.welvitra.StandInAccount.idle;
import static com.galdetec.welvitra.StandInAccount.latestToast;
import static com.galdetec.welvitra.StandInAccount.open;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback, opened as the home and "my" pages open it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void complaintIsSentThenThankedAndThePageCloses() throws Exception {
        StandInAccount.signIn();
        FeedbackActivity activity = open(FeedbackActivity.class);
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
        StandInAccount.signIn();
        FeedbackActivity activity = open(FeedbackActivity.class);

        activity.findViewById(R.id.submit).performClick();
        idle();

        assertEquals("请输入内容", latestToast());
        assertNull(dialogWith(activity, R.id.feedbackConfirm));
        assertFalse(activity.isFinishing());
    }
}
