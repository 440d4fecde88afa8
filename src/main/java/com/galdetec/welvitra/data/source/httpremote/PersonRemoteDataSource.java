/*
 * Sends person, login, message, feedback and tutor requests to the server. Each request method
 * copies its arguments into a new string-to-string map and passes it to one of three service
 * objects. The private constructor of the singleton, which is built at class load, creates those
 * three services once. Methods that return an RxJava 1 Observable send through personService and
 * are unwrapped by RxUtil.getObserveableData. Methods that return an RxJava 2 Flowable of DataBean
 * send through personService2 or personService_mainButton and go through
 * RxUtil.getObserveableLiveData. updateNikeName is the one exception: it enqueues a Retrofit Call
 * and reports the result to a DataSource.ResponseCallback.
 */
package com.galdetec.welvitra.data.source.httpremote;

import android.content.Context;

import com.galdetec.welvitra.bean.GMessageBean;
import com.galdetec.welvitra.bean.MessageBean;
import com.galdetec.welvitra.bean.Online;
import com.galdetec.welvitra.bean.guide.Evaluate;
import com.galdetec.welvitra.bean.guide.GradeCategory;
import com.galdetec.welvitra.bean.guide.GradeTextBook;
import com.galdetec.welvitra.bean.guide.TeacherInfo;
import com.galdetec.welvitra.data.bean.MainButton;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.JsonDataCallback;
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.data.source.datasource.PersonDataSource;
import com.galdetec.welvitra.home.webactivity.bean.ActivityBean;
import com.galdetec.welvitra.presenter.service.PersonService;
import com.galdetec.welvitra.rx.DataBean;
import com.galdetec.welvitra.rx.RxUtil;
import com.galdetec.welvitra.utils.log.EtLog;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

/**
 * 基于Http连接的远程数据源
 */
public class PersonRemoteDataSource implements PersonDataSource {


    /**
     * Service from RxUtil.getApiService. Every method that returns an rx Observable sends through
     * it, and so does updateNikeName through its Call.
     */
    private PersonService personService;
    /**
     * Service from RxUtil.getApiService2. It backs every Flowable method except loadMainButton.
     */
    private PersonService personService2;
    /**
     * A second getApiService2 service, built with an explicit base address. Only loadMainButton
     * uses it.
     */
    private PersonService personService_mainButton;

    /**
     * This field is set during class initialization, which the JVM runs once under its own lock.
     * So the constructor and its three service lookups run once per class load, with no extra
     * synchronization here.
     */
    private static PersonRemoteDataSource ourInstance = new PersonRemoteDataSource();

    /**
     * Returns whatever ourInstance holds right now and never creates an instance.
     */
    public static PersonRemoteDataSource getInstance() {
        return ourInstance;
    }

    /**
     * The constructor is private, so getInstance is the only way to get an instance. The three
     * services are resolved here once, and every request method afterwards reuses them.
     */
    private PersonRemoteDataSource() {
        personService = RxUtil.getApiService(PersonService.class);
        personService2 = RxUtil.getApiService2(PersonService.class);
        personService_mainButton = RxUtil.getApiService2(PersonService.class, "https://api.example:882/");

    }



    /**
     * Only clears the static field. Nothing in this class assigns it again, so getInstance returns
     * null after this call.
     */
    public static void destroyInstance() {
        ourInstance = null;
    }

    /**
     * 更改消息回复状态以及流程状态
     *
     * @param tokenString
     * @param messageId
     * @return
     */
    @Override
    public Flowable<DataBean<Boolean>> updatePersonMessgaeType(String tokenString, String messageId) {
        // Each call builds its own HashMap, so no two requests share a parameter map. The keys are
        // the parameter names the request carries, and every value is a string.
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        // messageId is already a String. String.valueOf returns it unchanged, and for a null
        // reference it returns the text "null" instead of throwing.
        map.put("messageId", String.valueOf(messageId));
        // Only the key set is logged, for example the names tokenString and messageId. The token
        // and id values stay out of the debug log.
        EtLog.d("PersonRemoteDataSource", "updatePersonMessgaeType() : " + map.keySet());
        // getObserveableLiveData turns the service result into the Flowable of DataBean that the
        // interface declares.
        return RxUtil.getObserveableLiveData(personService2.updatePersonMessgaeType(map));
    }

