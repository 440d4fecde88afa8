package com.galdetec.welvitra.data.source.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.LiveDataReactiveStreams;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.galdetec.welvitra.data.AppExecutors;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.rx.DataBean;
import com.elbelix.etthree.utils.Objects;

import io.reactivex.Flowable;

/**
 * presents a resource that can be fetched from the network and stored in the database.
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
    /**
     * Single LiveData handed to callers. Every state (loading, success, error) is pushed here.
     */
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    private final AppExecutors appExecutors;

    /**
     * localBound true reads the database first and may then fetch. false skips loadFromDb entirely
     * and only asks the server.
     */
    NetworkBoundResource(AppExecutors appExecutors, boolean localBound) {
        this.appExecutors = appExecutors;
        // first it just sends resource Loading value and calls loadFromDb() to get the existing cached data
        // from the database
        result.setValue(Resource.loading(null));
        if (localBound) {
            LiveData<ResultType> dbSource = LiveDataReactiveStreams.fromPublisher(loadFromDb());
            result.addSource(dbSource, data -> {
                // call removeSource immediately to avoid live data future calls,
                // such as subsequent database updates affecting this stopped live data.
                result.removeSource(dbSource);
                // first start with calling shouldFetch(data) method
                if (shouldFetch(data)) {
                    // If it turns true, it fetches the result from network by calling fetchFromNetwork(dbSource).
                    // During the network request, it will dispatch Loading bound to the database value so that
                    // your UI can display both database and loading states.
                    fetchFromNetwork(dbSource);
                } else {
                    // When no fetch is needed, the database source is re-attached so later
                    // database changes keep arriving as success.
                    result.addSource(dbSource, newData -> {
                        setValue(Resource.success(newData));
                    });
                }
            });
        } else {
            // Loading(null) is already set above, so observers see loading before the server
            // answers.
            requestToServer();
        }
    }

    /**
     * A value equal to the current one is dropped, so observers are not re-notified with the same
     * state. It must run on the main thread because LiveData.setValue requires it.
     */
    @MainThread
    private void setValue(Resource<ResultType> newValue) {
        if (!Objects.equals(result.getValue(), newValue)) {
            result.setValue(newValue);
        }
    }

    /**
     * One-shot: the source is removed on its first emission, so later emissions from the same
     * Flowable are ignored.
     */
    private void requestToServer() {
        LiveData<DataBean<RequestType>> apiResponse = LiveDataReactiveStreams.fromPublisher(createCall());

        result.addSource(apiResponse, new Observer<DataBean<RequestType>>() {
            @Override
            public void onChanged(@Nullable DataBean<RequestType> response) {
                result.removeSource(apiResponse);

                // Status 1 is treated as success; any other status becomes an error with null
                // data.
                if (response.status == 1) {
                    ResultType resultType = toResultType(processResponse(response));
                    setValue(Resource.success(resultType));
                } else {
                    onFetchFailed();
                    // errorCode in server may error_code or errorCode
                    String errorCode = response.error_code;
                    if (errorCode == null) {
                        errorCode = response.errorCode;
                    }

                    // The error carries the code from whichever of the two fields was present, or
                    // null if both were missing.
                    setValue(Resource.error(errorCode, null));
                }
            }
        });
    }

    // fetch data from network
    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        LiveData<DataBean<RequestType>> apiResponse = LiveDataReactiveStreams.fromPublisher(createCall());
        // we re-attach dbSource as a new source,
        // it will dispatch its latest value quickly
        result.addSource(dbSource, newData -> setValue(Resource.loading(newData)));
        // The first server response ends loading. Both sources are dropped so a late database
        // value cannot overwrite the final state.
        result.addSource(apiResponse, new Observer<DataBean<RequestType>>() {

            @Override
            public void onChanged(@Nullable DataBean<RequestType> response) {
                result.removeSource(apiResponse);
                result.removeSource(dbSource);
                if (response.status == 1) {
                    // Saving runs on the disk executor. Success is posted back to the main thread
                    // because setValue must run there.
                    appExecutors.diskIO().execute(() -> {
                        saveCallResult(processResponse(response));
                        // processResponse is called a second time here. With the default
                        // implementation, both calls return the same data field.
                        ResultType resultType = toResultType(processResponse(response));
                        appExecutors.mainThread().execute(() ->
                                setValue(Resource.success(resultType))
                        );
                    });
                } else {
                    onFetchFailed();
                    // errorCode in server may error_code or errorCode
                    String errorCode = response.error_code;
                    if (errorCode == null) {
                        errorCode = response.errorCode;
                    }

                    setValue(Resource.error(errorCode, null));
                }
            }
        });
    }

    protected abstract Flowable<ResultType> loadFromDb();

    @MainThread
    protected abstract boolean shouldFetch(@Nullable ResultType data);

    protected abstract Flowable<DataBean<RequestType>> createCall();

    protected void onFetchFailed() {
    }

    protected abstract void saveCallResult(@NonNull RequestType item);

    public LiveData<Resource<ResultType>> asLiveData() {
        return result;
    }

    /**
     * Unwraps the server envelope. By default it returns the data field as is.
     */
    @WorkerThread
    protected RequestType processResponse(DataBean<RequestType> response) {
        return response.data;
    }

    protected abstract ResultType toResultType(RequestType response);
}
