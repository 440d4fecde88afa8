/*
 * Serves account, login, messaging and teacher-info screens by wrapping a PersonRepository from
 * Injection. Most methods return the repository's LiveData of Resource directly. Alongside those
 * pass-through calls, it holds observable fields that screens share: public SingleLiveEvent and
 * MutableLiveData fields whose getters return the same instances, plus private SingleLiveEvent
 * fields reached only through getters. showMessage and changeSuccess write to the error and
 * dataResult events. insertHeadUrl is the one call that subscribes to an RxJava stream itself
 * instead of returning data.
 */
package com.galdetec.welvitra.data.viewmodle;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.galdetec.welvitra.Injection;
import com.elbelix.etthree.etmedia.SingleLiveEvent;
import com.galdetec.welvitra.bean.MessageBean;
import com.galdetec.welvitra.bean.Online;
import com.galdetec.welvitra.bean.guide.Evaluate;
import com.galdetec.welvitra.bean.guide.TeacherInfo;
import com.galdetec.welvitra.data.bean.MainButton;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.source.repository.PersonRepository;
import com.galdetec.welvitra.home.webactivity.bean.ActivityBean;
import com.galdetec.welvitra.rx.DataBean;
import com.galdetec.welvitra.rx.event.RxWish;

import java.util.List;

import rx.Subscriber;

public class PersonalViewModle extends AndroidViewModel{


    /**
     * This field is public and is also returned by getDataResult. Since getDataResult's return
     * type is MutableLiveData<Object>, SingleLiveEvent must extend MutableLiveData, so either path
     * allows setValue.
     */
    public SingleLiveEvent<Object> dataResult = new SingleLiveEvent<>();
    public SingleLiveEvent<String> error = new SingleLiveEvent<>();
    public MutableLiveData<Person> personData = new MutableLiveData<>();
    /**
     * Never written in this class. It is shared state for holders of getTeacherInfoData and is
     * separate from the LiveData that showTeacherInfo returns.
     */
    public MutableLiveData<Resource<TeacherInfo>> teacherInfoData = new MutableLiveData<>();

    private PersonRepository mPersonRepository;

    public PersonalViewModle(@NonNull Application application) {
        super(application);
        // Unlike the other view models, this passes application.getApplicationContext() to
        // Injection rather than the Application itself.
        mPersonRepository = Injection.providePersonRepository(application.getApplicationContext());

    }

    public void showLoadingIndicator(boolean b){

    }

    public void refreshData() {
        // Takes no arguments, unlike resetPersonRateLimit, which targets one person id.
        mPersonRepository.refreshDatas();
    }

    public void resetPersonRateLimit(String person_id){
        mPersonRepository.resetPersonRateLimit(person_id);
    }

    /**
     * account_id is a boxed Long, so a null is accepted and forwarded as is.
     */
    public LiveData<Resource<Person>> getPersonInfo(Long account_id, String app_person){
        return mPersonRepository.getPersonInfo2(account_id, app_person);
    }

    public LiveData<Resource<Integer>> searchCountUnreadByPersonId(String app_id, Long person_id){
        return mPersonRepository.searchCountUnreadByPersonId2(app_id, person_id);
    }

    public LiveData<Resource<TeacherInfo>> showTeacherInfo(String TeacherId){
        return mPersonRepository.showTeacherInfo2(TeacherId);
    }

    public LiveData<Resource<List<MainButton>>> loadMainButton(String version){
        return mPersonRepository.loadMainButton2(version);
    }

    public List<MainButton> loadLocalMainButton(){
        // Returns a plain List synchronously instead of LiveData, so the repository call runs on
        // the caller's thread and blocks it until it returns.
        return mPersonRepository.loadLocalMainButton();
    }

    public LiveData<Resource<List<MessageBean>>> showPersonMessage(String version, Long percondId, int start){
        return mPersonRepository.showPersonMessage2(version, percondId, start);
    }

    public LiveData<Resource<Boolean>> updatePersonMessgaeType(String version, String info_id){
        return mPersonRepository.updatePersonMessgaeType2(version, info_id);
    }

