package com.galdetec.welvitra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galdetec.welvitra.bean.BookClassCourse;
import com.galdetec.welvitra.bean.BookingTime;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.source.httpremote.OrderRemoteDataSource;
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
import com.galdetec.welvitra.data.viewmodle.OrderViewModle;
import com.galdetec.welvitra.rx.DataBean;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import me.yokeyword.fragmentation.SupportFragment;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.StandInServers;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests share. An account on the stand-in servers, registered through the app's person
 * repository and signed in on the device as the register screen leaves it; the steps the tests
 * set up on the servers (textbook, packages, bookings, ratings) and lessons booked through the
 * app's own order layer; fresh singletons for each test (they keep the Application that made
 * them); bounded waits that keep the main looper running; and what a screen shows (started
 * activities, fragments, dialogs, toasts, views).
 */
public final class StandInAccount {

    private static final AtomicLong NEXT_PHONE = new AtomicLong(System.nanoTime() % 100000000L);
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final String phone;
    public final Person person;
    public final long personId;
    public final String token;

    private StandInAccount(String phone, Person person) {
        this.phone = phone;
        this.person = person;
        this.personId = person.getPersonid();
        this.token = person.getTokenString();
    }

    public static StandInServers servers() {
        return StandInServers.start();
    }

    // ---------------------------------------------------------------- accounts

    /** A phone number no other test uses in this run. */
    public static String newPhone() {
        return String.format("139%08d", NEXT_PHONE.incrementAndGet() % 100000000L);
    }

