package com.galdetec.welvitra.home.message;

import static com.galdetec.welvitra.StandInAccount.open;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.bean.MessageBean;
import com.galdetec.welvitra.data.source.local.MessageBeanLocalDataSource;
import com.galdetec.welvitra.utils.PreferenceHelper;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
