/*
 * Retrofit declaration of the account endpoints: profile, verification codes, login, registration,
 * app binding, passwords, messages, teachers, feedback, referral and textbook selection. Every
 * method except getActivityBean sends its values through @QueryMap as URL query parameters, even
 * on POST, and Retrofit rejects a map with a null key or value. Return types are Retrofit Call,
 * RxJava 2 Flowable and RxJava 1 Observable. This matches PersonContract's presenter, which
 * returns both Disposable and Subscription, and the Retrofit instance needs adapters for both.
 */
package com.galdetec.welvitra.presenter.service;

import com.galdetec.welvitra.bean.GMessageBean;
import com.galdetec.welvitra.bean.MessageBean;
import com.galdetec.welvitra.bean.Online;
import com.galdetec.welvitra.bean.guide.Evaluate;
import com.galdetec.welvitra.bean.guide.GradeCategory;
import com.galdetec.welvitra.bean.guide.GradeTextBook;
import com.galdetec.welvitra.bean.guide.GuideButtonList;
import com.galdetec.welvitra.bean.guide.TeacherInfo;
import com.galdetec.welvitra.data.bean.MainButton;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.home.webactivity.bean.ActivityBean;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface PersonService {

    //获取个人信息

    @POST("interface/app_getUserInfo.action")
    Flowable<DataBean<Person>> getPerson(@QueryMap Map<String, String> queryMap);

    //获取验证码

    @POST("interface/app_showVerificationCode.action")
    Observable<DataBean<String>> getVerificationCode(@QueryMap Map<String, String> queryMap);

    //修改昵称
    @POST("interface/app_updateNikeName.action")
    Call<DataBean<String>> updateNikeName(@QueryMap Map<String, String> queryMap);

    //加载主页上的按钮
    @GET("a/u/button/list")
    Flowable<DataBean<List<MainButton>>> loadMainButton(@QueryMap Map<String, String> queryMap);

    //登陆
    @POST("interface/app_login.action")
    Flowable<DataBean<Person>> login(@QueryMap Map<String, String> queryMap);

    //验证验证码是否正确
    @POST("interface/app_checkPhoneValidateCode.action")
    Observable<DataBean<String>> checkPhoneValidateCode(@QueryMap Map<String, String> queryMap);

    //更改手机绑定头像url

    @POST("interface/app_insertHeadUrl.action")
    Observable<DataBean<Object>> insertHeadUrl(@QueryMap Map<String, String> queryMap);

    //上传文件
    @POST("interface/app_uploadFile.action")
    Call<DataBean> uploadFile(@QueryMap Map<String, String> queryMap);

    //app获得所有老师信息
    @POST("interface/app_showPersonMessage.action")
    Flowable<DataBean<List<MessageBean>>> showPersonMessage(@QueryMap Map<String, String> queryMap);

    //信息消息通知
    @POST("interface/app_getNoticeList.action")
    Observable<DataBean<List<GMessageBean>>> getMessages(@QueryMap Map<String, String> queryMap);

    //设置信息消息已读状态
    @POST("interface/app_updateIsCancelById.action")
    Observable<DataBean<Boolean>> updateIsCancelById(@QueryMap Map<String, String> queryMap);

    //未读消息个数

    @POST("interface/app_searchCountUnreadByPersonId.action")
    Flowable<DataBean<Integer>> searchCountUnreadByPersonId(@QueryMap Map<String, String> queryMap);

    /**
     * Yields a Boolean inside DataBean, as updateIsCancelById, updatePersonMessgaeType and the
     * feedback calls do, rather than the String that several other update calls return.
     */
    @POST("interface/app_deleteTeacher.action")
    Observable<DataBean<Boolean>> deleteTeacher(@QueryMap Map<String, String> queryMap);

    //学生评价

    @POST("interface/app_showEvaluation.action")
    Flowable<DataBean<List<Evaluate>>> showEvaluation(@QueryMap Map<String, String> queryMap);

    //注册登出
    @POST("interface/app_loginOut.action")
    Flowable<DataBean<Object>> loginOut(@QueryMap Map<String, String> queryMap);

    //设置消息阅读状态
    @POST("interface/app_updatePersonMessgaeType.action")
    Flowable<DataBean<Boolean>> updatePersonMessgaeType(@QueryMap Map<String, String> queryMap);

    //修改密码
    @POST("interface/app_updatePW.action")
    Flowable<DataBean<String>> updatePw(@QueryMap Map<String, String> queryMap);

    //第一页修改老师备注

    @POST("interface/app_updatePersonRemark.action")
    Flowable<DataBean<Object>> updatePersonRemark(@QueryMap Map<String, String> queryMap);

    //监控 提交补课申请
    @POST("interface/app_setStuComplain.action")
    Call<DataBean> setStuComplain(@QueryMap Map<String, String> request);

    /**
     * Same endpoint as ClassService.setStuEvaluate but returned as an RxJava 1 Observable, so the
     * two are subscribed and cancelled through different Rx versions.
     */
    @POST("interface/app_setStuEvaluate.action")
    Observable<DataBean<String>> setStuEvaluate(@QueryMap Map<String, String> request);

    //展示老师信息
    @POST("interface/app_showTeacherInfo.action")
    Flowable<DataBean<TeacherInfo>> showTeacherInfo(@QueryMap Map<String, String> queryMap);

//注册
    @POST("interface/app_register.action")
    Observable<DataBean<Person>> register(@QueryMap Map<String, String> queryMap);

    //监控 绑定手机后保存登录记录
    @POST("interface/app_insertETLoginTime.action")
    Flowable<DataBean<Object>> insertETLoginTime(@QueryMap Map<String, String> request);

    //监控 查询最新登陆设备信息
    @POST("interface/app_checkAppOnline.action")
    Flowable<DataBean<Online>> checkLatestLogin(@QueryMap Map<String, String> queryMap);

    // 用户通过app登录后将app标识和用户信息插入到表里面
    @POST("interface/app_appBinding.action")
    Flowable<DataBean<String>> appBindding(@QueryMap Map<String, String> queryMap);

    //删除上次登录信息 注销操作
    @POST("interface/app_deleteInfoByAppIdAndPersonId.action")
    Flowable<DataBean<String>> deleteInfoByAppIdAndPersonId(@QueryMap Map<String, String> request);

    //通过手机更改密码
    @POST("interface/app_updatePWByPhone.action")
    Flowable<DataBean<String>> updatePWByPhone(@QueryMap Map<String, String> queryMap);

    /**
     * Yields a Person, as login and register do. addPersonFeedback and addPersonFeedback2 below
     * post to one endpoint and differ only in returning an Observable versus a Flowable.
     */
    @POST("interface/app_oldThirdPartyInsert.action")
    Observable<DataBean<Person>> oldThirdPartyInsert(@QueryMap Map<String, String> queryMap);

    //反馈
    @POST("interface/app_addPersonFeedback.action")
    Observable<DataBean<Boolean>> addPersonFeedback(@QueryMap Map<String, String> queryMap);

    //反馈
    @POST("interface/app_addPersonFeedback.action")
    Flowable<DataBean<Boolean>> addPersonFeedback2(@QueryMap Map<String, String> queryMap);


    //修改用户等级等
    @POST("interface/app_updateUserIntention.action")
    Observable<DataBean<Object>> updateUserIntention(@QueryMap Map<String, String> queryMap);

    //修改QQ
    @POST("interface/app_updateQQ.action")
    Flowable<DataBean<String>> updateQQ2(@QueryMap Map<String, String> queryMap);

    /**
     * updateQQ and updateQQ2 share one endpoint and payload type. This is the Observable form,
     * matching the Subscription that PersonContract.updateQQ returns, and updateQQ2 is the
     * Flowable form. getBookingButtonListForDemo below is also declared in OrderService with the
     * same Observable type.
     */
    @POST("interface/app_updateQQ.action")
    Observable<DataBean<String>> updateQQ(@QueryMap Map<String, String> queryMap);

    //更改推荐码
    @POST("interface/app_updateReference.action")
    Observable<DataBean<String>> updateReferee(@QueryMap Map<String, String> queryMap);

    //获取教材必须在选择年级后
    @POST("interface/app_showTextbooksByGrade.action")
    Observable<DataBean<GradeCategory>> showTextbooksByGrade(@QueryMap Map<String, String> queryMap);

    //根据年级获取教材
    @POST("interface/app_showTextbooks.action")
    Observable<DataBean<GradeTextBook>> showTextbooks(@QueryMap Map<String, String> queryMap);

    //保存教材
    @POST("interface/app_saveDemoTextbooks.action")
    Observable<DataBean<Object>> saveDemoTextbooks(@QueryMap Map<String, String> queryMap);

    //显示上课第一页
    @POST("interface/app_getBookingButtonListForDemo.action")
    Observable<DataBean<GuideButtonList>> getBookingButtonListForDemo(@QueryMap Map<String, String> queryMap);

    //获取open_url
    @GET
    Flowable<DataBean<ActivityBean>> getActivityBean(@Url String url);

    //注册active2中签到
    @POST("interface/app_registerSign.action")
    Flowable<DataBean<String>> registerSign(@QueryMap Map<String, String> queryMap);

}
