/*
 * Part of the stand-in for the app's back end (stubs.server): its HTTP side.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in servers: the HTTP side of the app's back end. Routes each request by its Host and path
 * to the Store, and wraps the answer the way com.galdetec.welvitra.rx.DataBean reads it:
 * {"status":1,"data":...} on success, {"status":0,"error_code":"NNNN"} on a refusal. Parameters
 * come from the query (Retrofit's @QueryMap; the app sends no form bodies to these hosts).
 */
final class ApiDispatcher extends Dispatcher {

    private final Store store;
    private final OssStandIn oss;
    private final Map<String, Function<Map<String, String>, JsonElement>> actions = new LinkedHashMap<>();

    ApiDispatcher(Store store, OssStandIn oss) {
        this.store = store;
        this.oss = oss;
        // api.school.example: interface/app_NAME.action
        actions.put("showVerificationCode", q -> store.sendCode(q.get("sphone"), q.get("phoneType")));
        actions.put("checkPhoneValidateCode", q -> store.checkCode(q.get("sphone"), q.get("phoneValidateCode")));
        actions.put("register", q -> store.register(q.get("sphone"), q.get("loginWay"), q.get("openID"),
                q.get("pictures"), q.get("reference")));
        actions.put("login", q -> store.login(q.get("loginName"), q.get("loginPW"), q.get("loginWay"), q.get("openID")));
        actions.put("oldThirdPartyInsert", q -> store.bindThirdParty(q.get("sphone"), q.get("loginPW"),
                q.get("loginWay"), q.get("openID")));
        actions.put("getUserInfo", q -> store.userInfo(q.get("tokenString")));
        actions.put("loginOut", q -> store.logout(q.get("tokenString")));
        actions.put("appBinding", q -> store.bindDevice(q.get("tokenString"), q.get("appId")));
        actions.put("deleteInfoByAppIdAndPersonId", q -> store.unbindDevice(q.get("tokenString"), q.get("appId")));
        actions.put("updatePW", q -> store.updatePassword(q.get("tokenString"), q.get("loginPW")));
        actions.put("updatePWByPhone", q -> store.updatePasswordByPhone(q.get("sphone"), q.get("loginPW")));
        actions.put("updateQQ", q -> store.updateQQ(q.get("tokenString"), q.get("QQ")));
        actions.put("updateNikeName", q -> store.updateNikeName(q.get("tokenString"), q.get("nikeName")));
        actions.put("updateReference", q -> store.updateReference(q.get("tokenString"), q.get("reference")));
        actions.put("insertHeadUrl", q -> store.updateHeadUrl(q.get("tokenString"), q.get("headUrl")));
        actions.put("updatePersonRemark", q -> store.updateRemark(q.get("tokenString"), q.get("personRemark")));
        actions.put("addPersonFeedback", q -> store.addFeedback(q.get("tokenString"), q.get("feedbackInfo")));
        actions.put("registerSign", q -> store.sign(q.get("tokenString")));
        actions.put("showTextbooksByGrade", q -> store.categoriesByGrade(q.get("grade")));
        actions.put("showTextbooks", q -> store.textbooks(q.get("categoryId"), q.get("grade"), q.get("textbooksId")));
        actions.put("saveDemoTextbooks", q -> store.saveDemoTextbook(q.get("personId"), q.get("textbooksId"), q.get("pageNum")));
        actions.put("showTeacherInfo", q -> store.teacherInfo(q.get("loginName")));
        actions.put("showEvaluation", q -> store.teacherEvaluations(q.get("loginName"), q.get("currentPage")));
        actions.put("getTradeOrder", q -> store.tradeOrders(q.get("tokenString")));
        actions.put("getUsableOrder", q -> store.usableOrders(q.get("tokenString")));
        actions.put("getBookedCourseList", q -> store.bookedCourses(q.get("tokenString")));
        actions.put("getClassCourseList", q -> store.courseHistory(q.get("tokenString"), q.get("searchDateType"),
                q.get("searchLessonsType"), q.get("page")));
        actions.put("getClassInfo", q -> store.classInfo(q.get("tokenString"),
                q.containsKey("lessonIds") ? q.get("lessonIds") : q.get("lessonId")));
        actions.put("searchLessonInfoById", q -> store.onClassInfo(q.get("tokenString"), q.get("lessonId")));
        actions.put("showCommentTag", q -> store.commentTags(q.get("tokenString"), q.get("starNum")));
        actions.put("insertStudentEvaluationTag", q -> store.evaluate(q.get("tokenString"), q.get("lessonId"),
                q.get("Evaluation"), q.get("ids"), q.get("starNum")));
        actions.put("showStudentComment", q -> store.studentComment(q.get("tokenString"), q.get("lessonId")));
        actions.put("getClassCourseRank", q -> store.classRank(q.get("tokenString"), q.get("lessonId")));
        actions.put("showPersonMessage", q -> store.personMessages(q.get("tokenString"), q.get("page")));
        actions.put("getNoticeList", q -> store.notices(q.get("tokenString")));
        actions.put("updateIsCancelById", q -> store.markCancelled(q.get("tokenString"), q.get("messageId")));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String host = request.getHeader("Host");
        host = host == null ? "" : host.toLowerCase();
        int colon = host.indexOf(':');
        if (colon >= 0) {
            host = host.substring(0, colon);
        }
        String full = request.getPath();
        int qm = full.indexOf('?');
        String path = qm < 0 ? full : full.substring(0, qm);
        if (host.endsWith("." + OssStandIn.DOMAIN)) {
            return oss.dispatch(host, request);
        }
        if (host.equals("files.example")) {
            MockResponse page = PageImages.page(store.data, path);
            return page != null ? page : new MockResponse().setResponseCode(404).setBody("no such file: " + path);
        }
        Map<String, String> q = params(full);
        try {
            JsonElement data = route(host, path, q);
            if (data == null) {
                return new MockResponse().setResponseCode(404).setBody("no such service: " + host + path);
            }
            JsonObject body = new JsonObject();
            body.addProperty("status", 1);
            body.add("data", data);
            return json(body);
        } catch (ApiException e) {
            JsonObject body = new JsonObject();
            body.addProperty("status", 0);
            body.addProperty("error_code", e.code);
            return json(body);
        }
    }