    /**
     * Drops the data layer's singletons, as in a fresh process: they would otherwise keep the
     * database of an earlier test's application.
     */
    public static void freshProcess() {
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

    /** The servers started, and fresh singletons before each test and again after it. */
    public static TestRule freshProcessRule() {
        return new ExternalResource() {
            @Override
            protected void before() {
                servers();
                freshProcess();
            }

            @Override
            protected void after() {
                freshProcess();
            }
        };
    }

    /**
     * Registers the phone as the register screen does (SMS code, check, register) through the
     * app's person repository, which needs fresh singletons; nothing is stored on the device.
     */
    public static StandInAccount register(String phone) {
        PersonRepository repository = Injection.providePersonRepository(RuntimeEnvironment.getApplication());
        repository.getVerificationCode(phone, 1).toBlocking().first();
        repository.checkPhoneValidateCode(phone, servers().lastVerificationCode(phone)).toBlocking().first();
        return new StandInAccount(phone, repository.register(phone, 2, "", "", "", "3").toBlocking().first());
    }

    /** A new number registered and signed in on the device, with what the register screen keeps. */
    public static StandInAccount signIn() {
        servers();
        freshProcess();
        StandInAccount account = register(newPhone());
        Person person = account.person;
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> map = new HashMap<>();
        map.put("person.loginName", person.getLoginName());
        map.put("person.userId", String.valueOf(person.getPersonid()));
        map.put("person.token", person.getTokenString());
        map.put("person.oldtoken", person.getTokenStringOld());
        map.put("person.pictures", person.getPictures());
        PreferenceHelper.savePerson(app, map);
        PreferenceHelper.saveValue(app, "person.phone", person.getPhone());
        idle();
        return account;
    }

    /**
     * A signed-in account that has finished the guide and has a lesson booked from a package
     * through the app's order source. Returns the teacher of the lesson.
     */
    public static String loggedInWithBookedLesson() {
        StandInAccount account = signIn();
        BookClassCourse booked = bookFirstFree(account.token, account.grantPackage("standard"), 1);

        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.saveValue(app, "guide_done", "1");
        PreferenceHelper.saveValue(app, "first_launch", "1");
        return booked.getTeacher();
    }

    /**
     * Books the first free slot from the order, {@code fromDays} days ahead or later, through the
     * app's order source; answers the booking.
     */
    public static BookClassCourse bookFirstFree(String token, String orderId, int fromDays) {
        OrderRemoteDataSource orders = OrderRemoteDataSource.getInstance();
        // the first free slot from that day on (other tests may have moved the servers' clock)
        BookingTime free = null;
        for (int days = fromDays; free == null && days < fromDays + 30; days++) {
            String day = LocalDate.now().plusDays(days).toString();
            DataBean<List<BookingTime>> times = orders.getBookingButtonList(token, day, orderId, 0)
                    .blockingFirst();
            free = firstFree(times.data);
        }
        assertNotNull("no free slot", free);
        // setBookedCourse puts (ids, isFirst, payMode, recordId) in the path as (timestamp,
        // orderId, classWay, recorder); class way 2 is the classroom
        DataBean<BookClassCourse> booked = orders.setBookedCourse(token, "", "test",
                free.getClassTimestamp(), orderId, 2, "student", 1f, 0, 0).blockingFirst();
        assertEquals(booked.error_code, 1, booked.status);
        return booked.data;
    }

    // ---------------------------------------------------------------- on the servers

    /** Chooses the textbook as the first-run guide does; answers the trial order's id. */
    public String chooseTextbook(int textbooksId) {
        return api("saveDemoTextbooks", "personId", String.valueOf(personId), "textbooksId",
                String.valueOf(textbooksId), "pageNum", "1").getAsString();
    }

    /** A package bought elsewhere; returns its order id. */
    public String grantPackage(String packageKey) {
        return servers().grantPackage(phone, packageKey);
    }

    /** Past the guide (textbook 101) and with the standard package; returns its order id. */
    public String withStandardPackage() {
        chooseTextbook(101);
        return grantPackage("standard");
    }

    /** Books the first free slot of the day (yyyy-MM-dd) from the order; answers the booking. */
    public JsonObject bookFirstFreeSlot(String orderId, String day) {
        JsonArray slots = call("course-booking.example", "course/book/" + orderId + "/" + day).getAsJsonArray();
        for (JsonElement e : slots) {
            JsonObject slot = e.getAsJsonObject();
            if (slot.get("state").getAsInt() == 1) {
                return call("course-booking.example", "course/booking/" + orderId + "/"
                        + slot.get("classTimestamp").getAsString() + "/2/" + phone + "/1/0/1").getAsJsonObject();
            }
        }
        throw new AssertionError("no free slot on " + day);
    }

    /** The order as app_getUsableOrder lists it. */
    public JsonObject usableOrder(String orderId) {
        JsonObject order = findUsableOrder(orderId);
        if (order == null) {
            throw new AssertionError("order " + orderId + " is not usable");
        }
        return order;
    }

    public boolean hasUsableOrder(String orderId) {
        return findUsableOrder(orderId) != null;
    }

    private JsonObject findUsableOrder(String orderId) {
        for (JsonElement e : api("getUsableOrder", "tokenString", token).getAsJsonArray()) {
            if (orderId.equals(e.getAsJsonObject().get("orderId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The first upcoming lesson as app_getBookedCourseList lists it. */
    public JsonObject firstBookedLesson() {
        JsonArray days = api("getBookedCourseList", "tokenString", token).getAsJsonArray();
        return days.get(0).getAsJsonObject().getAsJsonArray("classList").get(0).getAsJsonObject();
    }

    /** The teacher's profile as app_showTeacherInfo gives it. */
    public JsonObject teacherInfo(String loginName) {
        return api("showTeacherInfo", "loginName", loginName).getAsJsonObject();
    }

    /** A lesson as the student rates it in the evaluation screen. */
    public void rate(long lessonId, int stars, String evaluation, String tagIds) {
        api("insertStudentEvaluationTag", "tokenString", token, "lessonId", String.valueOf(lessonId),
                "starNum", String.valueOf(stars), "Evaluation", evaluation, "ids", tagIds);
    }

    private JsonElement call(String host, String path) {
        return post(HttpUrl.parse("https://" + host + "/" + path).newBuilder()
                .addQueryParameter("tokenString", token).build());
    }

    private static JsonElement api(String action, String... params) {
        HttpUrl.Builder url = HttpUrl.parse("https://api.school.example/interface/app_" + action + ".action")
                .newBuilder();
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        return post(url.build());
    }

    private static JsonElement post(HttpUrl url) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            JsonObject body = new JsonParser().parse(response.body().string()).getAsJsonObject();
            assertEquals(url + " -> " + body, 1, body.get("status").getAsInt());
            return body.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(url.toString(), e);
        }
    }

    // ---------------------------------------------------------------- through the app

    /**
     * Books the first free slot of the day {@code daysAhead} from today through the order, as the
     * booking screen does; returns the class timestamp.
     */
    public long bookLesson(OrderViewModle orderViewModle, String orderId, int daysAhead) {
        String date = LocalDate.now().plusDays(daysAhead).toString();
        Resource<List<BookingTime>> times = finalValue(orderViewModle.getBookingButtonList(token, date, orderId, 0));
        assertEquals(times.message, Status.SUCCESS, times.status);
        BookingTime free = firstFree(times.data);
        assertNotNull("no free slot on " + date, free);
        Resource<BookClassCourse> booked = finalValue(orderViewModle.setBookedCourse(token,
                String.valueOf(personId), "robolectric", free.getClassTimestamp(), orderId, 2,
                person.getLoginName(), 1f, Integer.valueOf(free.getCflag()), 0));
        assertEquals(booked.message, Status.SUCCESS, booked.status);
        return Long.parseLong(free.getClassTimestamp());
    }

    private static BookingTime firstFree(List<BookingTime> times) {
        for (BookingTime time : times) {
            if (time.getState() == 1) {
                return time;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- waiting

    /** Runs the main looper once. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; the app's requests answer on background
     * threads and come back through it. Each round lets one frame pass (16 ms of looper time), so
     * layout passes and short delays run too. Fails after fifteen seconds.
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /** Observes until the resource leaves LOADING, running the main looper meanwhile. */
    public static <T> Resource<T> finalValue(LiveData<Resource<T>> liveData) {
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

    // ---------------------------------------------------------------- screens

    /** The activity as a page without extras starts it, set up and idled. */
    public static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type))
                .setup().get();
        idle();
        return activity;
    }

    /** The next activity the app started, which must be of the given class. */
    public static Intent nextStarted(Class<?> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The added fragment of the type in the activity's fragment manager, or null. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        return null;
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

    /** The text of the activity's TextView, or null where it has none with that id. */
    public static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The view and all views under it that are of the type, in layout order. */
    public static <T> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    /** All TextViews under the root whose text equals the given one. */
    public static List<TextView> textViews(View root, String text) {
        List<TextView> found = new ArrayList<>();
        for (TextView view : views(root, TextView.class)) {
            if (text.equals(view.getText().toString())) {
                found.add(view);
            }
        }
        return found;
    }

    /** Whether the view or one of its children is a visible TextView showing the text. */
    public static boolean showsText(View root, String text) {
        for (TextView view : textViews(root, text)) {
            if (view.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** A tap (down, up) at x, y of the view; then one frame passes. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
}
