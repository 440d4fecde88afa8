package com.elbelix.etthree.etmedia;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * A LiveData for one-off events: each value set after an observer was registered reaches that
 * observer once. A value is not replayed to an observer registered later, nor again when the
 * observer's lifecycle becomes active once more; only a value set while nobody observed goes to
 * the next observer (ShowMaterialFragment sets the page text, then opens PhotoViewFragment,
 * which observes it).
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final Map<Observer<T>, PendingObserver> observers = new HashMap<>();
    private boolean unclaimed;

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        PendingObserver wrapper = new PendingObserver(observer);
        wrapper.pending = unclaimed;
        unclaimed = false;
        observers.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<T> observer) {
        PendingObserver wrapper = observers.remove(observer);
        if (wrapper == null) {
            observers.values().remove(observer);
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    /**
     * postValue ends here on the main thread as well, so every new value marks all observers.
     */
    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        unclaimed = !hasObservers();
        for (PendingObserver wrapper : observers.values()) {
            wrapper.pending = true;
        }
        super.setValue(value);
    }

    private class PendingObserver implements Observer<T> {
        private final Observer<T> observer;
        private boolean pending;

        PendingObserver(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(@Nullable T t) {
            if (pending) {
                pending = false;
                observer.onChanged(t);
            }
        }
    }
}
