/*
 * Part of the stand-in for the app's back end (stubs.server): the state and rules of its account,
 * textbook, booking, course and message services.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in servers: the back end's state and rules for one run. Accounts, codes, orders, lessons,
 * evaluations, messages and posted notices live in memory; textbooks, grades, teachers, packages,
 * tags and the timetable come from data.json. Every method that the HTTP layer calls returns the
 * JSON that the app's bean parses as DataBean.data, or throws ApiException with the app's error code.
 */
final class Store {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    static final class Person {
        long id;
        String phone;
        String password;
        String token;
        String oldToken;
        String nikeName;
        String qq;
        String reference;
        String pictures;
        String remark;
        String ccName;
        int integral;
        LocalDate signDay;
        boolean first = true;
        int textbooksId;
        int currentPage;
        final Map<Integer, String> openIds = new HashMap<>();
        /** appIds of the devices bound for push. */
        final Set<String> devices = new HashSet<>();
    }

    static final class Order {
        String id;
        long personId;
        JsonObject pack;
        float surplus;
        LocalDate buyDay;
        LocalDate endDay;
    }

    static final class Lesson {
        long id;
        long personId;
        String orderId;
        JsonObject teacher;
        long start;
        int classWay;
        float payMoney;
        int textbooksId;
        int page;
        boolean cancelled;
        boolean warned;
        int starNum;
        String evaluation;
        String tagIds = "";
    }

    static final class Message {
        long id;
        long personId;
        String title;
        String info;
        int type;
        long lessonId;
        String addTime;
        String lessonHour;
        String textbooks;
        int isCancel;
        boolean read;
    }

    final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final ZoneId zone = ZoneId.systemDefault();

    private final Map<String, Person> byPhone = new HashMap<>();
    private final Map<String, Person> byToken = new HashMap<>();
    private final Map<Long, Person> byId = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** Numbers whose code was checked and not yet used to register or reset. */
    private final Set<String> verified = new HashSet<>();
    private final Map<String, List<String>> smsCount = new HashMap<>();
    private final List<String[]> outbox = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Long, Lesson> lessons = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private long nextPersonId = 10001;
    private long nextLessonId = 500001;
    private long nextMessageId = 1;
    private int nextOrderNo = 1;

    Store(JsonObject data) {
        this.data = data;
    }

