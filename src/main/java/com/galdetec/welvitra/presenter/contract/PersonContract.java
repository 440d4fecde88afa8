/*
 * Declares the MVP contract for account login and registration, profile editing, messages, teacher
 * info and textbook selection. The view interfaces that extend BaseView are typed to the single
 * Presenter here. Each view calls request methods and gets results back through callbacks such as
 * setPerson, loginSuccess or showTextBooks. ViewPersonFirstFragment and MessageInterface don't
 * extend BaseView, so their declarations don't tie them to this Presenter. Returns mix RxJava 1
 * Subscription, RxJava 2 Disposable and void.
 */
package com.galdetec.welvitra.presenter.contract;

import android.content.Context;

import com.galdetec.welvitra.bases.BasePresenter;
import com.galdetec.welvitra.bases.BaseView;
import com.galdetec.welvitra.bean.GMessageBean;
import com.galdetec.welvitra.bean.MessageBean;
import com.galdetec.welvitra.bean.Online;
import com.galdetec.welvitra.bean.guide.Evaluate;
import com.galdetec.welvitra.bean.guide.GradeCategory;
import com.galdetec.welvitra.bean.guide.GradeTextBook;
import com.galdetec.welvitra.bean.guide.TeacherInfo;
import com.galdetec.welvitra.data.bean.MainButton;
import com.galdetec.welvitra.data.bean.Person;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import rx.Subscription;

public interface PersonContract {

    interface Presenter extends BasePresenter {

        /**
         * Takes personId before the token, while most methods here put the token string first, so
         * callers must watch the argument order.
         */
        Subscription getPerson(Long personId , String token);

        Subscription getVerificationCode(String phone, int type);

        /**
         * Returns void, as do uploadFile, loginRecord, updateUserIntention and the click handler,
         * so these give the caller nothing to cancel.
         */
        void updateNikeName(String nickName, String personId);

        Subscription insertHeadUrl(String tokenString, Long personId , String headUrl);

        void uploadFile(Context context, String tokenString, File file);

        void onItemChangeTeacherClick(String personId, int position);

        void refreshDatas();

        void loginRecord(String userName, String userPw);

        Disposable login(String userName, String userPw, int type, String appId, String tokenString);

        Disposable insertETLoginTime(Long personId, String id , String tokenString);

        /**
         * Takes two token parameters, token and tokenString, with appId as a primitive long, so
         * appId can't be null here, unlike the Long personId used elsewhere.
         */
        Disposable deleteInfoByAppIdAndPersonId(String token , long appId , String tokenString);

        Disposable checkLatestLogin(String token , int type);

        Subscription checkPhoneValidateCode(String tokenString , String code);

        Disposable loadMainButton(String tokenString);

        Subscription getMessages(String tokenString , Long personId);

        Subscription updateIsCancelById(String tokenString , String id);

        Disposable searchCountUnreadByPersonId(String tokenString , Long personId);

        Disposable showMessages(String tokebnString , Long personId , int type);

        Subscription deleteTeacher(String tokenString , String teacherId , int type);

        Disposable showEvaluation(String username , int type);

        Disposable logout(String encode);

        Disposable updatePersonMessgaeType(String tokenString, String messageType);

        Disposable modifyPassword(String tokenString, String newPassword);

        Disposable updatePersonRemark(String tokenString , Long personId , String remark);

        Disposable showTeacherInfo(String tokenString);

        /**
         * verificationId is an int while phone, password, email, nickName and refereeCode are
         * Strings; all six are positional, so adjacent Strings can be swapped without a compile
         * error.
         */
        Subscription register(String phone, int verificationId, String password , String email ,String nickName ,String refereeCode);

        Disposable appBindding(String dectoken, String appId, String value, String phone, String email, int anInt);

        Disposable updatePWByPhone(String phone, String password);

        Subscription oldThirdPartyInsert(String email, String qq, int register , String token);

        Subscription addFeedback(String tokenString, int visible, Long account, String value, String email);

        void updateUserIntention(String tokenString, Long personId, int userOpinion);

        Subscription updateQQ(String personId, String qq, String token);

        Subscription updateReferee(String personId, String refereeCode, String token);

        /**
         * categoryId is a String here but an int in showTextbooks, and gradeNameId is an int here
         * but a String in both show methods, so values must be converted between these calls.
         */
        Subscription saveDemoTextbooks(String token, String categoryId , int gradeNameId , int textbookId);

        Subscription showTextbooksByGrade(String token, String gradeNameId);

        /**
         * Pairs with PersonService.showTextbooks, which yields the GradeTextBook taken by
         * showTextBooks on both material views; showTextbooksByGrade there yields the
         * GradeCategory that showCategory takes.
         */
        Subscription showTextbooks(String token, String gradeNameId, int categoryId);

        Disposable registerSign(String tokenString);
    }

    //我的
    interface ViewMainFragment extends BaseView<Presenter> {

        void setPerson(Person person);

        void insertETLoginTimeOk();

        void bindAppOk();

        /**
         * Receives the Online value that PersonService.checkLatestLogin returns.
         */
        void checkLatestLogin(Online online);

        void mainButton(List<MainButton> dataList);
    }

    interface ViewSettingFragment extends BaseView<Presenter> {

        void logoutOk();

    }

    interface PersonInfoInterface extends BaseView<Presenter> {

        void getPersonHeadPath(String url);

        void showPerson(Person person);

        void changeSuccess(Object cancleResult);
    }

    // 日程 第一页
    interface ViewPersonFirstFragment {

        /**
         * Doesn't extend BaseView, so showMessage and isActive are declared here directly;
         * MessageInterface does the same.
         */
        void showMessage(String message);

        void showPerson(Person person);

        void showTeacherInfo(TeacherInfo teacherInfo);

        boolean isActive();
    }

    // 日程 消息
    interface MessageInterface {

        void showMessages(List<MessageBean> dataList);

        void showMessage(String message);

        void showGMessages(List<GMessageBean> messages);

        void changeSuccess(Object cancleResult);

        boolean isActive();

        /**
         * Takes a primitive int, while PersonService.searchCountUnreadByPersonId yields an
         * Integer, so a null Integer passed straight through would fail on unboxing.
         */
        void unReadCount(int count);
    }

    interface TeacherInfoInterface extends BaseView<Presenter> {

        void showTeacherInfo(TeacherInfo teacherInfo);

        void deleteTeacherOk();

        /**
         * Takes a teacherId and a position, while the Presenter's onItemChangeTeacherClick takes a
         * personId and a position.
         */
        void onItemClick(String teacherId, int position);

        void showEvaluation(List<Evaluate> dataList);
    }

    interface VerifyInterface extends BaseView<Presenter> {

        void getVerificationCodeOk();

        void checkVerificationCodeOk();

    }

    interface EnterInterface extends BaseView<Presenter> {

        void loginSuccess(Person person);

        void registerOk(Person person);

    }

    interface ViewSelectMaterialFragment extends BaseView<Presenter> {

        void showTextBooks(GradeTextBook gradeTextBooks);

        void showCategory(GradeCategory gradeCategory);

    }

    interface ViewShowMaterialFragment extends BaseView<Presenter> {

        void showTextBooks(GradeTextBook gradeTextBooks);

        void showPerson(Person person);

        void saveDemoTextbooksSuccess(Object object);
    }

    interface ViewConfirmPw extends BaseView<Presenter> {

        void confirm();

    }

}
