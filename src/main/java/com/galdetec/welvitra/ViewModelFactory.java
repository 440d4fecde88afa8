/*
 * Creates the app's view models, passing each the application. One shared factory is built lazily
 * by getInstance, and ViewModelProviders calls create with the requested class. The branch that
 * matches picks the type to construct, and unknown classes throw.
 */
package com.galdetec.welvitra;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.VisibleForTesting;

import com.galdetec.welvitra.data.viewmodle.ClassRankViewModle;
import com.galdetec.welvitra.data.viewmodle.ClassViewModle;
import com.galdetec.welvitra.data.viewmodle.OrderViewModle;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;
import com.galdetec.welvitra.main.EViewModle;
import com.galdetec.welvitra.my.feedback.FeedbackViewModle;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @SuppressLint("StaticFieldLeak")
    private static volatile ViewModelFactory INSTANCE;

    private final Application mApplication;

    public static ViewModelFactory getInstance(Application application) {
        // The first check skips locking once the factory exists; the second one, inside the lock,
        // stops two threads that both saw null from each building one.
        if (INSTANCE == null){
            synchronized (ViewModelFactory.class){
                if (INSTANCE == null){
                    INSTANCE = new ViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    @VisibleForTesting
    public static void destroyInstance(){
        // After this the next getInstance builds a new factory with whatever application it is
        // given.
        INSTANCE = null;
    }

    private ViewModelFactory(Application application){
        mApplication = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when the listed class equals the requested class or extends it,
        // so branches are tried in order and the first match wins.
        if (modelClass.isAssignableFrom(FeedbackViewModle.class)) {
            return (T) new FeedbackViewModle(mApplication);
        } else if (modelClass.isAssignableFrom(PersonalViewModle.class)) {
            return (T) new PersonalViewModle(mApplication);
        } else if (modelClass.isAssignableFrom(EViewModle.class)) {
            return (T) new EViewModle(mApplication);
        } else if (modelClass.isAssignableFrom(OrderViewModle.class)) {
            return (T) new OrderViewModle(mApplication);
        } else if (modelClass.isAssignableFrom(ClassViewModle.class)) {
            return (T) new ClassViewModle(mApplication);
        } else if (modelClass.isAssignableFrom(ClassRankViewModle.class)) {
            return (T) new ClassRankViewModle(mApplication);
        }
        // Reached for any class not matched above, so a view model added elsewhere needs its own
        // branch here before it can be obtained.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
