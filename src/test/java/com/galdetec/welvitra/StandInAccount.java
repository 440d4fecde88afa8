package com.galdetec.welvitra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.galdetec.welvitra.data.source.local.ClassLocalDataSource;
import com.galdetec.welvitra.data.source.local.ClassRankLocalDataSource;
import com.galdetec.welvitra.data.source.local.MessageBeanLocalDataSource;
import com.galdetec.welvitra.data.source.local.PersonLocalDataSource;
import com.galdetec.welvitra.data.source.repository.ClassRankRepository;
import com.galdetec.welvitra.data.source.repository.ClassRepository;
import com.galdetec.welvitra.data.source.repository.OrderRepository;
import com.galdetec.welvitra.data.source.repository.PersonRepository;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.StandInServers;

/**
 * Test set-up against the stand-in servers: a fresh account registered the way the register
 * screens do it, signed in on the device as the login screens leave it (person.* preferences), and
 * lessons booked for it. The screens under test then talk to the same servers.
 */
public final class StandInAccount {

    private static final AtomicLong NEXT_PHONE = new AtomicLong(System.nanoTime() % 100000000L);
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final String phone;
    public final long personId;
    public final String token;

    private StandInAccount(String phone, long personId, String token) {
        this.phone = phone;
        this.personId = personId;
        this.token = token;
    }

    public static StandInServers servers() {
        return StandInServers.start();
    }

    /**
     * Registers a new number and stores it as the signed-in person. The data layer's singletons
     * are dropped first, as in a fresh process: they would otherwise keep the database of an
     * earlier test's application.
     */
    public static StandInAccount signIn(Context context) {
        servers();
        freshProcess();
        String phone = String.format("137%08d", NEXT_PHONE.incrementAndGet() % 100000000L);
        api("showVerificationCode", "sphone", phone, "phoneType", "1");
        api("checkPhoneValidateCode", "sphone", phone, "phoneValidateCode", servers().lastVerificationCode(phone));
        JsonObject person = api("register", "sphone", phone, "loginWay", "2").getAsJsonObject();
        StandInAccount account = new StandInAccount(phone, person.get("personid").getAsLong(),
                person.get("tokenString").getAsString());
        Map<String, String> prefs = new HashMap<>();
        prefs.put("person.loginName", phone);
        prefs.put("person.userId", String.valueOf(account.personId));
        prefs.put("person.token", account.token);
        prefs.put("person.phone", phone);
        PreferenceHelper.savePerson(context, prefs);
        return account;
    }

    private static void freshProcess() {
        ViewModelFactory.destroyInstance();
        PersonRepository.destroyInstance();
        OrderRepository.destroyInstance();
        ClassRepository.destroyInstance();
        ClassRankRepository.destroyInstance();
        PersonLocalDataSource.destroyInstance();
        MessageBeanLocalDataSource.destroyInstance();
        ClassLocalDataSource.destroyInstance();
        ClassRankLocalDataSource.destroyInstance();
    }

    /** Chooses the textbook as the first-run guide does; answers the trial order's id. */
    public String chooseTextbook(int textbooksId) {
        return api("saveDemoTextbooks", "personId", String.valueOf(personId), "textbooksId",
                String.valueOf(textbooksId), "pageNum", "1").getAsString();
    }

    public String grantPackage(String packageKey) {
        return servers().grantPackage(phone, packageKey);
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
        for (JsonElement e : api("getUsableOrder", "tokenString", token).getAsJsonArray()) {
            if (orderId.equals(e.getAsJsonObject().get("orderId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("order " + orderId + " is not usable");
    }

    public boolean hasUsableOrder(String orderId) {
        for (JsonElement e : api("getUsableOrder", "tokenString", token).getAsJsonArray()) {
            if (orderId.equals(e.getAsJsonObject().get("orderId").getAsString())) {
                return true;
            }
        }
        return false;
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

    /**
     * Runs the main looper until the condition holds; the app's requests answer on background
     * threads and come back through it. Each round lets one frame pass (16 ms of looper time), so
     * layout passes and short delays run too. Fails after ten seconds.
     */
    public static void idleUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }
}
