/*
 * Connects the person-related screens (password change, registration, verification, profile
 * editing, textbook selection, teacher info, messages and the main button grid) to a single
 * PersonRepository. Each operation calls the repository, switches the result onto the Android main
 * thread, checks that the target view is registered and active, and then routes either the data or
 * an error text to that view. Operations returning Subscription use the RxJava 1 `rx` Subscriber
 * API, while those returning Disposable use RxJava 2 Consumers that read a DataBean status field.
 * Views are attached through setters and kept in fields, so each view must be attached before the
 * operations that report to it are called.
 */
package com.galdetec.welvitra.presenter;

import android.content.Context;

import com.galdetec.welvitra.bean.GMessageBean;
import com.galdetec.welvitra.bean.MessageBean;
import com.galdetec.welvitra.bean.guide.GradeCategory;
import com.galdetec.welvitra.bean.guide.GradeTextBook;
import com.galdetec.welvitra.bean.guide.TeacherInfo;
import com.galdetec.welvitra.data.bean.MainButton;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.JsonDataCallback;
import com.galdetec.welvitra.data.source.DataSource;
import com.galdetec.welvitra.data.source.repository.PersonRepository;
import com.galdetec.welvitra.presenter.contract.PersonContract;
import com.galdetec.welvitra.rx.DataBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * One presenter instance can serve several views at once, because each view contract gets its own
 * field and a result is delivered only to the field that operation targets.
 */
public class PersonPresenter implements PersonContract.Presenter {

    /**
     * The only data source; final and set in both constructors, so every operation below goes
     * through the same repository instance.
     */
    private final PersonRepository mPersonRepository;
    /**
     * The view fields start out null and are filled only by the constructor or the setters below,
     * so an operation that reports to a view works only once that view has been attached.
     */
    private PersonContract.ViewConfirmPw mViewConfirmPw;
    private PersonContract.ViewMainFragment mViewMainFragment;
    private PersonContract.ViewSelectMaterialFragment mViewSelectMaterialFragment;
    private PersonContract.ViewShowMaterialFragment mViewShowMaterialFragment;
    private PersonContract.ViewSettingFragment mViewSettingFragment;
    private PersonContract.ViewPersonFirstFragment mViewFirstFragment;
    private PersonContract.EnterInterface mEnterInterface;
    private PersonContract.VerifyInterface mVerifyInterface;
    private PersonContract.TeacherInfoInterface mTeacherInfoInterface;
    private PersonContract.PersonInfoInterface mPersonInfoInterface;
    private PersonContract.MessageInterface mMessageInterface;

    /**
     * Leaves every view unset; callers attach views through the setters before starting operations
     * that report to them.
     */
    public PersonPresenter(PersonRepository mPersonRepository) {
        this.mPersonRepository = mPersonRepository;
    }

    /**
     * Besides storing the password view, this registers the presenter with it so the view and
     * presenter hold references to each other.
     */
    public PersonPresenter(PersonRepository mPersonRepository, PersonContract.ViewConfirmPw mViewConfirmPw) {
        this.mPersonRepository = mPersonRepository;
        this.mViewConfirmPw = mViewConfirmPw;
        // The view receives `this` during construction, after both fields have been assigned, so
        // the presenter it holds already has its repository.
        mViewConfirmPw.setPresenter(this);
    }

    /**
     * Like the two-argument constructor, this also hands the presenter to the view, so the view
     * can call back without further wiring.
     */
    public void setmViewConfirmPw(PersonContract.ViewConfirmPw mViewConfirmPw) {
        this.mViewConfirmPw = mViewConfirmPw;
        mViewConfirmPw.setPresenter(this);
    }

    /**
     * Only stores the reference; unlike setmViewConfirmPw, setmEnterInterface and
     * setmPersonInfoInterface, this setter does not call setPresenter on the view.
     */
    public void setmViewMainFragment(PersonContract.ViewMainFragment mViewMainFragment) {
        this.mViewMainFragment = mViewMainFragment;
    }

    public void setmViewSelectMaterialFragment(PersonContract.ViewSelectMaterialFragment mViewSelectMaterialFragment) {
        this.mViewSelectMaterialFragment = mViewSelectMaterialFragment;
    }

    public void setmViewShowMaterialFragment(PersonContract.ViewShowMaterialFragment mViewShowMaterialFragment) {
        this.mViewShowMaterialFragment = mViewShowMaterialFragment;
    }