    private JsonElement route(String host, String path, Map<String, String> q) {
        String[] seg = path.substring(1).split("/");
        switch (host) {
            case "api.school.example":
                if (seg.length == 2 && "interface".equals(seg[0]) && seg[1].startsWith("app_") && seg[1].endsWith(".action")) {
                    Function<Map<String, String>, JsonElement> action =
                            actions.get(seg[1].substring(4, seg[1].length() - ".action".length()));
                    return action == null ? null : action.apply(q);
                }
                return null;
            case "course-booking.example":
                if (path.equals("/course/book/pay/currency")) {
                    return store.payCurrency(q.get("tokenString"), q.get("orderId"), q.get("strDate"));
                }
                if (seg.length == 4 && "course".equals(seg[0]) && "book".equals(seg[1])) {
                    return store.bookingTimes(q.get("tokenString"), seg[2], seg[3]);
                }
                if (seg.length == 9 && "course".equals(seg[0]) && "booking".equals(seg[1])) {
                    return store.book(q.get("tokenString"), seg[2], seg[3], seg[4], seg[7], seg[8]);
                }
                if (seg.length == 5 && "course".equals(seg[0]) && "cancel".equals(seg[1])) {
                    return store.cancel(q.get("tokenString"), seg[2], seg[4]);
                }
                return null;
            case "home-api.example":
                return path.equals("/unite/home/class/list") ? store.homeMap(q.get("tokenString"), q.get("page")) : null;
            case "sts.example":
                return path.equals("/interface/app_getSecurityToken.action")
                        ? Store.str(oss.issueToken(q.get("tokenString"))) : null;
            case "app.example":
                return path.equals("/a/publicity/start") ? store.publicity() : null;
            case "e.service.example":
                if (path.equals("/a/u/master")) {
                    return store.eInfo(q.get("tokenString"));
                }
                if (path.equals("/a/u/record/unreadable")) {
                    return new com.google.gson.JsonPrimitive(store.unread(q.get("tokenString")));
                }
                return null;
            default:
                return null;
        }
    }

    private static Map<String, String> params(String full) {
        Map<String, String> q = new LinkedHashMap<>();
        int qm = full.indexOf('?');
        if (qm < 0) {
            return q;
        }
        for (String pair : full.substring(qm + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                q.put(k, v);
            } catch (Exception e) {
                // a malformed pair is left out
            }
        }
        return q;
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }
}
