/*
 * Opens the EtMediaRoom screen for a course by packing the given ClassInfo into an Intent under
 * the key "classInfo" and starting it.
 */
package com.elbelix.etthree.base;

import android.content.Context;
import android.content.Intent;

import com.elbelix.etthree.bean.ClassInfo;
import com.elbelix.etthree.etmedia.EtMediaRoom;

/**
 * 控制类,明确功能视图跳转操作
 */

public class EtFactory {

    //教室
    public static void go(Context context, ClassInfo classInfo) {

        Intent intent = new Intent(context, EtMediaRoom.class);
        intent.putExtra("classInfo", classInfo);
        context.startActivity(intent);
    }
}