    public void setmViewSettingFragment(PersonContract.ViewSettingFragment mViewSettingFragment) {
        this.mViewSettingFragment = mViewSettingFragment;
    }

    public void setmViewFirstFragment(PersonContract.ViewPersonFirstFragment mViewFirstFragment) {
        this.mViewFirstFragment = mViewFirstFragment;
    }

    /**
     * Stores the entry view and registers the presenter with it; register and oldThirdPartyInsert
     * report their results to this view.
     */
    public void setmEnterInterface(PersonContract.EnterInterface mEnterInterface) {
        this.mEnterInterface = mEnterInterface;
        mEnterInterface.setPresenter(this);
    }

    public void setmVerifyInterface(PersonContract.VerifyInterface mVerifyInterface) {
        this.mVerifyInterface = mVerifyInterface;
    }

    public void setmTeacherInfoInterface(PersonContract.TeacherInfoInterface mTeacherInfoInterface) {
        this.mTeacherInfoInterface = mTeacherInfoInterface;
    }

    /**
     * Stores the profile view and registers the presenter with it; the profile-editing operations
     * and addFeedback report to this view.
     */
    public void setmPersonInfoInterface(PersonContract.PersonInfoInterface mPersonInfoInterface) {
        this.mPersonInfoInterface = mPersonInfoInterface;
        mPersonInfoInterface.setPresenter(this);
    }

    public void setmMessageInterface(PersonContract.MessageInterface mMessageInterface) {
        this.mMessageInterface = mMessageInterface;
    }

    /**
     * Empty: none of the views depends on work done at start, and each screen triggers its own
     * loads.
     */
    @Override
    public void start() {
    }

    @Override
    public Disposable registerSign(String userId) {
        // The returned Disposable lets the caller cancel the request, for example when the screen
        // is closed, so no late result reaches a view that is gone.
        return mPersonRepository.registerSign(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<String>>() {
                    @Override
                    public void accept(DataBean<String> bean) throws Exception {
                        // The null and isActive checks are made when the result arrives, so a view
                        // that was detached or left the screen in the meantime is skipped rather
                        // than updated.
                        if (mPersonInfoInterface == null || !mPersonInfoInterface.isActive()) return;
                        // A status of 1 is treated as success and passes the payload on; any other
                        // status shows error_code instead. For example, status 1 with data "ok"
                        // calls changeSuccess("ok"), while status 0 shows whatever error_code
                        // holds.
                        if (bean.status==1){
                            mPersonInfoInterface.changeSuccess(bean.data);
                        }else {
                            mPersonInfoInterface.showMessage(bean.error_code);
                        }
                    }
                });
    }

    @Override
    public Subscription getPerson(Long personId, String pw) {
        // Returns null without contacting the repository, so a caller that keeps the result must
        // allow for a null Subscription.
        return null;
    }

