package com.galdetec.welvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdetec.welvitra.bean.BookingTime;
import com.galdetec.welvitra.bean.BookClassCourse;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.source.httpremote.OrderRemoteDataSource;
import com.galdetec.welvitra.data.source.httpremote.PersonRemoteDataSource;
import com.galdetec.welvitra.data.source.local.ClassLocalDataSource;
import com.galdetec.welvitra.data.source.local.ClassRankLocalDataSource;
import com.galdetec.welvitra.data.source.local.MainButtonLocalDataSource;
import com.galdetec.welvitra.data.source.local.MessageBeanLocalDataSource;
import com.galdetec.welvitra.data.source.local.PersonLocalDataSource;
import com.galdetec.welvitra.data.source.local.TeacherChangeMessageLocalDataSource;
import com.galdetec.welvitra.data.source.repository.ClassRankRepository;
import com.galdetec.welvitra.data.source.repository.ClassRepository;
import com.galdetec.welvitra.data.source.repository.OrderRepository;
import com.galdetec.welvitra.data.source.repository.PersonRepository;
import com.galdetec.welvitra.rx.DataBean;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.utils.PreferenceHelper;

import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServers;

/**
 * What the screen tests share: the stand-in servers, waiting on the main looper while the network
 * answers, fresh singletons for each test (they keep the Application that made them), and an
 * account with a booked lesson made through the app's own data sources.
 */
public final class ScreenFlow {

    private static final AtomicInteger PHONES = new AtomicInteger();

    private ScreenFlow() {
    }

    public static StandInServers server() {
        return StandInServers.start();
    }

    /** Runs the main looper until the condition holds; the network gets up to 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, which must be of the given class. */
    public static Intent nextStarted(Class<?> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A phone number no other test uses in this run. */
    public static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + PHONES.incrementAndGet()) % 100000000L);
    }

    public static void reset() {
        ViewModelFactory.destroyInstance();
        PersonRepository.destroyInstance();
        OrderRepository.destroyInstance();
        ClassRepository.destroyInstance();
        ClassRankRepository.destroyInstance();
        PersonLocalDataSource.destroyInstance();
        ClassLocalDataSource.destroyInstance();
        ClassRankLocalDataSource.destroyInstance();
        MainButtonLocalDataSource.destroyInstance();
        MessageBeanLocalDataSource.destroyInstance();
        TeacherChangeMessageLocalDataSource.destroyInstance();
        RxBus.getInstance().reset();
    }

    /** Registers the phone with the code the stand-in sent to it; returns the new account. */
    public static Person register(String phone) {
        PersonRemoteDataSource remote = PersonRemoteDataSource.getInstance();
        remote.getVerificationCode(phone, 1).toBlocking().first();
        remote.checkPhoneValidateCode(phone, server().lastVerificationCode(phone)).toBlocking().first();
        return remote.register(phone, 2, "", "", "", "3").toBlocking().first();
    }

    /**
     * A registered account that has finished the guide and has a lesson booked from a package; its
     * token is saved as after a login. Returns the teacher of the lesson.
     */
    public static String loggedInWithBookedLesson(String phone) {
        Person person = register(phone);
        String token = person.getTokenString();
        String orderId = server().grantPackage(phone, "standard");
        OrderRemoteDataSource orders = OrderRemoteDataSource.getInstance();
        // the first free slot from tomorrow on (other tests may have moved the servers' clock)
        BookingTime free = null;
        for (int days = 1; free == null && days <= 30; days++) {
            String day = LocalDate.now().plusDays(days).toString();
            DataBean<List<BookingTime>> times = orders.getBookingButtonList(token, day, orderId, 0).blockingFirst();
            for (BookingTime time : times.data) {
                if (time.getState() == 1) {
                    free = time;
                    break;
                }
            }
        }
        assertNotNull("no free slot", free);
        // setBookedCourse puts (ids, isFirst, payMode, recordId) in the path as (timestamp,
        // orderId, classWay, recorder); class way 2 is the classroom
        DataBean<BookClassCourse> booked = orders.setBookedCourse(token, "", "test", free.getClassTimestamp(),
                orderId, 2, "student", 1f, 0, 0).blockingFirst();
        assertEquals(booked.error_code, 1, booked.status);

        Map<String, String> saved = new HashMap<>();
        saved.put("person.loginName", phone);
        saved.put("person.userId", String.valueOf(person.getPersonid()));
        saved.put("person.token", token);
        PreferenceHelper.savePerson(RuntimeEnvironment.getApplication(), saved);
        PreferenceHelper.saveValue(RuntimeEnvironment.getApplication(), "guide_done", "1");
        PreferenceHelper.saveValue(RuntimeEnvironment.getApplication(), "first_launch", "1");
        return booked.data.getTeacher();
    }

    /** Whether the view or one of its children is a visible TextView showing the text. */
    public static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
