/*
 * Reads and writes string and boolean values in two SharedPreferences stores: the app's default
 * preferences and a private file named person_info. The person helpers store the signed-in user's
 * fields under keys such as person.token, person.loginName and person.userId. All writes use
 * apply(), which saves in the background, and every string read returns an empty string instead of
 * null when a key is missing.
 */
package com.elbelix.etthree.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

public class PreferenceHelper {

    public static void saveValue(Context context, String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getValue(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns an empty string when the key is absent; a non-string value stored under the key
        // throws ClassCastException.
        return prefs.getString(key, "");
    }


    public static Boolean getBooleanValue(Context context, String key, boolean defaultVstr) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, defaultVstr);
    }


    /**
     * Only the keys in saveMap are written; keys already stored in person_info but not in the map
     * are kept.
     */
    public static void savePerson(Context context, Map<String, String> saveMap) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("person_info", Activity
                .MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = mySharedPreferences.edit();

        for (String p : saveMap.keySet()) {
            editor.putString(p, saveMap.get(p));
        }
        //提交当前数据
        editor.apply();
    }

    /**
     * Reads from the full map returned by getAll and casts the value, so a non-string stored under
     * the key throws ClassCastException.
     */
    public static String readPerson(Context context, String key) {
        Map<String, String> map = new HashMap<>();
        SharedPreferences mySharedPreferences = context.getSharedPreferences("person_info", Activity
                .MODE_PRIVATE);
        String info;
        Map<String, ?> allTable = mySharedPreferences.getAll();
        info = (String) allTable.get(key);
        return info == null ? "" : info;
    }

    /**
     * Removes every key in person_info, including token, login name and user id.
     */
    public static void clearPersonInfo(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("person_info", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.clear();
        //提交当前数据
        editor.apply();
    }


    public static String getPersonToken(Context context) {
        return readPerson(context, "person.token");
    }


    public static String getLoginName(Context context) {
        return readPerson(context, "person.loginName");
    }

    /**
     * A missing id gives 0L; a stored value that is not a number makes Long.valueOf throw
     * NumberFormatException.
     */
    public static Long getPersonId(Context context) {
        String id = readPerson(context, "person.userId");
        if ("".equals(id)) {
            return 0L;
        } else {
            return Long.valueOf(id);
        }
    }


    /**
     * Reads the plain username key from person_info, not one of the person. keys.
     */
    public static String getPrefUserName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("person_info", Activity
                .MODE_PRIVATE);
        return sharedPreferences.getString("username", "");
    }

    /**
     * Same lookup as readPerson, but on the default preferences rather than person_info.
     */
    public static String read(Context context, String key) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences (context);
        Map<String, String> map = new HashMap<>();
        String info;
        Map<String, ?> allTable = defaultSharedPreferences.getAll();
        info = (String) allTable.get(key);
        return info == null ? "" : info;
    }
}