    @Override
    public Subscription register(String phone, int verifyId, String verifyCode, String pw, String qq, String referee) {
        // Uses the RxJava 1 chain: a failure arrives in onError as a Throwable, and its message is
        // shown instead of a status code.
        return mPersonRepository.register(phone, verifyId, verifyCode, pw, qq, referee)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Person>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the entry view only when it is attached and active;
                        // otherwise the failure is dropped.
                        if (mEnterInterface == null || !mEnterInterface.isActive()) return;
                        mEnterInterface.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Person person) {
                        // A successful registration passes the returned Person to registerOk, the
                        // same callback oldThirdPartyInsert uses.
                        if (mEnterInterface == null || !mEnterInterface.isActive()) return;
                        mEnterInterface.registerOk(person);
                    }
                });
    }

    @Override
    public Subscription getVerificationCode(String phone, int countryCode) {
        // Requests a verification code for the number and country code; the emitted String is not
        // forwarded, and success only tells the verify view to continue.
        return mPersonRepository.getVerificationCode(phone, countryCode)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mVerifyInterface == null || !mVerifyInterface.isActive()) return;
                        mVerifyInterface.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        if (mVerifyInterface == null || !mVerifyInterface.isActive())
                            return;
                        // Signals success without data, so the verify view has to keep the phone
                        // number itself if it needs it later.
                        mVerifyInterface.getVerificationCodeOk();
                    }
                });
    }

    @Override
    public Subscription checkPhoneValidateCode(String verifyCode, String phone) {
        // Takes the code first and the phone second, so callers must keep that order.
        return mPersonRepository.checkPhoneValidateCode(verifyCode, phone)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mVerifyInterface == null || !mVerifyInterface.isActive())
                            return;
                        mVerifyInterface.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        if (mVerifyInterface == null || !mVerifyInterface.isActive())
                            return;
                        // As with getVerificationCode, the emitted String is discarded and only
                        // the fact of success reaches the view.
                        mVerifyInterface.checkVerificationCodeOk();
                    }
                });
    }

    @Override
    public Disposable login(String phone, String pw, int countryCode, String token, String deviceId) {
        // Returns null and makes no repository call; nothing is sent for login.
        return null;
    }

    @Override
    public Disposable modifyPassword(String userId, String pw) {
        // Runs before subscribing and without a null check, so mViewConfirmPw must already be set,
        // through the two-argument constructor or setmViewConfirmPw, or this call throws.
        mViewConfirmPw.showLoadingIndicator(true);
        return mPersonRepository.updatePw(userId, pw)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<String>>() {
                    @Override
                    public void accept(DataBean<String> dataBean) throws Exception {
                        // The branches below call confirm or showMessage but do not call
                        // showLoadingIndicator again, so hiding the indicator is left to the view.
                        if (mViewConfirmPw==null||!mViewConfirmPw.isActive()) return;
                        if (dataBean.status==1){
                            mViewConfirmPw.confirm();
                        }else {
                            mViewConfirmPw.showMessage(dataBean.error_code);
                        }
                    }
                });
    }

    @Override
    public Subscription updateQQ(String userId, String qq, String verifyCode) {
        // Reports to mPersonInfoInterface, and because only isActive is checked, that view must be
        // attached through setmPersonInfoInterface before this call.
        return mPersonRepository.updateQQ(userId, qq, verifyCode)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message comes from the Throwable, so its wording depends on
                        // how the repository fails the stream.
                        if (!mPersonInfoInterface.isActive()) return;
                        mPersonInfoInterface.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        if (!mPersonInfoInterface.isActive()) return;
                        mPersonInfoInterface.changeSuccess(s);
                    }
                });
    }

    @Override
    public Subscription updateReferee(String userId, String referee, String verifyCode) {
        // Follows the same pattern as updateQQ: the String from the repository is passed to
        // changeSuccess, and failures show the exception message.
        return mPersonRepository.updateReferee(userId, referee, verifyCode)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!mPersonInfoInterface.isActive()) return;
                        mPersonInfoInterface.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        if (!mPersonInfoInterface.isActive()) return;
                        mPersonInfoInterface.changeSuccess(s);
                    }
                });
    }

    @Override
    public void updateNikeName(String userId, String nikeName) {
        // Uses a plain callback instead of a stream, so nothing is returned that could cancel the
        // request.
        mPersonRepository.updateNikeName(userId, nikeName, new DataSource.ResponseCallback() {
            @Override
            public void onSuccess() {
                if (!mPersonInfoInterface.isActive()) return;
                mPersonInfoInterface.changeSuccess(null);
            }

            @Override
            public void onFailed(String errorMessage) {
                // Unlike onSuccess, this path shows the message without first checking isActive.
                mPersonInfoInterface.showMessage(errorMessage);
            }
        });
    }

    @Override
    public Disposable updatePWByPhone(String phone, String pw) {
        // Resets the password by phone number rather than by user id, and reports to the same
        // confirm view as modifyPassword with the same status handling.
        return mPersonRepository.updatePWByPhone(phone, pw)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<String>>() {
                    @Override
                    public void accept(DataBean<String> dataBean) throws Exception {
                        if (mViewConfirmPw==null||!mViewConfirmPw.isActive()) return;
                        if (dataBean.status==1){
                            mViewConfirmPw.confirm();
                        }else {
                            mViewConfirmPw.showMessage(dataBean.error_code);
                        }
                    }
                });
    }

    @Override
    public void uploadFile(Context context, final String userId, File file) {
        // The repository reports back through JsonDataCallback; on success the returned string is
        // passed to getPersonHeadPath as the head path.
        mPersonRepository.uploadFile(context, userId, file, new JsonDataCallback() {
            @Override
            public void onSuccess(String data) {
                // Only isActive is checked, so the profile view must be attached before the upload
                // starts.
                if (!mPersonInfoInterface.isActive()) return;
                mPersonInfoInterface.getPersonHeadPath(data);
            }

            @Override
            public void onError(String error) {
                if (!mPersonInfoInterface.isActive()) return;
                mPersonInfoInterface.showMessage(error);
            }
        });
    }

    @Override
    public Subscription oldThirdPartyInsert(String openId,
                                            String nickName,
                                            int countryCode,
                                            String accessToken) {
        // A successful call emits a Person and ends in registerOk, just like a normal
        // registration, so the entry view handles both cases the same way.
        return mPersonRepository.oldThirdPartyInsert(openId, nickName, countryCode, accessToken)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Person>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No null check is made here, so mEnterInterface must have been set
                        // through setmEnterInterface first.
                        if (!mEnterInterface.isActive()) return;
                        mEnterInterface.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Person person) {
                        if (!mEnterInterface.isActive()) return;
                        mEnterInterface.registerOk(person);
                    }
                });
    }

    @Override
    public Subscription showTextbooksByGrade(String schoolId, String gradeCode) {
        // Loads the textbook categories for one grade of one school and hands them to the
        // select-material view.
        return mPersonRepository.showTextbooksByGrade(schoolId, gradeCode)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GradeCategory>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!mViewSelectMaterialFragment.isActive()) return;
                        mViewSelectMaterialFragment.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(GradeCategory gradeCategory) {
                        // A category whose textbook list is null is dropped without any message,
                        // so the view keeps its current content rather than showing an empty one.
                        if (gradeCategory.getGradeTextbooksList()==null||!mViewSelectMaterialFragment.isActive()) return;
                        mViewSelectMaterialFragment.showCategory(gradeCategory);
                    }
                });
    }

    @Override
    public Subscription showTextbooks(String schoolId, String typeCode, int type) {
        // Two views may be waiting on this load, so both the select and the show fragments are
        // considered below.
        return mPersonRepository.showTextbooks(schoolId, typeCode, type)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GradeTextBook>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is sent to every attached and active fragment of the two, so
                        // both can show it when both are open.
                        if (mViewSelectMaterialFragment!=null&&mViewSelectMaterialFragment.isActive()) mViewSelectMaterialFragment.showMessage(e.getMessage());
                        if (mViewShowMaterialFragment!=null&&mViewShowMaterialFragment.isActive()) mViewShowMaterialFragment.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(GradeTextBook textBook) {
                        // Only the select fragment receives the textbooks; the show fragment is
                        // told about errors but not about results.
                        if (mViewSelectMaterialFragment!=null&&mViewSelectMaterialFragment.isActive()) mViewSelectMaterialFragment.showTextBooks(textBook);
                    }
                });
    }

    @Override
    public Subscription saveDemoTextbooks(String userCode, String textbookCode, int period, int type) {
        // The repository takes period as a String, so the int is converted here; a period of 3 is
        // sent as "3".
        return mPersonRepository.saveDemoTextbooks(userCode,textbookCode,String.valueOf(period),type)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No null check is made here, so mViewShowMaterialFragment must be
                        // attached before this call.
                        if (!mViewShowMaterialFragment.isActive()) return;
                        mViewShowMaterialFragment.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        if (!mViewShowMaterialFragment.isActive()) return;
                        mViewShowMaterialFragment.saveDemoTextbooksSuccess(o);
                    }
                });
    }

    @Override
    public Disposable showTeacherInfo(String userId) {
        // Fans the same result out to two views, the first-page fragment and the teacher info
        // view, so either screen can trigger the load.
        return mPersonRepository.showTeacherInfo(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<TeacherInfo>>() {
                    @Override
                    public void accept(DataBean<TeacherInfo> bean) throws Exception {
                        // On status 1 each attached and active view receives the same TeacherInfo,
                        // and a view that is missing or inactive is skipped on its own.
                        if (bean.status==1){
                            if(mViewFirstFragment!=null&& mViewFirstFragment.isActive())
                                mViewFirstFragment.showTeacherInfo(bean.data);

                            if (mTeacherInfoInterface!=null&&mTeacherInfoInterface.isActive())
                                mTeacherInfoInterface.showTeacherInfo(bean.data);
                        }else {
                            // On any other status both views get error_code through the same
                            // per-view checks, so neither view blocks the other.
                            if(mViewFirstFragment!=null&& mViewFirstFragment.isActive())
                                mViewFirstFragment.showMessage(bean.error_code);

                            if (mTeacherInfoInterface!=null&&mTeacherInfoInterface.isActive())
                                mTeacherInfoInterface.showMessage(bean.error_code);
                        }
                    }
                });
    }

    @Override
    public Subscription deleteTeacher(String schoolId, String teacherId, int type) {
        // Only the fact of success is reported: the Boolean from the repository is not checked,
        // and deleteTeacherOk is called for any emitted value.
        return mPersonRepository.deleteTeacher(schoolId, teacherId, type)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only isActive is checked, so mTeacherInfoInterface must have been set
                        // through setmTeacherInfoInterface beforehand.
                        if (!mTeacherInfoInterface.isActive()) return;
                        mTeacherInfoInterface.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!mTeacherInfoInterface.isActive()) return;
                        mTeacherInfoInterface.deleteTeacherOk();
                    }
                });
    }

    @Override
    public void onItemChangeTeacherClick(String textbook, int wantTime) {
        // No repository call is made; the click is passed straight to the teacher info view, and
        // only while that view is active.
        if (!mTeacherInfoInterface.isActive()) return;
        mTeacherInfoInterface.onItemClick(textbook, wantTime);
    }

    @Override
    public void updateUserIntention(String userId, Long kindId, int wantTime) {
        // Nothing is returned and no view is told about the outcome; the repository handles the
        // whole update.
        mPersonRepository.updateUserIntention(userId, kindId, wantTime);
    }

    @Override
    public Disposable showMessages(String userId, Long id, int type) {
        // Message lists load through the RxJava 2 path with a status check, while getMessages
        // further down loads a different message type through RxJava 1.
        return mPersonRepository.showPersonMessage(userId, id, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<List<MessageBean>>>() {
                    @Override
                    public void accept(DataBean<List<MessageBean>> listDataBean) throws Exception {
                        // A missing or inactive message view means the list is dropped, even when
                        // the call succeeded.
                        if (mMessageInterface==null||!mMessageInterface.isActive()) return;
                        if (listDataBean.status==1){
                            mMessageInterface.showMessages(listDataBean.data);
                        }else {
                            mMessageInterface.showMessage(listDataBean.error_code);
                        }
                    }
                });
    }

    @Override
    public Subscription getMessages(String userId, Long id) {
        // The GMessageBean list goes to showGMessages, a different callback from the showMessages
        // used for MessageBean lists.
        return mPersonRepository.getMessages(userId, id)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<GMessageBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both callbacks here check for null and isActive on one line, so calling
                        // this with no message view attached is harmless.
                        if (mMessageInterface!=null&&mMessageInterface.isActive()) mMessageInterface.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(List<GMessageBean> list) {
                        if (mMessageInterface!=null&&mMessageInterface.isActive()) mMessageInterface.showGMessages(list);
                    }
                });
    }

    @Override
    public Subscription addFeedback(String feedType, int feedState, Long id, String userId, String feedContent) {
        // Submits feedback through the person repository and reports to the profile view rather
        // than a separate feedback view.
        return mPersonRepository.addPersonFeedback(feedType, feedState, id, userId, feedContent)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!mPersonInfoInterface.isActive()) return;
                        mPersonInfoInterface.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!mPersonInfoInterface.isActive()) return;
                        // The raw Boolean is passed on, so changeSuccess receives the repository's
                        // value as it is, true or false.
                        mPersonInfoInterface.changeSuccess(aBoolean);
                    }
                });
    }

    @Override
    public Disposable updatePersonMessgaeType(String messageId, String userId) {
        // Marks one message for one user through the RxJava 2 path; success passes the Boolean
        // payload to changeSuccess.
        return mPersonRepository.updatePersonMessgaeType(messageId,userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<Boolean>>() {
                    @Override
                    public void accept(DataBean<Boolean> booleanDataBean) throws Exception {
                        if (mMessageInterface==null||!mMessageInterface.isActive()) return;
                        // The same status-1 rule as the other DataBean calls applies here, and any
                        // other status shows error_code.
                        if (booleanDataBean.status==1){
                            mMessageInterface.changeSuccess(booleanDataBean.data);
                        }else {
                            mMessageInterface.showMessage(booleanDataBean.error_code);
                        }
                    }
                });
    }

    @Override
    public Subscription updateIsCancelById(String messageId, String userId) {
        // Reports through the same changeSuccess callback as updatePersonMessgaeType, so the
        // message view cannot tell which of the two updates finished.
        return mPersonRepository.updateIsCancelById(messageId,userId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!mMessageInterface.isActive()) return;
                        mMessageInterface.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!mMessageInterface.isActive()) return;
                        mMessageInterface.changeSuccess(aBoolean);
                    }
                });
    }

    @Override
    public Disposable searchCountUnreadByPersonId(String personId, Long kindId) {
        // The unread count for a person and kind is delivered as an Integer through unReadCount.
        return mPersonRepository.searchCountUnreadByPersonId(personId, kindId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<Integer>>() {
                    @Override
                    public void accept(DataBean<Integer> booleanDataBean) throws Exception {
                        // Only isActive is checked, without a null check, so the message view must
                        // be attached first.
                        if (!mMessageInterface.isActive()) return;
                        if (booleanDataBean.status==1){
                            mMessageInterface.unReadCount(booleanDataBean.data);
                        }else {
                            mMessageInterface.showMessage(booleanDataBean.error_code);
                        }
                    }
                });
    }

    @Override
    public Subscription insertHeadUrl(String userId, Long kindId, String headUrl) {
        // The result is not shown to any view; all three Subscriber callbacks are empty.
        return mPersonRepository.insertHeadUrl(userId, kindId, headUrl)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The empty onError takes in any failure, so an error here does not reach a
                    // view or the caller.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    @Override
    public Disposable updatePersonRemark(String userId, Long kindId, String remark) {
        // Updates the remark text and, on status 1, passes the returned data to changeSuccess on
        // the profile view.
        return mPersonRepository.updatePersonRemark(userId, kindId, remark)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<Object>>() {
                    @Override
                    public void accept(DataBean<Object> o) throws Exception {
                        // No null check is made here, so mPersonInfoInterface must be set before
                        // this call.
                        if (!mPersonInfoInterface.isActive()) return;
                        if (o.status==1){
                            mPersonInfoInterface.changeSuccess(o.data);
                        }else {
                            mPersonInfoInterface.showMessage(o.error_code);
                        }
                    }
                });
    }

    @Override
    public Disposable loadMainButton(String userId) {
        // Always ends with a button list handed to the main view whenever that view is attached
        // and active: the remote list when one arrives, the local one otherwise.
        return mPersonRepository.loadMainButton(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataBean<List<MainButton>>>() {
                    @Override
                    public void accept(DataBean<List<MainButton>> listDataBean) throws Exception {
                        if (mViewMainFragment==null||!mViewMainFragment.isActive()) return;
                        if (listDataBean.status==1){
                            List<MainButton> buttons = listDataBean.data;
                            // A successful reply with a null or empty list is treated like a
                            // failure: for example status 1 with 0 buttons falls back to
                            // loadLocalMainButton, so the grid is not left empty.
                            if (buttons==null||buttons.size()==0){
                                buttons = mPersonRepository.loadLocalMainButton();
                            }
                            mViewMainFragment.mainButton(buttons);
                        }else {
                            // On any other status the error_code is not shown; the locally stored
                            // buttons are used instead.
                            List<MainButton> buttons = mPersonRepository.loadLocalMainButton();
                            mViewMainFragment.mainButton(buttons);
                        }
                    }
                });
    }

    @Override
    public void loginRecord(String userId, String loginTime) {
        // Fire-and-forget: nothing is returned and no view is told whether the record was saved.
        mPersonRepository.loginRecord(userId, loginTime);
    }

    @Override
    public Disposable showEvaluation(String userId, int page) {
        // Returns null without a repository call, as do logout, checkLatestLogin,
        // insertETLoginTime, appBindding and deleteInfoByAppIdAndPersonId below.
        return null;
    }

    @Override
    public void refreshDatas() {
        // Passes straight through to the repository; no view is told when the refresh ends.
        mPersonRepository.refreshDatas();
    }

    @Override
    public Disposable logout(String userId) {
        return null;
    }

    @Override
    public Disposable checkLatestLogin(String pw, int activate) {
        return null;
    }

    @Override
    public Disposable insertETLoginTime(Long id, String loginName, String loginTime) {
        return null;
    }

    @Override
    public Disposable appBindding(String kindId, String personId, String openId, String token, String bindTime, int expiryDate) {
        return null;
    }

    @Override
    public Disposable deleteInfoByAppIdAndPersonId(String personId, long kindId, String responsiblePerson) {
        return null;
    }

}
