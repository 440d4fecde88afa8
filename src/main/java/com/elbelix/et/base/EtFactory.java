/*
 * Starts the EtMediaRoom activity from the given context and hands it the ClassInfo as a
 * Parcelable extra under the key "classInfo".
 */
package com.elbelix.et.base;

import android.content.Context;
import android.content.Intent;

import com.elbelix.et.bean.ClassInfo;
import com.elbelix.et.etmedia.EtMediaRoom;

public class EtFactory {
    public static void go(Context activity, ClassInfo classInfo){
        Intent intent = new Intent(activity, EtMediaRoom.class);
        intent.putExtra("classInfo", classInfo);
        activity.startActivity(intent);
    }
}
