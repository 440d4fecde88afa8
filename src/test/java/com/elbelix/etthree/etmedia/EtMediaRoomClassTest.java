package com.elbelix.etthree.etmedia;

import static com.elbelix.etthree.etmedia.EtMediaRoomTest.liveLesson;
import static com.elbelix.etthree.etmedia.EtMediaRoomTest.open;
import static com.galdetec.welvitra.StandInAccount.shown;
import static com.galdetec.welvitra.StandInAccount.showsText;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbelix.etthree.R;
import com.elbelix.etthree.etmedia.fragment.EtChatFragment;
import com.elbelix.etthree.etmedia.fragment.EtMaterialFragment;
import com.elbelix.etthree.etmedia.fragment.EtWordFragment;
import com.galdetec.welvitra.StandInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.LocalDate;

/** Chat, material pages and pen in an open class, against the native stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EtMediaRoomClassTest {

    @Test
    public void sentTextComesBackFromTheCoreIntoTheChatList() {
        EtMediaRoom room = open(liveLesson(31415L));
        room.findViewById(R.id.toChat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EtChatFragment chat = shown(room, EtChatFragment.class);
        assertTrue(chat.isVisible());

        View chatView = chat.getView();
        EditText input = chatView.findViewById(R.id.editText_sendText);
        input.setText("Good morning, teacher");
        chatView.findViewById(R.id.button_textSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = chatView.findViewById(R.id.recyclerView_chat_list);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView row = list.getChildAt(0).findViewById(R.id.textView_stu_chat_text);
        assertEquals("Good morning, teacher", row.getText().toString());
        // the core empties the input once the text is sent
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aMonitorsMessageIsLabelledAsTheMonitors() {
        EtMediaRoom room = open(liveLesson(31415L));
        room.findViewById(R.id.toChat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EtChatFragment chat = shown(room, EtChatFragment.class);

        // the core hands on a text whose sender role is 2, a monitor
        chat.ET_SendTextToRecvWindow("Ms Li", 20001, "Well done", 1, 1, 2);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = chat.getView().findViewById(R.id.recyclerView_chat_list);
        TextView name = list.getChildAt(0).findViewById(R.id.textView_tea_chat_name);
        assertEquals("monitor", name.getText().toString());
    }

    @Test
    public void theWordBookPageIsLoadedOverHttpsWithItsQueryUnchanged() throws Exception {
        EtMediaRoom room = open(liveLesson(31415L));
        EtWordFragment word = shown(room, EtWordFragment.class);

        // the core names the page through JNI
        Method display = WordViewModle.class.getDeclaredMethod("ET_DisplayWrongWordInfo", String.class);
        display.setAccessible(true);
        display.invoke(EtMediaRoom.obtainWordViewModle(room),
                "http://files.example/word/index.html?back=http%3A%2F%2Ffiles.example%2F");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("https://files.example/word/index.html?back=http%3A%2F%2Ffiles.example%2F",
                shadowOf((android.webkit.WebView) word.getView().findViewById(R.id.webService)).getLastLoadedUrl());
    }

    @Test
    public void lessonRoomShowsTheLessonsPageWhichThePenInksAndTheArrowsTurn() throws Exception {
        StandInAccount account = StandInAccount.signIn();
        account.bookFirstFreeSlot(account.withStandardPackage(), LocalDate.now().plusDays(1).toString());
        EtMediaRoom room = open(liveLesson(account.firstBookedLesson().get("lessonId").getAsLong()));
        EtMaterialFragment material = shown(room, EtMaterialFragment.class);
        ImageView page = material.getView().findViewById(R.id.photoView_material_preview);
        View prev = material.getView().findViewById(R.id.arrowLeft);
        View next = material.getView().findViewById(R.id.arrowRight);
        EditText pageNo = room.findViewById(R.id.pageEdit);

        // the core fetches the pages of the lesson's textbook (101, 12 pages) and shows page 1
        waitFor("the lesson's first page", () -> page.getDrawable() instanceof BitmapDrawable);
        assertEquals("1", pageNo.getText().toString());
        assertTrue(showsText(room.findViewById(R.id.tablayout).getRootView(), "页/12"));
        assertFalse(prev.isEnabled());
        assertTrue(next.isEnabled());
        // (the legacy graphics of Robolectric draw no pixels; they note each path in the bitmap)
        assertFalse(shadowOf(((BitmapDrawable) page.getDrawable()).getBitmap()).getDescription().contains("MOVE_TO"));

        // the student turns the pen on and draws a line across the page; each point goes to
        // pen_interface_et_event, and the core sends the stroke back through ET_DoPen, which inks it
        room.findViewById(R.id.penONOff).performClick();
        long t = SystemClock.uptimeMillis();
        int x0 = page.getWidth() / 4, x1 = page.getWidth() * 3 / 4, y = page.getHeight() / 2;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        String ink = shadowOf(((BitmapDrawable) page.getDrawable()).getBitmap()).getDescription();
        assertTrue(ink, ink.contains("MOVE_TO"));

        // the arrows and the page box turn the pages
        next.performClick();
        waitFor("page 2", () -> "2".equals(pageNo.getText().toString()) && prev.isEnabled());
        prev.performClick();
        waitFor("page 1 again", () -> "1".equals(pageNo.getText().toString()) && !prev.isEnabled());
        pageNo.setText("12");
        pageNo.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the last page", () -> "12".equals(pageNo.getText().toString()) && !next.isEnabled());
    }
}
