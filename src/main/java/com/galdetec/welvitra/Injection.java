/*
 * Builds the app's repositories and view models from their parts. Each provide method pairs a
 * local data source, made from the application context, with a remote data source and hands both
 * to the repository's getInstance. The obtain methods fetch view models through the shared
 * ViewModelFactory, scoped to the given activity. Callers only pass a context or activity and
 * never build data sources themselves.
 */
package com.galdetec.welvitra;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.galdetec.welvitra.data.source.httpremote.ClassRankRemoteDataSource;
import com.galdetec.welvitra.data.source.httpremote.ClassRemoteDataSource;
import com.galdetec.welvitra.data.source.httpremote.OrderRemoteDataSource;
import com.galdetec.welvitra.data.source.httpremote.PersonRemoteDataSource;
import com.galdetec.welvitra.data.source.local.ClassLocalDataSource;
import com.galdetec.welvitra.data.source.local.ClassRankLocalDataSource;
import com.galdetec.welvitra.data.source.local.OrderLocalDataSource;
import com.galdetec.welvitra.data.source.local.MessageBeanLocalDataSource;
import com.galdetec.welvitra.data.source.local.PersonLocalDataSource;
import com.galdetec.welvitra.data.source.repository.ClassRankRepository;
import com.galdetec.welvitra.data.source.repository.ClassRepository;
import com.galdetec.welvitra.data.source.repository.OrderRepository;
import com.galdetec.welvitra.data.source.repository.PersonRepository;
import com.galdetec.welvitra.data.viewmodle.ClassRankViewModle;
import com.galdetec.welvitra.data.viewmodle.ClassViewModle;
import com.galdetec.welvitra.data.viewmodle.OrderViewModle;
import com.galdetec.welvitra.data.viewmodle.PersonalViewModle;

public class Injection {

    public static PersonRepository providePersonRepository(@NonNull Context context) {
        // Data sources get the application context, not the caller's context, so they do not hold
        // on to an activity that may be destroyed.
        PersonRepository repository = PersonRepository.getInstance(PersonLocalDataSource.getInstance(context.getApplicationContext()),
                PersonRemoteDataSource.getInstance());
        // the class messages' local table (showPersonMessage2 reads and writes it)
        repository.setMessageBeanLocalDataSource(MessageBeanLocalDataSource.getInstance(context.getApplicationContext()));
        return repository;
    }

    public static OrderRepository provideOrderRepository(@NonNull Context context) {
        // Same local-plus-remote pairing as for persons, with no extra source attached.
        return OrderRepository.getInstance(OrderLocalDataSource.getInstance(context.getApplicationContext()),
                OrderRemoteDataSource.getInstance());
    }

    public static ClassRepository provideClassRepository(@NonNull Context context) {
        // Course data uses the same pairing of local and remote sources.
        return ClassRepository.getInstance(ClassLocalDataSource.getInstance(context.getApplicationContext()),
                ClassRemoteDataSource.getInstance());
    }

    public static ClassRankRepository provideClassRankRepository(@NonNull Context context) {
        // Rank data uses the same pairing of local and remote sources.
        return ClassRankRepository.getInstance(ClassRankLocalDataSource.getInstance(context.getApplicationContext()),
                ClassRankRemoteDataSource.getInstance());
    }

    public static PersonalViewModle obtainPersonViewModle(FragmentActivity activity) {
        // getInstance keeps the first application it receives, so the argument here only matters
        // on the first call in the process.
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        // ViewModelProviders stores the result in the activity's view model store, so repeated
        // calls from the same activity return one object while that store lives; the factory is
        // used only the first time.
        return ViewModelProviders.of(activity, factory).get(PersonalViewModle.class);
    }

    public static OrderViewModle obtainOrderViewModle(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(OrderViewModle.class);
    }

    public static ClassViewModle obtainClassViewModle(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(ClassViewModle.class);
    }

    public static ClassRankViewModle obtainClassRankViewModle(FragmentActivity activity) {
        ViewModelFactory factory = ViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders.of(activity, factory).get(ClassRankViewModle.class);
    }
}
