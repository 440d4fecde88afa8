/*
 * Extends DataSource<Person> with account, profile, message and feedback calls. Results come in
 * three styles: an RxJava 2 Flowable wrapping a DataBean, an RxJava 1 Observable of the bare
 * payload, or a callback (JsonDataCallback or ResponseCallback). updateUserIntention and
 * loginRecord return void and take no callback, so callers get nothing back from them. Paired
 * methods such as updateQQ and updateQQ2, or addPersonFeedback and addPersonFeedback2, differ in
 * result type or parameters. Callers must pick the one matching the stream library they subscribe
 * with.
 */
package com.galdetec.welvitra.data.source.datasource;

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
import com.galdetec.welvitra.home.webactivity.bean.ActivityBean;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * 用户相关功能数据源.
 */
public interface PersonDataSource extends DataSource<Person> {
    /**
     * 上传头像.
     * */
    void uploadFile(Context context, String file_type, File file, JsonDataCallback jsonDataCallback);

    /**
     * 注册标记.
     */
    Flowable<DataBean<String>> registerSign(String userId);

    /**
     * 查看个人 主观信息.
     */
    Flowable<DataBean<List<Evaluate>>> showEvaluation(String userId, int type);

    /**
     * Returns a Boolean inside a DataBean on a Flowable, while addPersonFeedback returns a bare
     * Boolean Observable and takes file ids, category and textbook instead.
     */
    Flowable<DataBean<Boolean>> addPersonFeedback2(String token, int type, Long personId, String appId, String tag);

    /**
     * Delivers the Person directly on an RxJava 1 Observable, with no DataBean wrapper.
     */
    Observable<Person> register(String phone, int type, String password, String openId, String token, String accessToken);

    /**
     * Both loginApp and login below yield a Person in a DataBean, but they take different
     * credentials; loginApp accepts openid and unionid alongside the password.
     */
    Flowable<DataBean<Person>> loginApp(String userId, String password, String openid, String token, String unionid, String device_number);

    Flowable<DataBean<Online>> checkLatestLogin(String id, int type);

    Observable<String> setStuEvaluate(String userId, String personId, String content, int score);

    /**
     * mode is an int here, while checkPhoneValidateCode takes it as a String.
     */
    Observable<String> getVerificationCode(String userId, int mode);

    Observable<String> checkPhoneValidateCode(String phone, String mode);

    Observable<String> updateReferee(String userId, String phone, String token);

    Flowable<DataBean<String>> updatePw(String userId, String pwd);

    /**
     * updateQQ and updateQQ2 share parameters; only the result type differs, Observable<String>
     * versus Flowable<DataBean<String>>.
     */
    Observable<String> updateQQ(String userId, String url, String qq);

    Flowable<DataBean<String>> updateQQ2(String userId, String url, String qq);

    Observable<Boolean> deleteTeacher(String userId, String teacherId, int position);

    /**
     * 根据appId和用户Id删除信息.
     */
    Flowable<DataBean<String>> deleteInfoByAppIdAndPersonId(String appId, long userId, String token);

    /**
     * 查询未读消息数.
     */
    Flowable<DataBean<Integer>> searchCountUnreadByPersonId(String userId, Long personId);

    Observable<Object> insertHeadUrl(String url, Long personId, String avatar);

    /**
     * personId is a boxed Long here and in several other methods, while
     * deleteInfoByAppIdAndPersonId takes a primitive long.
     */
    Flowable<DataBean<Person>> getPersonInfo(Long personId, String token);

    Flowable<DataBean<Person>> login(String phone, String pwd, int loginAppFlag, String device_number, String deviceName);

    Flowable<DataBean<List<MessageBean>>> showPersonMessage(String userId, Long personId, int page);

    /**
     * 已读取消息.
     */
    Flowable<DataBean<Boolean>> updatePersonMessgaeType(String userId, String uuid);

    /**
     * 参加试听.
     */
    Observable<Boolean> updateIsCancelById(String userId, String userRoleId);

    Flowable<DataBean<String>> appBindding(String openId, String nickName, String userId, String userRip, String avatar, int type, String unionId, String deviceNum);

    Observable<GradeCategory> showTextbooksByGrade(String userId, String categoryId);

    Observable<GradeTextBook> showTextbooks(String userId, String categoryId, int classType);

    Observable<Boolean> addPersonFeedback(String fileIds, int type, Long categoryId, String textbookId, String content);

    /**
     * 修改备注.
     */
    Flowable<DataBean<Object>> updatePersonRemark(String userId, Long personId, String remark);

    /**
     * 选择试听教材及难度.
     */
    Observable<Object> saveDemoTextbooks(String userId, String teacherId, String gradeCategoryId, int level);

    /**
     * 用户登记购买意向.
     */
    void updateUserIntention(String userId, Long personId, int type);

    Flowable<DataBean<Object>> insertETLoginTime(Long personId, String token, String mac);

    Flowable<DataBean<TeacherInfo>> showTeacherInfo(String teacherId);

    Observable<Person> oldThirdPartyInsert(String openId, String tag, int type, String userId);

    /**
     * 底部tab通知.
     */
    Observable<List<GMessageBean>> getMessages(String userId, Long goodsId);

    /**
     * 记录登陆信息.
     */
    void loginRecord(String userId, String extra);

    Flowable<DataBean<Object>> logout(String userId);

    /**
     * 修改昵称.
     */
    void updateNikeName(String userId, String nickName, ResponseCallback responseCallback);
    /**
     * Reports through the JsonDataCallback shape: data text on success, or an error code.
     */
    void setStuComplain(String teacherId, String classId, int classType, String title, String content, String contact, String contactMethod, String code, JsonDataCallback jsonDataCallback);

    /**
     * 22天运营活动.
     */
    Flowable<DataBean<ActivityBean>> getActivityBean(String userId);

    /**
     * Keyed by phone rather than userId, unlike updatePw, which takes userId and the new password.
     */
    Flowable<DataBean<String>> updatePWByPhone(String phone, String password);

    /**
     * 有优惠的购买主界面按钮.
     */
    Flowable<DataBean<List<MainButton>>> loadMainButton(String userId);
}