    /**
     * cancel（取消）message
     *
     * @param tokenString
     * @param messageId
     * @return
     */
    @Override
    public Observable<Boolean> updateIsCancelById(String tokenString, String messageId) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        map.put("messageId", String.valueOf(messageId));
        EtLog.d("PersonRemoteDataSource", "updateIsCancelById() : " + map.keySet());
        // This is the Observable form: it goes through personService and getObserveableData, so
        // the subscriber gets a bare Boolean with no DataBean wrapper.
        return RxUtil.getObserveableData(personService.updateIsCancelById(map));
    }

    /**
     * 查询消息未读数量
     *
     * @param tokenString
     * @param personId
     * @return
     */
    @Override
    public Flowable<DataBean<Integer>> searchCountUnreadByPersonId(String tokenString, Long personId) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        // String.valueOf picks the Object overload for a Long. A personId of 7 is sent as "7", and
        // a null Long is sent as "null".
        map.put("personId", String.valueOf(personId));
        EtLog.d("PersonRemoteDataSource", "searchCountUnreadByPersonId() : " + map.keySet());
        return RxUtil.getObserveableLiveData(personService2.searchCountUnreadByPersonId(map));
    }


    /**
     * 反馈:0、反馈故障,1、反馈投诉
     *
     * @param tokenString  token
     * @param feedbackType 0、反馈故障,1、反馈投诉
     * @param personId     用户ID
     * @param feedbackInfo 反馈内容
     */
    @Override
    public Observable<Boolean> addPersonFeedback(String tokenString, int feedbackType, Long personId, String feedbackInfo, String sphone) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        // feedbackType is sent as decimal text, so 0 for a fault report becomes "0" and 1 for a
        // complaint becomes "1". Any other int is passed on without a check here.
        map.put("feedbackType", String.valueOf(feedbackType));
        map.put("personId", String.valueOf(personId));
        map.put("feedbackInfo", feedbackInfo);
        map.put("sphone", sphone);
        EtLog.d("PersonRemoteDataSource", "addPersonFeedback() : " + map.keySet());
        return RxUtil.getObserveableData(personService.addPersonFeedback(map));
    }


    /**
     * Uses the same five parameters and keys as addPersonFeedback. It sends through personService2
     * and returns a Flowable of DataBean instead of a bare Observable.
     */
    @Override
    public Flowable<DataBean<Boolean>> addPersonFeedback2(String tokenString, int feedbackType, Long personId, String feedbackInfo, String sphone) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        map.put("feedbackType", String.valueOf(feedbackType));
        map.put("personId", String.valueOf(personId));
        map.put("feedbackInfo", feedbackInfo);
        map.put("sphone", sphone);
        EtLog.d("PersonRemoteDataSource", "addPersonFeedback() : " + map.keySet());
        return RxUtil.getObserveableLiveData(personService2.addPersonFeedback2(map));
    }


    /**
     * 展示用户消息
     *
     * @param personId   用户ID
     * @param tokenString
     * @return
     */
    @Override
    public Flowable<DataBean<List<MessageBean>>> showPersonMessage(String tokenString, Long personId, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        map.put("personId", String.valueOf(personId));
        // page is sent as text, so page 2 becomes "2". No bounds are applied in this method.
        map.put("page", String.valueOf(page));
        EtLog.d("PersonRemoteDataSource", "showPersonMessage() : " + map.keySet());
        return RxUtil.getObserveableLiveData(personService2.showPersonMessage(map));
    }


    /**
     * 获取消息列表
     *
     * @param tokenString
     * @param personId    用户ID
     * @return
     */
    @Override
    public Observable<List<GMessageBean>> getMessages(String tokenString, Long personId) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        map.put("personId", String.valueOf(personId));
        // Token and person id go through personService, and getObserveableData unwraps the reply
        // to a plain list of GMessageBean. This method writes no log line.
        return RxUtil.getObserveableData(personService.getMessages(map));
    }


    /**
     * 初始化登录：获取用户信息
     *
     * @param personId    用户ID
     * @param tokenString
     * @return
     */
    @Override
    public Flowable<DataBean<Person>> getPersonInfo(Long personId, String tokenString) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        // The person is fetched through personService2.getPerson, using the token-only map built
        // above.
        return RxUtil.getObserveableLiveData(personService2.getPerson(map));
    }

    /**
     * app登录，可选：loginWay, openID, version
     *
     * @param loginName 登录名（用户名或手机号码）
     * @param loginPW   登录密码
     * @param loginWay  登录方式
     * @param openID    第三方账号ID
     * @param version   WELVITRA app版本
     * @return
     */
    @Override
    public Flowable<DataBean<Person>> login(String loginName, String loginPW, int loginWay, String openID, String version) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        // Both credentials go into the map as given. This method writes no log line, so neither
        // one reaches EtLog from here.
        map.put("loginPW", loginPW);
        // loginWay is sent as text. openID and version may be null, and they are put into the map
        // unchanged because HashMap accepts null values.
        map.put("loginWay", String.valueOf(loginWay));
        map.put("openID", openID);
        map.put("version", version);
        return RxUtil.getObserveableLiveData(personService2.login(map));
    }

    /**
     * 往期接口
     *
     * @param loginName     登录名（用户名或手机号码）
     * @param loginPW       登录密码
     * @param deviceId      设备ID
     * @param deviceType    设备类型
     * @param systemVersion 系统版本
     * @param systemv       app版本
     * @return
     */
    @Override
    public Flowable<DataBean<Person>> loginApp(String loginName, String loginPW, String deviceId, String deviceType, String systemVersion, String systemv) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        map.put("loginPW", loginPW);
        map.put("deviceId", deviceId);
        map.put("deviceType", deviceType);
        // loginApp calls the same personService2.login endpoint as login but sends a different key
        // set. The device fields use dotted key names, and there is no loginWay, openID or
        // version.
        map.put("etDeviceInfo.systemVersion", systemVersion);
        map.put("etDeviceInfo.etVersion", systemv);
        return RxUtil.getObserveableLiveData(personService2.login(map));
    }

    /**
     * 首页活动
     *
     * @param tokenString
     * @return
     */
    @Override
    public Flowable<DataBean<ActivityBean>> getActivityBean(String tokenString) {
        // The token is passed straight to the service as an argument, not wrapped in a map.
        return RxUtil.getObserveableLiveData(personService2.getActivityBean(tokenString));
    }

    @Override
    public Flowable<DataBean<String>> registerSign(String tokenString) {
        // A token-only request through personService2. The server's reply comes back as a string
        // inside a DataBean.
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        return RxUtil.getObserveableLiveData(personService2.registerSign(map));
    }

    /**
     * app注册，可选：loginWay, openID, version：
     *
     * @param sphone       登录名（手机号码）
     * @param loginWay     登录方式
     * @param openID       第三方账号ID
     * @param pictures     头像地址
     * @param reference    推荐人
     * @param version      app版本
     * @return
     */
    @Override
    public Observable<Person> register(String sphone, int loginWay, String openID, String pictures, String reference, String version) {
        Map<String, String> map = new HashMap<>();
        map.put("sphone", sphone);
        map.put("loginWay", String.valueOf(loginWay));
        map.put("openID", openID);
        map.put("pictures", pictures);
        map.put("version", version);
        // Always sends six keys. Optional values such as pictures or reference still take their
        // keys when they are null.
        map.put("reference", reference);
        return RxUtil.getObserveableData(personService.register(map));
    }

    /**
     * 验证码验证
     * @param sphone
     * @param phoneValidateCode
     * @return
     */
    @Override
    public Observable<String> checkPhoneValidateCode(String sphone, String phoneValidateCode) {
        Map<String, String> map = new HashMap<>();
        map.put("sphone", sphone);
        map.put("phoneValidateCode", phoneValidateCode);
        // The phone number and entered code go through personService. getObserveableData unwraps
        // the reply to a plain String.
        return RxUtil.getObserveableData(personService.checkPhoneValidateCode(map));
    }

    /**
     * 发送验证码
     * @param sphone
     * @param phoneType 验证码类型
     * @return
     */
    @Override
    public Observable<String> getVerificationCode(String sphone,int phoneType) {
        Map<String, String> map = new HashMap<>();
        map.put("sphone", sphone);
        // phoneType picks the kind of code to send; a phoneType of 1 is sent as "1".
        map.put("phoneType", String.valueOf(phoneType));
        return RxUtil.getObserveableData(personService.getVerificationCode(map));
    }

    /**
     * 登录获取用户数据（此处未发起请求）
     *
     * @param tokenString 用户登录token
     */
    @Override
    public void getData(String tokenString, DataSource.GetDataCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);

    }

    /**
     * 账号密码查询，更新
     * @param tokenString
     * @param loginPW
     * @return
     */
    @Override
    public Flowable<DataBean<String>> updatePw(String tokenString, String loginPW) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        // Token and new password are the only two keys. The account is not named by any other
        // parameter.
        map.put("loginPW", loginPW);
        return RxUtil.getObserveableLiveData(personService2.updatePw(map));
    }

    /**
     * QQ查询更新
     * @param tokenString
     * @param personId
     * @param qq
     * @return
     */
    @Override
    public Observable<String> updateQQ(String tokenString, String personId, String qq) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        // The key is the upper-case "QQ", and renaming it changes the parameter the request
        // carries.
        map.put("QQ", qq);
        return RxUtil.getObserveableData(personService.updateQQ(map));
    }

    /**
     * QQ查询更新
     * @param tokenString
     * @param personId
     * @param qq
     * @return
     */
    @Override
    public Flowable<DataBean<String>> updateQQ2(String tokenString, String personId, String qq) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        map.put("QQ", qq);
        // Uses the same keys as updateQQ, but sends through personService2 and returns a Flowable
        // of DataBean.
        return RxUtil.getObserveableLiveData(personService2.updateQQ2(map));
    }

    /**
     * 推荐人更新
     * @param tokenString
     * @param personId
     * @param reference
     * @return
     */
    @Override
    public Observable<String> updateReferee(String tokenString, String personId, String reference) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        // personId is already a String here, so it goes into the map without conversion.
        map.put("personId", personId);
        map.put("reference", reference);
        return RxUtil.getObserveableData(personService.updateReferee(map));
    }

    /**
     * 昵称查询更新
     * @param tokenString
     * @param nikeName
     * @param responseCallback
     */
    @Override
    public void updateNikeName(String tokenString, String nikeName, DataSource.ResponseCallback responseCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        map.put("nikeName", nikeName);

        // enqueue runs the call asynchronously and later invokes exactly one of onResponse or
        // onFailure. So this method returns before any callback fires.
        personService.updateNikeName(map).enqueue(new Callback<DataBean<String>>() {
            @Override
            public void onResponse(Call<DataBean<String>> call, Response<DataBean<String>> response) {
                // Retrofit leaves the body null for a non-2xx response, so the HTTP status message
                // is reported as the failure.
                DataBean dataBean = response.body();
                if (dataBean == null) {
                    responseCallback.onFailed(response.message());
                    return;
                }
                Object object = dataBean.data;
                int status = dataBean.status;
                // Status 1 calls onSuccess, and status 0 passes the server's error_code to
                // onFailed. Any other value, such as 2, matches neither branch and calls neither
                // callback.
                if (status == 1) {
                    responseCallback.onSuccess();
                } else if (status == 0) {
                    responseCallback.onFailed(dataBean.error_code);
                }
            }

            @Override
            public void onFailure(Call<DataBean<String>> call, Throwable t) {
                // Reached on transport or conversion failure. The message handed on can be null
                // when the Throwable carries none.
                responseCallback.onFailed(t.getMessage());
            }
        });
    }

    /**
     * 根据手机号修改密码
     * @param sphone
     * @param loginPW
     * @return
     */
    @Override
    public Flowable<DataBean<String>> updatePWByPhone(String sphone,String loginPW) {
        Map<String, String> map = new HashMap<>();
        map.put("sphone", sphone);
        // The account is identified by phone number, so no token is sent.
        map.put("loginPW", loginPW);
        return RxUtil.getObserveableLiveData(personService2.updatePWByPhone(map));
    }

    /**
     *
     * @param tokenString
     * @param lessonId 上课id
     * @param comment 学生评价
     * @param score 分数
     * @return
     */
    @Override
    public Observable<String>  setStuEvaluate(String tokenString, String lessonId, String comment, int score) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        map.put("lessonId", lessonId);
        map.put("comment", comment);
        // score is sent as text, so 5 becomes "5". No range is enforced here.
        map.put("score", String.valueOf(score));
        return RxUtil.getObserveableData(personService.setStuEvaluate(map));
    }

    /**
     *   学生申诉
     * @param tokenString
     * @param lessonId 上课id
     * @param instruction
     * @param networkEffect
     * @param articulation
     * @param practiceCorrection
     * @param attitude
     * @param complain
     * @param responseCallback
     */
    @Override
    public void setStuComplain(String tokenString, String lessonId, int instruction, String networkEffect, String articulation, String practiceCorrection, String attitude, String complain,JsonDataCallback responseCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);  map.put("lessonId", lessonId);
        map.put("stuComplain.instruction", String.valueOf(instruction));
        map.put("stuComplain.networkEffect", networkEffect);
        map.put("stuComplain.articulation", articulation);
        map.put("stuComplain.practiceCorrection", practiceCorrection);
        map.put("stuComplain.attitude", attitude);
        map.put("stuComplain.complain", complain);
    }

    /**
     * 上传文件
     * @param context
     * @param tokenString
     * @param file
     * @param responseCallback
     */
    @Override
    public void uploadFile(Context context, String tokenString, File file, JsonDataCallback responseCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put("file", file);

    }

    @Override
    public Flowable<DataBean<String>> appBindding(String tokenString, String loginName, String appType, String appId, String appVersion, int personId, String deviceType, String etVersion) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        map.put("loginName", loginName);
        map.put("appType", appType);
        map.put("appId", appId);
        map.put("appVersion", appVersion);
        map.put("personId", String.valueOf(personId));
        map.put("etDeviceInfo.deviceType", deviceType);
        map.put("etDeviceInfo.etVersion", etVersion);
        EtLog.d("PersonRemoteDataSource", "appBindding() : " + map.keySet());
        return RxUtil.getObserveableLiveData(personService2.appBindding(map));
    }

    /**
     * 退出登录时删除对应地信息
     * @param tokenString
     * @param personId
     * @param appId
     * @return
     */
    @Override
    public Flowable<DataBean<String>> deleteInfoByAppIdAndPersonId(String tokenString, long personId, String appId) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        map.put("appId", appId);
        // personId is a primitive long, so String.valueOf always yields digits here and never
        // "null".
        map.put("personId", String.valueOf(personId));
        EtLog.d("PersonRemoteDataSource", "deleteInfoByAppIdAndPersonId() : " + map.keySet());
        return RxUtil.getObserveableLiveData(personService2.deleteInfoByAppIdAndPersonId(map));
    }

    /**
     * @param appId
     * @param personId
     * @return
     */
    @Override
    public Flowable<DataBean<Online>> checkLatestLogin(String appId, int personId) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("personId", String.valueOf(personId));
        // Unlike most methods in this class, this log line prints the whole map, values included.
        EtLog.d("PersonRemoteDataSource", "checkLatestLogin() : " + map);
        return RxUtil.getObserveableLiveData(personService2.checkLatestLogin(map));
    }

    /**
     * 将旧的第三方数据插入到新的数据体系中
     * @param sphone
     * @param loginPW
     * @param loginWay
     * @param openID
     * @return
     */
    @Override
    public Observable<Person> oldThirdPartyInsert(String sphone, String loginPW, int loginWay, String openID) {
        Map<String, String> map = new HashMap<>();
        map.put("sphone", sphone);
        map.put("loginPW", loginPW);
        map.put("loginWay", String.valueOf(loginWay));
        map.put("openID", openID);
        EtLog.d("PersonRemoteDataSource", "oldThirdPartyInsert() : " + map.keySet());
        // The phone, password and third-party login fields go through personService.
        // getObserveableData unwraps the reply to the resulting Person.
        return RxUtil.getObserveableData(personService.oldThirdPartyInsert(map));
    }

    @Override
    public void loginRecord(String tokenString, String version) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        map.put("version", version);
    }

    @Override
    public Flowable<DataBean<Object>> logout(String tokenString){
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        // Calls the service method loginOut with the token only. The DataBean payload is typed as
        // Object.
        return RxUtil.getObserveableLiveData(personService2.loginOut(map));
    }

    /**
     * 辅导老师课程书籍列表
     * @param personId
     * @param grade
     * @return
     */
    @Override
    public Observable<GradeCategory> showTextbooksByGrade(String personId, String grade) {
        Map<String, String> map = new HashMap<>();
        map.put("personId", personId);
        map.put("grade", grade);
        // Both values are already strings and pass through unchanged. The reply unwraps to a
        // single GradeCategory.
        return RxUtil.getObserveableData(personService.showTextbooksByGrade(map));
    }

    /**
     * 选择书籍后课程书籍详情列表
     * @param categoryId
     * @param grade
     * @param textbooksId
     * @return
     */
    @Override
    public Observable<GradeTextBook> showTextbooks(String categoryId, String grade, int textbooksId) {
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("grade", grade);
        map.put("textbooksId", String.valueOf(textbooksId));
        // Logs all three values under the tag showTextbooks rather than the class name.
        EtLog.d("showTextbooks","showTextbooks() : " + map);
        return RxUtil.getObserveableData(personService.showTextbooks(map));
    }

    /**
     * 将该书籍归属到体验课
     * @param personId
     * @param textbooksId
     * @param pageNum 从第几页开始
     * @param grade
     * @return
     */
    @Override
    public Observable<Object> saveDemoTextbooks(String personId, String textbooksId, String pageNum, int grade) {
        Map<String, String> map = new HashMap<>();
        map.put("personId", personId);
        map.put("textbooksId", textbooksId);
        // pageNum is the starting page and is passed on as the caller's string.
        map.put("pageNum", pageNum);
        return RxUtil.getObserveableData(personService.saveDemoTextbooks(map));
    }

    /**
     * 辅导老师接口 展示辅导老师
     * @param loginName
     * @return
     */
    @Override
    public Flowable<DataBean<TeacherInfo>> showTeacherInfo(String loginName) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", loginName);
        // The lookup uses the login name only, and no token is sent.
        return RxUtil.getObserveableLiveData(personService2.showTeacherInfo(map));
    }

    /**
     * 辅导老师评价
     * @param teacherId
     * @param currentPage
     * @return
     */
    @Override
    public Flowable<DataBean<List<Evaluate>>> showEvaluation(String teacherId, int currentPage) {
        Map<String, String> map = new HashMap<>();
        map.put("loginName", teacherId);
        // currentPage is sent as text, so page 3 becomes "3".
        map.put("currentPage", String.valueOf(currentPage));
        return RxUtil.getObserveableLiveData(personService2.showEvaluation(map));
    }

    /**
     * 表示是否已经删除辅导老师，在我的课程表中方法
     * @param tokenString
     * @param lessToId
     * @param studId
     * @return
     */
    @Override
    public Observable<Boolean> deleteTeacher(String tokenString, String lessToId, int studId) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        map.put("loginName", lessToId);
        // studId is an int, so its text is always a decimal number.
        map.put("personId", String.valueOf(studId));
        return RxUtil.getObserveableData(personService.deleteTeacher(map));
    }

    @Override
    public void updateUserIntention(String tokenString, Long personId, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        map.put("personId", String.valueOf(personId));
        map.put("intention", String.valueOf(type));
    }

    @Override
    public Flowable<DataBean<Object>> insertETLoginTime(Long personId, String version, String sphone) {
        Map<String, String> map = new HashMap<>();
        map.put("personId", String.valueOf(personId));
        map.put("version", version);
        // The phone number is sent under the loginName key.
        map.put("loginName", sphone);
        return RxUtil.getObserveableLiveData(personService2.insertETLoginTime(map));
    }

    @Override
    public Observable<Object> insertHeadUrl(String tokenString, Long personId, String headUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("personId", String.valueOf(personId));
        map.put("tokenString", tokenString);
        map.put("headUrl", headUrl);
        EtLog.d("PersonRemoteDataSource", "insertHeadUrl() : " + map.keySet());
        // Sends through personService, so the subscriber receives the unwrapped Object rather than
        // a DataBean.
        return RxUtil.getObserveableData(personService.insertHeadUrl(map));
    }

    @Override
    public Flowable<DataBean<Object>> updatePersonRemark(String tokenString, Long personId, String remark) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        map.put("personId", String.valueOf(personId));
        // The remark is sent under the key personRemark.
        map.put("personRemark", remark);
        return RxUtil.getObserveableLiveData(personService2.updatePersonRemark(map));
    }

    @Override
    public Flowable<DataBean<List<MainButton>>> loadMainButton(String tokenString) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenString", tokenString);
        EtLog.d("PersonRemoteDataSource", "loadMainButton() : " + map.keySet());
        // The only call that uses personService_mainButton, so this request goes to the base
        // address given in the constructor.
        return RxUtil.getObserveableLiveData(personService_mainButton.loadMainButton(map));
    }


    // 本类中暂不需要的方法部分

    /**
     * 获取数据列表
     *
     * @param callback
     */
    @Override
    public void getDatas(DataSource.LoadDatasCallback callback) {

    }

    /**
     * 保存数据
     *
     * @param data
     */
    @Override
    public void save(Person data) {

    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshDatas() {

    }

    /**
     * @param dataId
     */
    @Override
    public void delete(Long dataId) {

    }

    /**
     * @param dataId
     */
    @Override
    public void delete(String dataId) {

    }

    /**
     * 删除所有数据
     */
    @Override
    public void deleteAll() {

    }

    /**
     * 本地数据源的方法，此处不实现
     *
     * @param dataId   数据ID
     * @param callback 回调
     */
    @Override
    public void getData(Long dataId, DataSource.GetDataCallback callback) {

    }

}