    public LiveData<Resource<Object>> updatePersonRemark(String version, Long person_id, String remark){
        return mPersonRepository.updatePersonRemark2(version, person_id, remark);
    }

    public LiveData<Resource<List<Evaluate>>> showEvaluation(String version, int start){
        return mPersonRepository.showEvaluation2(version, start);
    }

    public LiveData<Resource<Online>> checkLatestLogin(String person_id, int app_id){
        return mPersonRepository.checkLatestLogin2(person_id, app_id);
    }

    public LiveData<Resource<String>> deleteInfoByAppIdAndPersonId(String app_id, long person_id, String info_id){
        return mPersonRepository.deleteInfoByAppIdAndPersonId2(app_id, person_id, info_id);
    }

    public LiveData<Resource<Object>> insertETLoginTime(Long person_Id, String time, String deviceId){
        return mPersonRepository.insertETLoginTime2(person_Id, time, deviceId);
    }

    /**
     * regist_way is an int here, while loginApp takes it as a String. Each goes to its own
     * repository method unchanged.
     */
    public LiveData<Resource<Person>> login(String phone, String passWord, int regist_way ,String unionid ,String group_id){
        return mPersonRepository.login2(phone, passWord, regist_way, unionid, group_id);
    }

    public LiveData<Resource<Person>> loginApp(String version, String app_password, String app_person, String unionid, String client_id, String regist_way){
        return mPersonRepository.loginApp2(version, app_password, app_person, unionid, client_id, regist_way);
    }

    public LiveData<Resource<ActivityBean>> getActivityBean(String app_type){
        return mPersonRepository.getActivityBean2(app_type);
    }

    public LiveData<Resource<Object>> logout(String session_id){
        return mPersonRepository.logout2(session_id);
    }

    public LiveData<Resource<String>> appBindding(String version, String openid, String app_person, String app_password, String openid_by_add_id, int app_type, String url, String unionid){
        return mPersonRepository.appBindding2(version, openid, app_person, app_password, openid_by_add_id, app_type, url, unionid);
    }

    public void insertHeadUrl(String openid, Long add_id, String url){
        // Subscribes at once so the request runs without any observer. All three Subscriber
        // callbacks are empty, so the values, the completion and any error are dropped, and the
        // caller gets no signal back.
        mPersonRepository.insertHeadUrl(openid, add_id, url).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    public LiveData<Resource<String>> updateQQ3(String openid, String qql, String appkey){
        return mPersonRepository.updateQQ3(openid, qql, appkey);
    }

    public LiveData<Resource<String>> registerSign2(String openid){
        return mPersonRepository.registerSign2(openid);
    }

    public MutableLiveData<Person> getPersonData() {
        return personData;
    }

    public MutableLiveData<Object> getDataResult() {
        return dataResult;
    }

    public MutableLiveData<String> getError() {
        return error;
    }

    public void showMessage(String message){
        // LiveData.setValue must be called on the main thread, so showMessage and changeSuccess
        // may only be called from there.
        error.setValue(message);
    }

    public void changeSuccess(Object result){
        dataResult.setValue(result);
    }

    public MutableLiveData<Resource<TeacherInfo>> getTeacherInfoData() {
        return teacherInfoData;
    }

    /**
     * rx used
     */
    private SingleLiveEvent<RxWish> rxWishData = new SingleLiveEvent<>();

    /**
     * Returns the same instance on every call, so every writer and observer of RxWish events in
     * this view model shares one event object.
     */
    public SingleLiveEvent<RxWish> getRxWishData() {
        return rxWishData;
    }

    private SingleLiveEvent<Integer> seletPageData = new SingleLiveEvent<>();
    /**
     * Follows the same pattern as rxWishData: one Integer-carrying SingleLiveEvent per view model,
     * shared by everyone who writes to or observes it.
     */
    public SingleLiveEvent<Integer> getSeletPageData() {
        return seletPageData;
    }

    private SingleLiveEvent<String> pageData = new SingleLiveEvent<>();

    public SingleLiveEvent<String> getPageData() {
        // Holds a String, and like the other private events it is reachable only through this
        // getter, which always returns the field's single instance.
        return pageData;
    }

    private final MediatorLiveData<DataBean> result = new MediatorLiveData<>();
}
