/*
 * Handles feedback submission for FeedbackFragment through a PersonRepository built from the
 * application context. addFeedback2 returns the repository's LiveData resource for the caller to
 * observe. addFeedback instead subscribes to an Rx stream on the main thread and sends each result
 * through changeSuccess into dataResult. The PersonInfoInterface callbacks other than
 * changeSuccess are empty.
 */
package com.galdetec.welvitra.my.feedback;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.source.repository.PersonRepository;
import com.galdetec.welvitra.presenter.contract.PersonContract;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class FeedbackViewModle extends AndroidViewModel implements PersonContract.PersonInfoInterface {
    private PersonRepository mPersonRepository;
    public final MutableLiveData<Object> dataResult = new MutableLiveData<>();
    public FeedbackViewModle(@NonNull Application application) {
        super(application);
        mPersonRepository = Injection.providePersonRepository(application.getApplicationContext());
    }

    @Override
    public void showPerson(Person person) {

    }

    @Override
    public void changeSuccess(Object obj) {
        // setValue has to run on the main thread. The observeOn in addFeedback makes sure of that
        // for values that arrive from the repository.
        dataResult.setValue(obj);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showLoadingIndicator(boolean show) {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void getPersonHeadPath(String headPath) {

    }

    @Override
    public void setPresenter(PersonContract.Presenter presenter) {

    }

    public void addFeedback(String token, int feedbackType, Long userId, String info, String phone){
        // Each call makes its own subscription, and the view model holds no reference to it.
        // onNext passes the Boolean result to dataResult.
        mPersonRepository.addPersonFeedback(token,feedbackType,userId,info,phone).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The error message goes to the empty showMessage, so a failed submission puts
                // nothing into dataResult.
                showMessage(e.getMessage());
            }

            @Override
            public void onNext(Boolean result) {
                changeSuccess(result);
            }
        });
    }

    public LiveData<Resource<Boolean>> addFeedback2(String token, int feedbackType, Long userId, String info, String phone){
        // Passes the arguments straight to the repository and does not touch dataResult.
        return mPersonRepository.addPersonFeedback3(token,feedbackType,userId,info,phone);
    }

    public MutableLiveData<Object> getDataResult() {
        return dataResult;
    }
}
