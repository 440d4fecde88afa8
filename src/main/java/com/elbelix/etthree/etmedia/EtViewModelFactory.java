/*
 * A process-wide ViewModel factory that builds EtViewModle, MaterialViewModle, WordViewModle and
 * VideoViewModle, passing each the Application it holds. The single instance is created lazily
 * under a class lock, and destroyInstance clears it for tests.
 */
package com.elbelix.etthree.etmedia;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.VisibleForTesting;

/**
 * ViewModel构造工厂
 */
public class EtViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @SuppressLint("StaticFieldLeak")
    private static volatile EtViewModelFactory INSTANCE;

    private final Application mApplication;

    /**
     * Double-checked locking on the volatile field; only the first caller's Application is kept,
     * and later arguments are ignored.
     */
    public static EtViewModelFactory getInstance(Application application) {

        if (INSTANCE == null) {
            synchronized (EtViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EtViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    @VisibleForTesting
    public static void destroyInstance() {
        INSTANCE = null;
    }

    private EtViewModelFactory(Application application) {
        mApplication = application;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // isAssignableFrom matches when the requested class is the listed class or a supertype of
        // it, so checks run in order; a request for ViewModel itself yields an EtViewModle.
        if (modelClass.isAssignableFrom(EtViewModle.class)) {
            return (T) new EtViewModle(mApplication);
        }else if (modelClass.isAssignableFrom(MaterialViewModle.class)) {
            return (T) new MaterialViewModle(mApplication);
        }else if (modelClass.isAssignableFrom(WordViewModle.class)) {
            return (T) new WordViewModle(mApplication);
        }else if (modelClass.isAssignableFrom(VideoViewModle.class)) {
            return (T) new VideoViewModle(mApplication);
        }

        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
