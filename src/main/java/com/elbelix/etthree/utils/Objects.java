/*
 * Null-safe equality, used to post a value to a SingleLiveEvent only when it differs from the
 * current one, so equal values cause no repeat post.
 */
package com.elbelix.etthree.utils;

import com.elbelix.etthree.etmedia.SingleLiveEvent;

public class Objects {
    public static boolean equals(Object a, Object b) {
        if (a == null)
            return b == null;
        else if (b == null) {
            return false;
        }
        return a.equals(b);
    }

    public static void setValue(SingleLiveEvent<Boolean> event, Boolean value) {
        boolean ret = Objects.equals(event.getValue(), value);
        if (!ret)
            event.postValue(value);
    }
}
