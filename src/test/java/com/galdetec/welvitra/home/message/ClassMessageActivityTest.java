package com.galdetec.welvitra.home.message;

import static com.galdetec.welvitra.StandInAccount.latestToast;
import static com.galdetec.welvitra.StandInAccount.open;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.bean.MessageBean;
import com.galdetec.welvitra.data.source.local.MessageBeanLocalDataSource;
import com.galdetec.welvitra.utils.PreferenceHelper;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Class messages: the list is fetched, shown newest first and kept in the local message table,
 * and the "new message" mark is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassMessageActivityTest {

    @Test
    public void messagesAreShownAndSavedLocally() {
        Context app = RuntimeEnvironment.getApplication();
        StandInAccount account = StandInAccount.signIn();
        String order = account.withStandardPackage();
        account.bookFirstFreeSlot(order, LocalDate.now().plusDays(2).toString());
        account.bookFirstFreeSlot(order, LocalDate.now().plusDays(3).toString());
        // as the push receiver leaves it when a message arrives
        PreferenceHelper.saveValue(app, "messageArrive", "1");

        // as FirstFragment starts it from R.id.message
        ClassMessageActivity activity = open(ClassMessageActivity.class);

        final RecyclerView list = activity.findViewById(R.id.messageList);
        waitFor("the message list", () -> list.getChildCount() == 2);
        assertEquals("Lesson booked",
                ((TextView) list.getChildAt(0).findViewById(R.id.messageTitle)).getText().toString());
        assertEquals("0", PreferenceHelper.getValue(app, "messageArrive"));

        List<MessageBean> saved = MessageBeanLocalDataSource.getInstance(app)
                .getMessageBeanList(String.valueOf(account.personId), 1).blockingFirst();
        assertEquals(2, saved.size());
        assertEquals("Lesson booked", saved.get(0).getMessageTitle());
    }

    @Test
    public void failedPagesAreNotSkippedAndAPullWithoutAListAddsNothing() {
        Context app = RuntimeEnvironment.getApplication();
        StandInAccount account = StandInAccount.signIn();
        String order = account.withStandardPackage();
        // a "Lesson booked" message each: a full first page and one message on the second
        for (int day = 1; day <= 11; day++) {
            account.bookFirstFreeSlot(order, LocalDate.now().plusDays(day).toString());
        }

        // the first page fails while the server refuses the session; a pull up then only closes
        useToken(app, "expired");
        ClassMessageActivity failed = open(ClassMessageActivity.class);
        waitFor("the first failure", () -> latestToast() != null);
        useToken(app, account.token);
        pullUp(failed.findViewById(R.id.refreshLayout));
        final RecyclerView empty = failed.findViewById(R.id.messageList);
        waitFor("the pull to close", () -> empty.getTranslationY() == 0);

        ClassMessageActivity activity = open(ClassMessageActivity.class);
        final RecyclerView list = activity.findViewById(R.id.messageList);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        StandInAccount.idle();

        // the second page fails as well; the next pull asks for it again
        useToken(app, "expired");
        final int toasts = ShadowToast.shownToastCount();
        pullUp(activity.findViewById(R.id.refreshLayout));
        waitFor("the second failure", () -> ShadowToast.shownToastCount() > toasts);
        useToken(app, account.token);
        pullUp(activity.findViewById(R.id.refreshLayout));
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);
    }

    /** The session token the screen sends from now on. */
    private static void useToken(Context app, String token) {
        PreferenceHelper.savePerson(app, Collections.singletonMap("person.token", token));
    }

    /** A finger drawn up from the bottom of view, as far as loading more needs. */
    private static void pullUp(View view) {
        long now = SystemClock.uptimeMillis();
        int bottom = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, bottom, 0));
        for (int dy = 20; dy <= 280; dy += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + dy, MotionEvent.ACTION_MOVE, 100, bottom - dy, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, bottom - 280, 0));
    }
}
