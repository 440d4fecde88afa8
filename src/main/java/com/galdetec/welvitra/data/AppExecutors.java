package com.galdetec.welvitra.data;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executors the repositories hand to NetworkBoundResource: one thread for database writes,
 * and the main thread for LiveData values.
 */
public class AppExecutors {

    private final Executor diskIO;
    private final Executor mainThread;

    public AppExecutors() {
        diskIO = Executors.newSingleThreadExecutor();
        mainThread = new MainThreadExecutor();
    }

    /**
     * A single thread, so saves run one after another in the order they were handed in.
     */
    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            mainThreadHandler.post(command);
        }
    }
}
