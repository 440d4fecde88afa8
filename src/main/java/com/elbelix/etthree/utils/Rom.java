package com.elbelix.etthree.utils;

import android.os.Build;

/**
 * Tells the phone maker's system, for the brands whose permission checks differ.
 */
public class Rom {

    public static boolean isVivo() {
        return check("vivo");
    }

    public static boolean isMeizu() {
        return check("meizu");
    }

    private static boolean check(String brand) {
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }
}
