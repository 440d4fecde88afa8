package com.galdetec.welvitra.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Looper;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bean.BookingTime;
import com.galdetec.welvitra.bean.BookClassCourse;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.source.repository.PersonRepository;
import com.galdetec.welvitra.data.viewmodle.OrderViewModle;
import com.galdetec.welvitra.utils.PreferenceHelper;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import me.yokeyword.fragmentation.SupportFragment;
import stubs.server.StandInServers;

/**
 * Test helper of the "my" screens: a fresh account on the stand-in servers, registered and
 * stored the way the register screen does it, packages and booked lessons made through the app's
 * own data layer, and bounded waits that keep the main looper running.
 */
public final class MySession {

    private static final Random RANDOM = new Random();

    public final StandInServers servers;
    public final String phone;
    public final Person person;

    private MySession(StandInServers servers, String phone, Person person) {
        this.servers = servers;
        this.phone = phone;
        this.person = person;
    }

    /** Registers a new number (SMS code, check, register) and logs it in on the device. */
    public static MySession register() throws Exception {
        StandInServers servers = StandInServers.start();
        Application app = RuntimeEnvironment.getApplication();
        String phone = "138" + String.format("%08d", RANDOM.nextInt(100000000));
        PersonRepository repository = Injection.providePersonRepository(app);
        repository.getVerificationCode(phone, 1).toBlocking().first();
        repository.checkPhoneValidateCode(phone, servers.lastVerificationCode(phone)).toBlocking().first();
        Person person = repository.register(phone, 2, "", "", "", "").toBlocking().first();

        // what the register screen keeps after a registration
        Map<String, String> map = new HashMap<>();
        map.put("person.loginName", person.getLoginName());
        map.put("person.userId", String.valueOf(person.getPersonid()));
        map.put("person.token", person.getTokenString());
        map.put("person.oldtoken", person.getTokenStringOld());
        map.put("person.pictures", person.getPictures());
        PreferenceHelper.savePerson(app, map);
        PreferenceHelper.saveValue(app, "person.phone", person.getPhone());
        idle();
        return new MySession(servers, phone, person);
    }

    public String token() {
        return person.getTokenString();
    }

    /** A package bought elsewhere; returns its order id. */
    public String grantPackage(String key) {
        return servers.grantPackage(phone, key);
    }

    /**
     * Books the first free slot of the day {@code daysAhead} from today through the order, as the
     * booking screen does; returns the class timestamp.
     */
    public long bookLesson(OrderViewModle orderViewModle, String orderId, int daysAhead) throws Exception {
        String date = LocalDate.now().plusDays(daysAhead).toString();
        Resource<List<BookingTime>> times = finalValue(orderViewModle.getBookingButtonList(token(), date, orderId, 0));
        assertEquals(times.message, Status.SUCCESS, times.status);
        BookingTime free = null;
        for (BookingTime time : times.data) {
            if (time.getState() == 1) {
                free = time;
                break;
            }
        }
        assertNotNull("no free slot on " + date, free);
        Resource<BookClassCourse> booked = finalValue(orderViewModle.setBookedCourse(token(),
                String.valueOf(person.getPersonid()), "robolectric", free.getClassTimestamp(), orderId, 2,
                person.getLoginName(), 1f, Integer.valueOf(free.getCflag()), 0));
        assertEquals(booked.message, Status.SUCCESS, booked.status);
        return Long.parseLong(free.getClassTimestamp());
    }

    /** Runs the main looper once. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and gives the network threads time) until the condition holds. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Observes until the resource leaves LOADING, running the main looper meanwhile. */
    public static <T> Resource<T> finalValue(LiveData<Resource<T>> liveData) throws Exception {
        final List<Resource<T>> values = new ArrayList<>();
        Observer<Resource<T>> observer = values::add;
        liveData.observeForever(observer);
        try {
            waitFor("a final resource", () -> !values.isEmpty()
                    && values.get(values.size() - 1).status != Status.LOADING);
            return values.get(values.size() - 1);
        } finally {
            liveData.removeObserver(observer);
        }
    }

    /** The fragment shown on top of the activity's stack (the last one added and not hidden). */
    public static Fragment topFragment(FragmentActivity activity) {
        Fragment top = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isHidden()) {
                top = fragment;
            }
        }
        return top;
    }

    /** The dialog of a shown dialog fragment that holds the view, or null. */
    public static Dialog dialogWith(FragmentActivity activity, int viewId) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null) {
                    return dialog;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast, also of the app's own toast layouts. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        View view = toast.getView();
        TextView textView = view == null ? null : (TextView) view.findViewById(R.id.toast_text);
        return textView == null ? null : textView.getText().toString();
    }

    /** All TextViews under the root whose text equals the given one. */
    public static List<TextView> textViews(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text, found);
            }
        }
    }
}
