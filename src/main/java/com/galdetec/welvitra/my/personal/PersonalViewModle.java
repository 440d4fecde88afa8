/*
 * Holds a person's profile state for the UI. It asks PersonRepository for data, moves results onto
 * the Android main thread, and publishes them through three SingleLiveEvent fields. A loaded
 * person goes to personData, an update result to dataResult, and a failure message to error; views
 * observe these through the getters.
 */
package com.galdetec.welvitra.my.personal;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.elbelix.etthree.etmedia.SingleLiveEvent;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.source.repository.PersonRepository;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class PersonalViewModle extends AndroidViewModel {

    public SingleLiveEvent<Object> dataResult = new SingleLiveEvent<>();
    public SingleLiveEvent<String> error = new SingleLiveEvent<>();
    public SingleLiveEvent<Person> personData = new SingleLiveEvent<>();

    private PersonRepository mPersonRepository;

    public PersonalViewModle(@NonNull Application application, PersonRepository personRepository) {
        super(application);
        mPersonRepository = personRepository;
    }

    public void refreshData() {
        mPersonRepository.refreshDatas();
    }

    public void getPerson(Long personId, String token) {
        // observeOn the main thread is needed because setValue on these LiveData fields must run
        // there; each emitted Person replaces the value in personData.
        mPersonRepository.getPersonInfo(personId, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Person>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The text comes from Throwable.getMessage() and may be null, so observers
                        // of error should allow a null string.
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Person person) {
                        personData.setValue(person);
                    }
                });
    }


    /**
     * @param headpath 图片文件
     */
    public void insertHeadUrl(String headpath, Long personId, String token) {
        // Only forwards the call; no result or error from the repository reaches these LiveData
        // fields here.
        mPersonRepository.insertHeadUrl(headpath, personId, token);
    }

    public void updateQQ(String personId, String name, String token) {
        mPersonRepository.updateQQ(personId, name, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(String s) {
                        // Whatever string the repository emits is passed on unchanged as the
                        // update result.
                        changeSuccess(s);
                    }
                });
    }

    public SingleLiveEvent<Person> getPersonData() {
        return personData;
    }

    public MutableLiveData<Object> getDataResult() {
        return dataResult;
    }

    public MutableLiveData<String> getError() {
        return error;
    }

    public void showMessage(String message) {
        error.setValue(message);
    }

    public void changeSuccess(Object result) {
        dataResult.setValue(result);
    }

    public void showLoadingIndicator(boolean show) {

    }


}
