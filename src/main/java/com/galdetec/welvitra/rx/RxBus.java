package com.galdetec.welvitra.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus on RxJava 1. Subscribers pick events by class; the emission runs on the
 * thread that posts, so subscribers switch threads themselves where they touch views.
 */
public class RxBus {

    private static volatile RxBus INSTANCE;

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (INSTANCE == null) {
            synchronized (RxBus.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RxBus();
                }
            }
        }
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events of the given class (and its subclasses) posted after subscribing.
     */
    public <T> Observable<T> tObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * Drops this bus. Current subscribers get nothing more; the next getInstance() starts a new bus.
     */
    public void reset() {
        synchronized (RxBus.class) {
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }
}