    static Store fromResource() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(r).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("stand-in data.json not readable", e);
        }
    }

    private long clockOffset;

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    private LocalDate today() {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(now()), zone).toLocalDate();
    }

    /** Closed: past, closer than bookBeforeMinutes, or further ahead than daysAhead. */
    private boolean closed(long start) {
        LocalDate day = LocalDateTime.ofInstant(Instant.ofEpochMilli(start), zone).toLocalDate();
        return start - now() < sched("bookBeforeMinutes") * 60000L || day.isAfter(today().plusDays(sched("daysAhead")));
    }

    private JsonObject schedule() {
        return data.getAsJsonObject("schedule");
    }

    private int sched(String key) {
        return schedule().get(key).getAsInt();
    }

    private int pageSize() {
        return data.get("pageSize").getAsInt();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    private String time(long millis, DateTimeFormatter f) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), zone).format(f);
    }

    // ---------------------------------------------------------------- SMS and accounts

    private void sms(String phone, String kind, String value, String text) {
        outbox.add(new String[]{phone, kind, value});
        System.out.println("[stand-in] SMS to " + phone + ": " + text);
    }

    synchronized String lastSms(String phone, String kind) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            String[] m = outbox.get(i);
            if (m[0].equals(phone) && m[1].equals(kind)) {
                return m[2];
            }
        }
        return null;
    }

    /** app_showVerificationCode: type 1 registers a new number, type 2 resets a password. */
    synchronized JsonElement sendCode(String phone, String phoneType) {
        if (empty(phone)) {
            throw new ApiException("1006");
        }
        boolean known = byPhone.containsKey(phone);
        if ("1".equals(phoneType) && known) {
            throw new ApiException("1004");
        }
        if ("2".equals(phoneType) && !known) {
            throw new ApiException("1039");
        }
        String today = today().toString();
        List<String> sent = smsCount.computeIfAbsent(phone, k -> new ArrayList<>());
        sent.removeIf(d -> !d.equals(today));
        if (sent.size() >= data.get("smsPerDay").getAsInt()) {
            throw new ApiException("1005");
        }
        sent.add(today);
        String code = digits(6);
        codes.put(phone, code);
        verified.remove(phone);
        sms(phone, "code", code, "your verification code is " + code);
        return str(phone);
    }

    /** app_checkPhoneValidateCode: a matching code lets the number register or reset once. */
    synchronized JsonElement checkCode(String phone, String code) {
        if (empty(phone)) {
            throw new ApiException("1006");
        }
        if (empty(code)) {
            throw new ApiException("1007");
        }
        String sent = codes.get(phone);
        if (sent == null) {
            throw new ApiException("1045");
        }
        if (!sent.equals(code)) {
            throw new ApiException("1046");
        }
        codes.remove(phone);
        verified.add(phone);
        return str(phone);
    }

    /**
     * app_register: needs a checked code. The account's first password goes to the phone by SMS;
     * a loginWay of 0 (WeChat) or 1 (QQ) with an openID binds that sign-in to the account.
     */
    synchronized JsonElement register(String phone, String loginWay, String openId, String pictures, String reference) {
        if (empty(phone)) {
            throw new ApiException("1006");
        }
        if (byPhone.containsKey(phone)) {
            throw new ApiException("1037");
        }
        if (!verified.remove(phone)) {
            throw new ApiException("1045");
        }
        Person p = new Person();
        p.id = nextPersonId++;
        p.phone = phone;
        p.password = digits(6);
        p.nikeName = phone;
        p.pictures = empty(pictures) ? "" : pictures;
        p.reference = empty(reference) ? "" : reference;
        int way = parseInt(loginWay, 2);
        if (way != 2 && !empty(openId)) {
            p.openIds.put(way, openId);
        }
        byPhone.put(phone, p);
        byId.put(p.id, p);
        issueToken(p);
        sms(phone, "password", p.password, "your password is " + p.password);
        return person(p);
    }

    private void issueToken(Person p) {
        if (p.token != null) {
            byToken.remove(p.token);
            p.oldToken = p.token;
        }
        p.token = newToken();
        byToken.put(p.token, p);
    }

    /** app_login with a password (loginWay 2, or the device form), or with a bound openID. */
    synchronized JsonElement login(String loginName, String password, String loginWay, String openId) {
        int way = parseInt(loginWay, 2);
        Person p;
        if (way != 2 && !empty(openId)) {
            p = null;
            for (Person q : byPhone.values()) {
                if (openId.equals(q.openIds.get(way))) {
                    p = q;
                }
            }
            if (p == null) {
                throw new ApiException(way == 1 ? "1040" : "1042");
            }
        } else {
            if (empty(loginName)) {
                throw new ApiException("1001");
            }
            if (empty(password)) {
                throw new ApiException("1002");
            }
            p = byPhone.get(loginName);
            if (p == null || !p.password.equals(password)) {
                throw new ApiException("1003");
            }
        }
        issueToken(p);
        return person(p);
    }

    /** app_oldThirdPartyInsert: binds a WeChat/QQ sign-in to an account proven by its password. */
    synchronized JsonElement bindThirdParty(String phone, String password, String loginWay, String openId) {
        Person p = byPhone.get(phone);
        if (p == null) {
            throw new ApiException("1039");
        }
        if (!p.password.equals(password)) {
            throw new ApiException("1041");
        }
        if (!empty(openId)) {
            p.openIds.put(parseInt(loginWay, 2), openId);
        }
        issueToken(p);
        return person(p);
    }

    synchronized Person auth(String token) {
        Person p = empty(token) ? null : byToken.get(token);
        if (p == null) {
            throw new ApiException("1010");
        }
        return p;
    }

    synchronized JsonElement userInfo(String token) {
        return person(auth(token));
    }

    synchronized JsonElement logout(String token) {
        Person p = auth(token);
        byToken.remove(p.token);
        p.oldToken = p.token;
        p.token = null;
        return str("1");
    }

    synchronized JsonElement bindDevice(String token, String appId) {
        Person p = auth(token);
        if (empty(appId)) {
            throw new ApiException("1054");
        }
        p.devices.add(appId);
        return str(appId);
    }

    synchronized JsonElement unbindDevice(String token, String appId) {
        Person p = auth(token);
        if (empty(appId)) {
            throw new ApiException("1054");
        }
        if (!p.devices.remove(appId)) {
            throw new ApiException("1047");
        }
        return str(appId);
    }

    synchronized JsonElement updatePassword(String token, String password) {
        Person p = auth(token);
        if (empty(password)) {
            throw new ApiException("1002");
        }
        p.password = password;
        return str("1");
    }

    /** app_updatePWByPhone: only after a reset code for the number was checked. */
    synchronized JsonElement updatePasswordByPhone(String phone, String password) {
        Person p = byPhone.get(phone);
        if (p == null) {
            throw new ApiException("1039");
        }
        if (empty(password)) {
            throw new ApiException("1002");
        }
        if (!verified.remove(phone)) {
            throw new ApiException("1045");
        }
        p.password = password;
        return str("1");
    }

    /** app_updateNikeName: the English name that app_getUserInfo gives back as nikeName. */
    synchronized JsonElement updateNikeName(String token, String nikeName) {
        auth(token).nikeName = nikeName;
        return str(nikeName);
    }

    synchronized JsonElement updateQQ(String token, String qq) {
        auth(token).qq = qq;
        return str(qq);
    }

    synchronized JsonElement updateReference(String token, String reference) {
        auth(token).reference = reference;
        return str(reference);
    }

    synchronized JsonElement updateHeadUrl(String token, String headUrl) {
        auth(token).pictures = headUrl;
        return str(headUrl);
    }

    synchronized JsonElement updateRemark(String token, String remark) {
        auth(token).remark = remark;
        return str(remark);
    }

    /** app_addPersonFeedback: the feedback is logged; nothing here reads it back. */
    synchronized JsonElement addFeedback(String token, String info) {
        Person p = auth(token);
        System.out.println("[stand-in] feedback from " + p.phone + ": " + info);
        return new com.google.gson.JsonPrimitive(true);
    }

    /** app_registerSign: once a day; the new point total is the answer. */
    synchronized JsonElement sign(String token) {
        Person p = auth(token);
        LocalDate today = today();
        if (today.equals(p.signDay)) {
            throw new ApiException("1034");
        }
        p.signDay = today;
        p.integral += data.get("signPoints").getAsInt();
        return str(String.valueOf(p.integral));
    }

    private JsonObject person(Person p) {
        JsonObject o = new JsonObject();
        o.addProperty("personid", p.id);
        o.addProperty("loginName", p.phone);
        o.addProperty("phone", p.phone);
        o.addProperty("nikeName", p.nikeName);
        o.addProperty("cnName", p.nikeName);
        o.addProperty("enName", p.nikeName);
        o.addProperty("qq", p.qq);
        o.addProperty("reference", p.reference);
        o.addProperty("pictures", p.pictures);
        o.addProperty("integral", p.integral);
        o.addProperty("isSign", today().equals(p.signDay) ? 1 : 0);
        o.addProperty("roleId", 1);
        o.addProperty("tokenString", p.token);
        o.addProperty("tokenStringOld", p.oldToken);
        o.addProperty("isFirst", p.first);
        o.addProperty("personRemark", p.remark);
        o.addProperty("ccName", p.ccName);
        int finished = 0;
        int stars = 0;
        Map<String, Integer> teachers = new HashMap<>();
        for (Lesson l : lessonsOf(p)) {
            if (isOver(l)) {
                finished++;
                stars += l.starNum;
            }
            teachers.merge(l.teacher.get("loginName").getAsString(), 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(teachers.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        for (int i = 0; i < 3 && i < ranked.size(); i++) {
            o.addProperty("teacher" + (i + 1) + "Name", ranked.get(i).getKey());
        }
        o.addProperty("classCount", finished);
        o.addProperty("starCount", stars);
        return o;
    }

    // ---------------------------------------------------------------- grades and textbooks

    private JsonObject category(int id) {
        for (JsonElement e : data.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("categoryId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The textbook with that id, or null (also for 0: no textbook chosen yet). */
    private JsonObject textbook(int id) {
        for (JsonElement e : data.getAsJsonArray("textbooks")) {
            if (e.getAsJsonObject().get("textbooksId").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** app_showTextbooksByGrade: the publishers that have books for the grade. */
    synchronized JsonElement categoriesByGrade(String grade) {
        JsonArray list = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("textbooks")) {
            JsonObject t = e.getAsJsonObject();
            int c = t.get("categoryId").getAsInt();
            if (t.get("grade").getAsString().equals(grade) && !seen.contains(c)) {
                seen.add(c);
                list.add(category(c).deepCopy());
            }
        }
        JsonObject o = new JsonObject();
        o.add("gradeTextbooksList", list);
        return o;
    }

    /** app_showTextbooks: books filtered by category, grade and id ("0" or 0 = any). */
    synchronized JsonElement textbooks(String categoryId, String grade, String textbooksId) {
        int c = parseInt(categoryId, 0);
        int id = parseInt(textbooksId, 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("textbooks")) {
            JsonObject t = e.getAsJsonObject();
            if ((c != 0 && t.get("categoryId").getAsInt() != c)
                    || (!empty(grade) && !"0".equals(grade) && !t.get("grade").getAsString().equals(grade))
                    || (id != 0 && t.get("textbooksId").getAsInt() != id)) {
                continue;
            }
            list.add(textbookJson(t, 1));
        }
        JsonObject o = new JsonObject();
        o.add("gradeTextbooksList", list);
        return o;
    }

    private JsonObject textbookJson(JsonObject t, int currentPage) {
        JsonObject o = t.deepCopy();
        int max = t.get("maxpage").getAsInt();
        o.addProperty("id", t.get("textbooksId").getAsInt());
        o.addProperty("categoryName", category(t.get("categoryId").getAsInt()).get("categoryName").getAsString());
        o.addProperty("pageNum", max);
        o.addProperty("currentpage", currentPage);
        JsonArray pics = new JsonArray();
        for (int i = 1; i <= max; i++) {
            pics.add("p" + i + ".jpg");
        }
        o.add("picList", pics);
        return o;
    }

    /**
     * app_saveDemoTextbooks: the book and page the lessons use. The first save ends the first-run
     * state and opens the trial package; the answer is the trial order's id.
     */
    synchronized JsonElement saveDemoTextbook(String personId, String textbooksId, String pageNum) {
        Person p = byId.get(parseLong(personId, -1));
        if (p == null) {
            throw new ApiException("1051");
        }
        JsonObject t = textbook(parseInt(textbooksId, -1));
        if (t == null) {
            throw new ApiException("1101");
        }
        p.textbooksId = t.get("textbooksId").getAsInt();
        p.currentPage = Math.max(1, Math.min(parseInt(pageNum, 1), t.get("maxpage").getAsInt()));
        p.first = false;
        for (Order o : orders.values()) {
            if (o.personId == p.id && o.pack == demoPackage()) {
                return str(o.id);
            }
        }
        return str(grant(p, data.get("demoPackage").getAsString()).id);
    }

    // ---------------------------------------------------------------- orders

    private JsonObject demoPackage() {
        return data.getAsJsonObject("packages").getAsJsonObject(data.get("demoPackage").getAsString());
    }

    synchronized Order grant(Person p, String packageKey) {
        JsonObject pack = data.getAsJsonObject("packages").getAsJsonObject(packageKey);
        if (pack == null) {
            throw new IllegalArgumentException("no package " + packageKey);
        }
        Order o = new Order();
        o.id = "WV" + today().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", nextOrderNo++);
        o.personId = p.id;
        o.pack = pack;
        o.surplus = pack.get("lessons").getAsInt() * pack.get("lessonPrice").getAsFloat();
        o.buyDay = today();
        o.endDay = o.buyDay.plusDays(pack.get("validDays").getAsInt());
        orders.put(o.id, o);
        if (pack.get("packageTypeFlag").getAsInt() == 0 && p.ccName == null) {
            p.ccName = data.get("consultant").getAsString();
        }
        return o;
    }

    synchronized Order grant(String phone, String packageKey) {
        Person p = byPhone.get(phone);
        if (p == null) {
            throw new IllegalArgumentException("no account " + phone);
        }
        return grant(p, packageKey);
    }

    private boolean usable(Order o) {
        return o.surplus >= o.pack.get("lessonPrice").getAsFloat() && !today().isAfter(o.endDay);
    }

    private JsonObject order(Order o, String token) {
        JsonObject j = new JsonObject();
        JsonObject t = textbook(byId.get(o.personId).textbooksId);
        int used = 0;
        for (Lesson l : lessons.values()) {
            if (o.id.equals(l.orderId) && !l.cancelled) {
                used++;
            }
        }
        boolean expired = today().isAfter(o.endDay);
        boolean finished = !expired && !usable(o);
        j.addProperty("orderId", o.id);
        j.addProperty("token", token);
        j.addProperty("orderName", o.pack.get("orderName").getAsString());
        j.addProperty("orderType", o.pack.get("orderType").getAsString());
        j.addProperty("materialCnName", t == null ? "" : t.get("textbooksName").getAsString());
        j.addProperty("materialEnName", t == null ? "" : t.get("textbooksName").getAsString());
        j.addProperty("surplusClass", String.valueOf(o.surplus));
        j.addProperty("lessonCount", o.pack.get("lessons").getAsInt());
        j.addProperty("lessonBuy", o.pack.get("lessons").getAsInt());
        j.addProperty("lessonGift", 0);
        j.addProperty("checked", used);
        j.addProperty("startDate", o.buyDay.format(DAY));
        j.addProperty("surplusDate", o.endDay.format(DAY));
        j.addProperty("buyDate", o.buyDay.format(DAY));
        // 1 valid, 2 expired, 4 used up (DataBindingConvert's order images: 2 expired, 4 finish)
        j.addProperty("orderState", expired ? 2 : finished ? 4 : 1);
        j.addProperty("orderStateName", expired ? "expired" : finished ? "used up" : "valid");
        j.addProperty("payMoney", o.pack.get("lessonPrice").getAsFloat());
        j.addProperty("salePrice", o.pack.get("salePrice").getAsString());
        j.addProperty("packageTypeFlag", o.pack.get("packageTypeFlag").getAsInt());
        j.addProperty("materialCoverPath", t == null ? "" : t.get("address").getAsString() + "/p1.jpg");
        return j;
    }

    synchronized JsonElement tradeOrders(String token) {
        Person p = auth(token);
        JsonArray a = new JsonArray();
        for (Order o : orders.values()) {
            if (o.personId == p.id) {
                a.add(order(o, token));
            }
        }
        return a;
    }

    synchronized JsonElement usableOrders(String token) {
        Person p = auth(token);
        JsonArray a = new JsonArray();
        for (Order o : orders.values()) {
            if (o.personId == p.id && usable(o)) {
                a.add(order(o, token));
            }
        }
        return a;
    }

    private Order ownOrder(Person p, String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.personId != p.id) {
            throw new ApiException("1017");
        }
        return o;
    }

    // ---------------------------------------------------------------- timetable and booking

    private List<Long> slots(LocalDate day) {
        List<Long> list = new ArrayList<>();
        LocalTime t = LocalTime.parse(schedule().get("firstSlot").getAsString());
        LocalTime last = LocalTime.parse(schedule().get("lastSlot").getAsString());
        while (!t.isAfter(last)) {
            list.add(day.atTime(t).atZone(zone).toInstant().toEpochMilli());
            LocalTime next = t.plusMinutes(sched("slotMinutes"));
            if (next.isBefore(t)) {
                break;
            }
            t = next;
        }
        return list;
    }

    private long lessonMillis() {
        return sched("lessonMinutes") * 60000L;
    }

    private boolean isOver(Lesson l) {
        return !l.cancelled && now() >= l.start + lessonMillis();
    }

    private List<Lesson> lessonsOf(Person p) {
        List<Lesson> list = new ArrayList<>();
        for (Lesson l : lessons.values()) {
            if (l.personId == p.id && !l.cancelled) {
                list.add(l);
            }
        }
        return list;
    }

    private boolean teacherBusy(JsonObject teacher, long start) {
        for (Lesson l : lessons.values()) {
            if (!l.cancelled && l.start == start && l.teacher == teacher) {
                return true;
            }
        }
        return false;
    }

    private Lesson lessonAt(Person p, long start) {
        for (Lesson l : lessonsOf(p)) {
            if (l.start == start) {
                return l;
            }
        }
        return null;
    }

    /** The student's usual teacher: the one they had most often, or none yet. */
    private JsonObject usualTeacher(Person p) {
        Map<JsonObject, Integer> count = new HashMap<>();
        for (Lesson l : lessonsOf(p)) {
            count.merge(l.teacher, 1, Integer::sum);
        }
        JsonObject best = null;
        for (Map.Entry<JsonObject, Integer> e : count.entrySet()) {
            if (best == null || e.getValue() > count.get(best)) {
                best = e.getKey();
            }
        }
        return best;
    }

    private JsonObject freeTeacher(long start, JsonObject prefer) {
        if (prefer != null && !teacherBusy(prefer, start)) {
            return prefer;
        }
        for (JsonElement e : data.getAsJsonArray("teachers")) {
            if (!teacherBusy(e.getAsJsonObject(), start)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * course/book/{orderId}/{date}: the day's slots. State 0 closed (past or too close), 1 free,
     * 2 booked by this student (with its lessonId), 3 full; cflag "1" where the usual teacher is free.
     */
    synchronized JsonElement bookingTimes(String token, String orderId, String date) {
        Person p = auth(token);
        ownOrder(p, orderId);
        LocalDate day;
        try {
            day = LocalDate.parse(date, DAY);
        } catch (Exception e) {
            throw new ApiException("1016");
        }
        JsonObject usual = usualTeacher(p);
        JsonArray a = new JsonArray();
        for (long start : slots(day)) {
            JsonObject b = new JsonObject();
            b.addProperty("buttonText", time(start, HM));
            b.addProperty("startTime", time(start, ISO));
            b.addProperty("endTime", time(start + lessonMillis(), ISO));
            b.addProperty("classStartTime", time(start, HM));
            b.addProperty("classEndTime", time(start + lessonMillis(), HM));
            b.addProperty("classTimestamp", String.valueOf(start));
            Lesson mine = lessonAt(p, start);
            int state;
            if (mine != null) {
                state = 2;
                b.addProperty("lessonId", mine.id);
            } else if (closed(start)) {
                state = 0;
            } else if (freeTeacher(start, null) == null) {
                state = 3;
            } else {
                state = 1;
            }
            b.addProperty("state", state);
            b.addProperty("cflag", usual != null && !teacherBusy(usual, start) ? "1" : "0");
            a.add(b);
        }
        return a;
    }

    /** course/book/pay/currency: what one lesson at that time costs from the order. */
    synchronized JsonElement payCurrency(String token, String orderId, String timestamp) {
        Person p = auth(token);
        Order o = ownOrder(p, orderId);
        if (closed(parseLong(timestamp, -1))) {
            throw new ApiException("1016");
        }
        JsonObject j = new JsonObject();
        j.add("classWays", data.getAsJsonArray("classWays").deepCopy());
        j.addProperty("deductIntegral", "0");
        j.addProperty("payCurrencyNum", o.pack.get("lessonPrice").getAsFloat());
        j.addProperty("payCurrencyType", data.get("payCurrencyType").getAsString());
        j.addProperty("isEATea", 0);
        return j;
    }

    /**
     * course/booking/...: books the slot with a free teacher and takes the lesson's price from the
     * order. flag 1 asks for the usual teacher (1023 if busy); next to another of the student's
     * lessons the same teacher is kept unless lxflag is 1 (1022 if busy).
     */
    synchronized JsonElement book(String token, String orderId, String timestamp, String classWay,
                                  String flag, String lxflag) {
        Person p = auth(token);
        Order o = ownOrder(p, orderId);
        long start = parseLong(timestamp, -1);
        LocalDate day = LocalDateTime.ofInstant(Instant.ofEpochMilli(start), zone).toLocalDate();
        if (!slots(day).contains(start) || closed(start)) {
            throw new ApiException("1016");
        }
        int way = parseInt(classWay, -1);
        String wayName = wayName(way);
        // the first-run guide books its trial lesson in the trial class way, from the trial order only
        boolean trialWay = data.getAsJsonObject("trialClassWay").get("id").getAsInt() == way;
        if (wayName.isEmpty() || (trialWay && o.pack != demoPackage())) {
            throw new ApiException("1018");
        }
        if (lessonAt(p, start) != null) {
            throw new ApiException("1019");
        }
        float price = o.pack.get("lessonPrice").getAsFloat();
        if (today().isAfter(o.endDay)) {
            throw new ApiException("1017");
        }
        if (o.surplus < price) {
            throw new ApiException("1020");
        }
        long gap = sched("slotMinutes") * 60000L;
        Lesson next = lessonAt(p, start - gap) != null ? lessonAt(p, start - gap) : lessonAt(p, start + gap);
        JsonObject teacher;
        if ("1".equals(flag)) {
            JsonObject usual = usualTeacher(p);
            if (usual == null || teacherBusy(usual, start)) {
                throw new ApiException("1023");
            }
            teacher = usual;
        } else if (next != null && !"1".equals(lxflag)) {
            if (teacherBusy(next.teacher, start)) {
                throw new ApiException("1022");
            }
            teacher = next.teacher;
        } else {
            teacher = freeTeacher(start, usualTeacher(p));
        }
        if (teacher == null) {
            throw new ApiException("1025");
        }
        Lesson l = new Lesson();
        l.id = nextLessonId++;
        l.personId = p.id;
        l.orderId = o.id;
        l.teacher = teacher;
        l.start = start;
        l.classWay = way;
        l.payMoney = price;
        l.textbooksId = p.textbooksId;
        l.page = p.currentPage;
        lessons.put(l.id, l);
        o.surplus -= price;
        message(p, l, 1, "Lesson booked", "Your lesson with " + teacher.get("loginName").getAsString()
                + " is at " + time(start, PLAIN) + ".");
        JsonObject t = textbook(l.textbooksId);
        JsonObject j = new JsonObject();
        j.addProperty("lessonId", l.id);
        j.addProperty("materialName", t == null ? "" : t.get("textbooksName").getAsString());
        j.addProperty("teacher", teacher.get("loginName").getAsString());
        j.addProperty("payMoney", price);
        j.addProperty("emoney", "0");
        j.addProperty("packageName", o.pack.get("orderName").getAsString());
        j.addProperty("classWayName", wayName);
        j.addProperty("classTime", time(start, PLAIN));
        return j;
    }

    /**
     * course/cancel/{lessonId}/{recorder}/{flag30}: gives the price back to the order. Inside the
     * last cancelWarnMinutes before the start the first try answers 1057; cancelling again then
     * goes through and costs lateCancelPoints. flag30 1 (teacher changed) skips that rule.
     */
    synchronized JsonElement cancel(String token, String lessonId, String flag30) {
        Person p = auth(token);
        Lesson l = lessons.get(parseLong(lessonId, -1));
        if (l == null || l.personId != p.id) {
            throw new ApiException("1030");
        }
        if (l.cancelled) {
            throw new ApiException("1029");
        }
        if (now() >= l.start) {
            throw new ApiException("1030");
        }
        boolean late = l.start - now() < sched("cancelWarnMinutes") * 60000L;
        if (late && !"1".equals(flag30)) {
            if (!l.warned) {
                l.warned = true;
                throw new ApiException("1057");
            }
            p.integral = Math.max(0, p.integral - sched("lateCancelPoints"));
        }
        l.cancelled = true;
        Order o = orders.get(l.orderId);
        o.surplus += l.payMoney;
        message(p, l, 2, "Lesson cancelled", "Your lesson at " + time(l.start, PLAIN) + " is cancelled.");
        JsonObject j = new JsonObject();
        j.addProperty("orderId", o.id);
        j.addProperty("payMoney", l.payMoney);
        j.addProperty("lessonId", l.id);
        return j;
    }

    // ---------------------------------------------------------------- lessons as the app shows them

    private Lesson ownLesson(Person p, String lessonId) {
        if (empty(lessonId)) {
            throw new ApiException("1048");
        }
        Lesson l = lessons.get(parseLong(lessonId, -1));
        if (l == null || l.personId != p.id) {
            throw new ApiException("1035");
        }
        return l;
    }

    private String wayName(int id) {
        for (JsonElement e : data.getAsJsonArray("classWays")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        JsonObject trial = data.getAsJsonObject("trialClassWay");
        return trial.get("id").getAsInt() == id ? trial.get("name").getAsString() : "";
    }

    private JsonObject classCourse(Lesson l) {
        JsonObject t = textbook(l.textbooksId);
        Order o = orders.get(l.orderId);
        JsonObject j = new JsonObject();
        j.addProperty("lessonId", String.valueOf(l.id));
        j.addProperty("classWay", wayName(l.classWay));
        j.addProperty("materialPage", String.valueOf(l.page));
        j.addProperty("teacher", l.teacher.get("loginName").getAsString());
        j.addProperty("teacherId", l.teacher.get("teacherId").getAsLong());
        j.addProperty("materialAddress", t == null ? "" : t.get("address").getAsString());
        j.addProperty("classType", 1);
        j.addProperty("payMoney", l.payMoney);
        j.addProperty("materialEnName", t == null ? "" : t.get("textbooksName").getAsString());
        j.addProperty("materialCnName", t == null ? "" : t.get("textbooksName").getAsString());
        j.addProperty("emoney", "0");
        j.addProperty("classTime", time(l.start, ISO));
        j.addProperty("orderName", o.pack.get("orderName").getAsString());
        // the app's lesson states: 1 booked, 2 finished and rated, 6 finished but not rated
        j.addProperty("state", !isOver(l) ? 1 : l.starNum > 0 ? 2 : 6);
        j.addProperty("isExercise", 0);
        j.addProperty("isKnowledge", 0);
        return j;
    }

    /** Course-tree states: 0 next lesson, 7 later booked, 6 over but not rated, 2 over and rated. */
    private JsonObject simpleInfo(Person p, Lesson l, int state) {
        JsonObject t = textbook(l.textbooksId);
        Order o = orders.get(l.orderId);
        JsonObject j = new JsonObject();
        j.addProperty("lessonId", l.id);
        j.addProperty("teacherId", l.teacher.get("teacherId").getAsLong());
        j.addProperty("teacherName", l.teacher.get("loginName").getAsString());
        j.addProperty("pictures", l.teacher.get("pictures").getAsString());
        j.addProperty("studentName", p.nikeName);
        j.addProperty("classTime", time(l.start, PLAIN));
        j.addProperty("classType", 1);
        j.addProperty("type", 0);
        j.addProperty("state", state);
        // 1 while the lesson runs, 0 before it starts
        j.addProperty("status", now() >= l.start && !isOver(l) ? 1 : 0);
        j.addProperty("starNum", l.starNum);
        j.addProperty("score", (float) l.starNum);
        j.addProperty("classWay", l.classWay);
        j.addProperty("packageTypeFlag", o.pack.get("packageTypeFlag").getAsInt());
        j.addProperty("classLong", String.valueOf(sched("lessonMinutes")));
        j.addProperty("participation", isOver(l) ? 1 : 0);
        j.addProperty("isKnowledge", 0);
        j.addProperty("isExercise", 0);
        if (t != null) {
            j.addProperty("cnName", t.get("textbooksName").getAsString());
            j.addProperty("categoryId", t.get("categoryId").getAsInt());
            j.addProperty("materialAddress", t.get("address").getAsString());
            j.addProperty("textbooksId", t.get("textbooksId").getAsInt());
            j.addProperty("textbooksName", t.get("textbooksName").getAsString());
            j.addProperty("address", t.get("address").getAsString());
            j.addProperty("folderName", t.get("folderName").getAsString());
            j.addProperty("grade", t.get("grade").getAsString());
            j.addProperty("maxPage", t.get("maxpage").getAsInt());
            j.addProperty("pageNum", l.page);
            j.addProperty("currentpage", String.valueOf(l.page));
        }
        return j;
    }

    private List<Lesson> upcoming(Person p) {
        List<Lesson> list = new ArrayList<>();
        for (Lesson l : lessonsOf(p)) {
            if (!isOver(l)) {
                list.add(l);
            }
        }
        list.sort(Comparator.comparingLong(l -> l.start));
        return list;
    }

    private List<Lesson> finished(Person p) {
        List<Lesson> list = new ArrayList<>();
        for (Lesson l : lessonsOf(p)) {
            if (isOver(l)) {
                list.add(l);
            }
        }
        list.sort((a, b) -> Long.compare(b.start, a.start));
        return list;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** unite/home/class/list: booked lessons (soonest first) and a page of finished ones. */
    synchronized JsonElement homeMap(String token, String page) {
        Person p = auth(token);
        JsonArray booked = new JsonArray();
        List<Lesson> up = upcoming(p);
        for (int i = 0; i < up.size(); i++) {
            booked.add(simpleInfo(p, up.get(i), i == 0 ? 0 : 7));
        }
        List<Lesson> done = finished(p);
        JsonArray fin = new JsonArray();
        for (Lesson l : page(done, parseInt(page, 1), pageSize())) {
            fin.add(simpleInfo(p, l, l.starNum > 0 ? 2 : 6));
        }
        JsonObject j = new JsonObject();
        j.addProperty("etVersion", data.get("etVersion").getAsString());
        j.addProperty("finishClassSize", done.size());
        j.addProperty("finishClassMaxPage", Math.max(1, (done.size() + pageSize() - 1) / pageSize()));
        j.add("classBooked", booked);
        j.add("finishClass", fin);
        return j;
    }

    /** app_getBookedCourseList: upcoming lessons grouped by day. */
    synchronized JsonElement bookedCourses(String token) {
        Person p = auth(token);
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (Lesson l : upcoming(p)) {
            days.computeIfAbsent(time(l.start, DAY), k -> new JsonArray()).add(classCourse(l));
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("classDay", e.getKey());
            d.add("classList", e.getValue());
            a.add(d);
        }
        return a;
    }

    /**
     * app_getClassCourseList: finished lessons, newest first. searchDateType 1 all, 2 last 7 days,
     * 3 last 30 days, 4 last 90 days; searchLessonsType 1 all, 2 rated, 3 not rated yet.
     */
    synchronized JsonElement courseHistory(String token, String dateType, String lessonsType, String page) {
        Person p = auth(token);
        int dt = parseInt(dateType, 1);
        int lt = parseInt(lessonsType, 1);
        long from = dt == 2 ? now() - 7 * 86400000L : dt == 3 ? now() - 30 * 86400000L
                : dt == 4 ? now() - 90 * 86400000L : Long.MIN_VALUE;
        List<Lesson> list = new ArrayList<>();
        for (Lesson l : finished(p)) {
            if (l.start >= from && (lt == 1 || (lt == 2) == (l.starNum > 0))) {
                list.add(l);
            }
        }
        JsonArray a = new JsonArray();
        for (Lesson l : page(list, parseInt(page, 1), pageSize())) {
            a.add(classCourse(l));
        }
        return a;
    }

    synchronized JsonElement classInfo(String token, String lessonId) {
        Person p = auth(token);
        return classCourse(ownLesson(p, lessonId));
    }

    /** app_searchLessonInfoById: what the classroom needs to open the lesson. */
    synchronized JsonElement onClassInfo(String token, String lessonId) {
        Person p = auth(token);
        Lesson l = ownLesson(p, lessonId);
        JsonObject t = textbook(l.textbooksId);
        JsonObject j = new JsonObject();
        j.addProperty("courseID", l.id);
        j.addProperty("courseType", 1);
        j.addProperty("teacherId", l.teacher.get("teacherId").getAsLong());
        j.addProperty("releaseTime", time(l.start, PLAIN));
        j.addProperty("teacherLogin", l.teacher.get("loginName").getAsString());
        j.addProperty("textbooksPath", t == null ? "" : t.get("address").getAsString());
        j.addProperty("studentLogin", p.phone);
        j.addProperty("orderbooksId", l.textbooksId);
        j.addProperty("pageindex", l.page);
        j.addProperty("duration", sched("lessonMinutes"));
        j.addProperty("classId", 0);
        j.addProperty("classTimeStamp", l.start);
        j.addProperty("etVersion", data.get("etVersion").getAsString());
        return j;
    }

    // ---------------------------------------------------------------- evaluations

    private JsonArray tags(int starNum) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("commentTags")) {
            if (e.getAsJsonObject().get("starNum").getAsInt() == starNum) {
                a.add(e.getAsJsonObject().deepCopy());
            }
        }
        return a;
    }

    synchronized JsonElement commentTags(String token, String starNum) {
        auth(token);
        if (empty(starNum)) {
            throw new ApiException("1049");
        }
        return tags(parseInt(starNum, 0));
    }

    /** app_insertStudentEvaluationTag: one rating per finished lesson. */
    synchronized JsonElement evaluate(String token, String lessonId, String evaluation, String ids, String starNum) {
        Person p = auth(token);
        Lesson l = ownLesson(p, lessonId);
        int stars = parseInt(starNum, 0);
        if (stars < 1 || stars > 5) {
            throw new ApiException("1049");
        }
        if (!isOver(l) || l.starNum > 0) {
            throw new ApiException("1031");
        }
        l.starNum = stars;
        l.evaluation = empty(evaluation) ? "" : evaluation;
        l.tagIds = empty(ids) ? "" : ids;
        return str(String.valueOf(l.id));
    }

    /** app_showStudentComment: the tags of the student's rating, the chosen ones ticked. */
    synchronized JsonElement studentComment(String token, String lessonId) {
        Person p = auth(token);
        Lesson l = ownLesson(p, lessonId);
        JsonArray list = new JsonArray();
        if (l.starNum > 0) {
            List<String> chosen = java.util.Arrays.asList(l.tagIds.split(","));
            for (JsonElement e : tags(l.starNum)) {
                JsonObject tag = e.getAsJsonObject();
                tag.addProperty("isTick", chosen.contains(tag.get("id").getAsString()) ? 1 : 0);
                tag.addProperty("evaluation", l.evaluation);
                list.add(tag);
            }
        }
        JsonObject j = new JsonObject();
        j.add("evaluationTagList", list);
        j.addProperty("isEvaluate", l.starNum > 0);
        return j;
    }

    /** app_getClassCourseRank: the lesson's record (no teacher's assessment is made here). */
    synchronized JsonElement classRank(String token, String lessonId) {
        Person p = auth(token);
        Lesson l = ownLesson(p, lessonId);
        JsonObject t = textbook(l.textbooksId);
        JsonObject j = new JsonObject();
        j.addProperty("id", l.id);
        j.addProperty("materials", t == null ? "" : t.get("address").getAsString());
        j.addProperty("materialsName", t == null ? "" : t.get("textbooksName").getAsString());
        j.addProperty("packageName", orders.get(l.orderId).pack.get("orderName").getAsString());
        j.addProperty("releaseTime", time(l.start, PLAIN));
        j.addProperty("classWay", wayName(l.classWay));
        j.addProperty("teacherLogin", l.teacher.get("loginName").getAsString());
        j.addProperty("participation", isOver(l) ? 1 : 0);
        j.add("personList", new JsonArray());
        return j;
    }

    private JsonObject teacherByName(String loginName) {
        for (JsonElement e : data.getAsJsonArray("teachers")) {
            if (e.getAsJsonObject().get("loginName").getAsString().equals(loginName)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiException("1035");
    }

    private List<Lesson> ratedLessons(JsonObject teacher) {
        List<Lesson> list = new ArrayList<>();
        for (Lesson l : lessons.values()) {
            if (l.teacher == teacher && l.starNum > 0) {
                list.add(l);
            }
        }
        list.sort((a, b) -> Long.compare(b.start, a.start));
        return list;
    }

    /** app_showTeacherInfo: the teacher's profile with the students' ratings so far. */
    synchronized JsonElement teacherInfo(String loginName) {
        JsonObject teacher = teacherByName(loginName);
        List<Lesson> rated = ratedLessons(teacher);
        int sum = 0;
        for (Lesson l : rated) {
            sum += l.starNum;
        }
        JsonObject j = teacher.deepCopy();
        j.addProperty("starNum", rated.isEmpty() ? 0 : Math.round((float) sum / rated.size()));
        j.addProperty("commentNum", rated.size());
        return j;
    }

    synchronized JsonElement teacherEvaluations(String loginName, String currentPage) {
        List<Lesson> rated = ratedLessons(teacherByName(loginName));
        JsonArray a = new JsonArray();
        for (Lesson l : page(rated, parseInt(currentPage, 1), pageSize())) {
            Person p = byId.get(l.personId);
            JsonObject e = new JsonObject();
            e.addProperty("evaluationNum", rated.size());
            e.addProperty("evaluation", l.evaluation);
            e.addProperty("pictures", p.pictures);
            e.addProperty("loginName", p.nikeName);
            e.addProperty("starNum", l.starNum);
            a.add(e);
        }
        return a;
    }

    // ---------------------------------------------------------------- messages

    private void message(Person p, Lesson l, int type, String title, String info) {
        Message m = new Message();
        m.id = nextMessageId++;
        m.personId = p.id;
        m.type = type;
        m.title = title;
        m.info = info;
        m.lessonId = l.id;
        m.addTime = time(now(), PLAIN);
        m.lessonHour = time(l.start, PLAIN);
        JsonObject t = textbook(l.textbooksId);
        m.textbooks = t == null ? "" : t.get("textbooksName").getAsString();
        messages.add(m);
    }

    /** app_showPersonMessage: newest first, paged; what was shown counts as read. */
    synchronized JsonElement personMessages(String token, String page) {
        Person p = auth(token);
        List<Message> mine = new ArrayList<>();
        for (Message m : messages) {
            if (m.personId == p.id) {
                mine.add(0, m);
            }
        }
        JsonArray a = new JsonArray();
        for (Message m : page(mine, parseInt(page, 1), pageSize())) {
            m.read = true;
            JsonObject j = new JsonObject();
            j.addProperty("id", String.valueOf(m.id));
            j.addProperty("messageTitle", m.title);
            j.addProperty("messageInfo", m.info);
            j.addProperty("personId", p.id);
            j.addProperty("messageType", m.type);
            j.addProperty("type", m.type);
            j.addProperty("lessonId", m.lessonId);
            j.addProperty("addTime", m.addTime);
            j.addProperty("updateTime", m.addTime);
            j.addProperty("releaseTime", m.addTime);
            j.addProperty("textbooks", m.textbooks);
            j.addProperty("lessonHour", m.lessonHour);
            j.addProperty("isCancel", m.isCancel);
            a.add(j);
        }
        return a;
    }

    /** app_updateIsCancelById: the lesson's messages are marked as cancelled. */
    synchronized JsonElement markCancelled(String token, String messageId) {
        Person p = auth(token);
        if (empty(messageId)) {
            throw new ApiException("1055");
        }
        boolean any = false;
        for (Message m : messages) {
            if (m.personId == p.id && String.valueOf(m.lessonId).equals(messageId)) {
                m.isCancel = 1;
                any = true;
            }
        }
        return new com.google.gson.JsonPrimitive(any);
    }

    synchronized int unread(String token) {
        Person p = auth(token);
        int n = 0;
        for (Message m : messages) {
            if (m.personId == p.id && !m.read) {
                n++;
            }
        }
        return n;
    }

    /** The operator's notice, kept with those of data.json. */
    synchronized void postNotice(String title, String text, int type, LocalDateTime expiry) {
        JsonArray notices = data.getAsJsonArray("notices");
        JsonObject n = new JsonObject();
        n.addProperty("msgId", notices.size() + 1);
        n.addProperty("msgTitle", title);
        n.addProperty("content", text);
        n.addProperty("type", type);
        n.addProperty("expireTime", expiry.format(PLAIN));
        notices.add(n);
    }

    /** app_getNoticeList: the notices that have not expired. */
    synchronized JsonElement notices(String token) {
        auth(token);
        JsonArray a = new JsonArray();
        String nowText = time(now(), PLAIN);
        for (JsonElement e : data.getAsJsonArray("notices")) {
            if (e.getAsJsonObject().get("expireTime").getAsString().compareTo(nowText) > 0) {
                a.add(e.deepCopy());
            }
        }
        return a;
    }

    /** a/u/master: the student's level card, made from their points and lessons. */
    synchronized JsonElement eInfo(String token) {
        Person p = auth(token);
        long weekAgo = now() - 7 * 86400000L;
        int week = 0;
        int stars = 0;
        for (Lesson l : finished(p)) {
            stars += l.starNum;
            if (l.start >= weekAgo) {
                week += l.starNum;
            }
        }
        JsonObject level = new JsonObject();
        level.addProperty("level", 1 + p.integral / 100);
        level.addProperty("segment", 0);
        JsonObject j = new JsonObject();
        j.addProperty("id", p.id);
        j.addProperty("weekStar", week);
        j.addProperty("ticket", "0");
        j.add("level", level);
        j.addProperty("experience", String.valueOf(p.integral));
        j.addProperty("historyStar", String.valueOf(stars));
        j.addProperty("thumbnailImage", p.pictures);
        j.addProperty("status", 0);
        return j;
    }

    synchronized JsonElement publicity() {
        return data.getAsJsonObject("publicity").deepCopy();
    }

    // ---------------------------------------------------------------- helpers

    static JsonElement str(String s) {
        return new com.google.gson.JsonPrimitive(s);
    }

    static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    static long parseLong(String s, long dflt) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }
}
