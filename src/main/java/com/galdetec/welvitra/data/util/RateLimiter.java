package com.galdetec.welvitra.data.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Decides per key whether data should be fetched again: yes the first time, then no until the
 * timeout has passed since the last fetch it allowed.
 */
public class RateLimiter<KEY> {
    private final Map<KEY, Long> timestamps = new HashMap<>();
    private final long timeout;

    public RateLimiter(int timeout, TimeUnit timeUnit) {
        this.timeout = timeUnit.toMillis(timeout);
    }

    /**
     * True for an unknown key or once the timeout is over; a true answer starts a new window.
     */
    public synchronized boolean shouldFetch(KEY key) {
        Long lastFetched = timestamps.get(key);
        long now = now();
        if (lastFetched == null || now - lastFetched > timeout) {
            timestamps.put(key, now);
            return true;
        }
        return false;
    }

    /**
     * Forgets the key, so its next shouldFetch is true.
     */
    public synchronized void reset(KEY key) {
        timestamps.remove(key);
    }

    private long now() {
        return SystemClock.uptimeMillis();
    }
}
