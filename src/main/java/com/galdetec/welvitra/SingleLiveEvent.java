package com.galdetec.welvitra;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A LiveData for one-off events (show a message, open a page, a result of a request). Each value
 * set or posted after an observer was added reaches that observer once: a value is not replayed to
 * an observer added later, nor again when the observer's screen comes back to the foreground.
 * The app's view models and the classroom's (com.elbelix.etthree) use this one class.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /** Counts the values set so far; an observer gets a value only if it has not seen its number. */
    private int version;

    private final Map<Observer<T>, EventObserver> observers = new ConcurrentHashMap<>();

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        EventObserver wrapper = new EventObserver(observer, version);
        observers.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<T> observer) {
        EventObserver wrapper = observers.remove(observer);
        if (wrapper == null) {
            // LiveData itself removes by the wrapper (owner destroyed, removeObservers).
            for (Iterator<EventObserver> it = observers.values().iterator(); it.hasNext(); ) {
                if (it.next() == observer) {
                    it.remove();
                }
            }
            super.removeObserver(observer);
        } else {
            super.removeObserver(wrapper);
        }
    }

    /**
     * postValue ends here as well, on the main thread.
     */
    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        version++;
        super.setValue(value);
    }

    private class EventObserver implements Observer<T> {
        private final Observer<T> observer;
        private int seenVersion;

        EventObserver(Observer<T> observer, int seenVersion) {
            this.observer = observer;
            this.seenVersion = seenVersion;
        }

        @Override
        public void onChanged(@Nullable T t) {
            if (seenVersion < version) {
                seenVersion = version;
                observer.onChanged(t);
            }
        }
    }
}
