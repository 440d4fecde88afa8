/*
 * Null-aware equality: two nulls are equal, one null is not, and otherwise obj1.equals(obj2)
 * decides.
 */
package com.galdetec.welvitra.utils;

public class Objects {
    public static boolean equals(Object obj1, Object obj2) {
        if (obj1 == null) {
            return obj2 == null;
        } else if (obj2 == null) {
            return false;
        }
        return obj1.equals(obj2);
    }
}
