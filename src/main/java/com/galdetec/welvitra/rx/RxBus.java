package com.galdetec.welvitra.rx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

    /**
     * The last sticky event of each class, kept until removeStickyEvent or reset.
     */
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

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
     * Keeps the event until removeStickyEvent, then posts it like post().
     */
    public void postSticky(Object event) {
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    public <T> T removeStickyEvent(Class<T> eventType) {
        return eventType.cast(stickyEvents.remove(eventType));
    }

    /**
     * Drops the sticky events and this bus. Current subscribers get nothing more; the next
     * getInstance() starts a new bus.
     */
    public void reset() {
        stickyEvents.clear();
        synchronized (RxBus.class) {
            if (INSTANCE == this) {
                INSTANCE = null;
            }
        }
    }
}
