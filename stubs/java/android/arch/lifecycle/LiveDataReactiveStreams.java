/*
 * Stand-in for android.arch.lifecycle:reactivestreams (android.arch.lifecycle.LiveDataReactiveStreams),
 * written from the project's callers; it is not the library's code.
 */
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Adapts a Reactive Streams Publisher to LiveData.
 */
public final class LiveDataReactiveStreams {

    private LiveDataReactiveStreams() {
    }

    /**
     * A LiveData that subscribes to the publisher each time it becomes active (has an active
     * observer) and cancels that subscription when it becomes inactive. Every item is posted as
     * the LiveData's value. Errors are not LiveData values: an onError is rethrown on the main
     * thread, so publishers must handle their errors upstream.
     */
    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {

        private static final Subscription CANCELLED = new Subscription() {
            @Override
            public void request(long n) {
            }

            @Override
            public void cancel() {
            }
        };

        private final Publisher<T> mPublisher;
        /** The subscriber of the current active period, if any. */
        private final AtomicReference<LiveDataSubscriber> mCurrent = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            mPublisher = publisher;
        }

        @Override
        protected void onActive() {
            LiveDataSubscriber subscriber = new LiveDataSubscriber();
            mCurrent.set(subscriber);
            mPublisher.subscribe(subscriber);
        }

        @Override
        protected void onInactive() {
            LiveDataSubscriber subscriber = mCurrent.getAndSet(null);
            if (subscriber != null) {
                subscriber.cancel();
            }
        }

        /** Holds its Subscription, or CANCELLED once cancelled. */
        private final class LiveDataSubscriber extends AtomicReference<Subscription>
                implements Subscriber<T> {

            @Override
            public void onSubscribe(Subscription s) {
                if (compareAndSet(null, s)) {
                    s.request(Long.MAX_VALUE);
                } else {
                    s.cancel();
                }
            }

            @Override
            public void onNext(T item) {
                if (mCurrent.get() == this) {
                    postValue(item);
                }
            }

            @Override
            public void onError(final Throwable error) {
                mCurrent.compareAndSet(this, null);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        throw new RuntimeException("LiveData does not take errors; "
                                + "handle them in the publisher", error);
                    }
                });
            }

            @Override
            public void onComplete() {
                mCurrent.compareAndSet(this, null);
            }

            void cancel() {
                Subscription s = getAndSet(CANCELLED);
                if (s != null && s != CANCELLED) {
                    s.cancel();
                }
            }
        }
    }
}
