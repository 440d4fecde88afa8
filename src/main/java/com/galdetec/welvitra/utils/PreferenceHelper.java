/*
 * Wraps Android SharedPreferences in static helpers over two stores: the default preference file,
 * used by the generic save, get and read methods, and a private file named "person_info", used by
 * the person methods. Every write opens an editor, puts its values and calls apply(), so the
 * change shows in memory at once while the disk write runs in the background. Reads fall back to a
 * caller default or to an empty string when a key is missing.
 */
package com.galdetec.welvitra.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

public class PreferenceHelper {

    /**
     * The flag is stored as the string "1", so it must be read back with getValue(context, key) or
     * read, not as an int or boolean.
     */
    public static void markFirstKnow(Context context){
        saveValue(context, "first_know", "1");
    }

    public static void saveValue(Context context,String key,String value){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);

        editor.apply();
    }

    public static void saveValue(Context context,String key,int value){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);

        editor.apply();
    }

    public static void saveBooleanValue(Context context,String key,boolean value){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);

        editor.apply();
    }

    public static String getValue(Context context,String key){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getString(key,"");
    }

    public static int getValue(Context context,String key,int defValue){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getInt(key,defValue);
    }

    public static Boolean getBooleanValue(Context context,String key,boolean defValue){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean(key,defValue);
    }

    /**
     * Each map entry overwrites its key in "person_info"; keys not in the map keep their old
     * values, so replacing a whole record needs clearPersonInfo first.
     */
    public static void savePerson(Context context, Map<String, String> map) {
        SharedPreferences settings = context.getSharedPreferences("person_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        for (String key : map.keySet()) {
            editor.putString(key, map.get(key));
        }
        editor.apply();
    }

    public static String readPerson(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("person_info", Context.MODE_PRIVATE);
        Map<String, String> map = new HashMap<>();
        // A missing key gives null and becomes ""; the cast assumes values under person keys were
        // written as strings, as savePerson does.
        map = (Map<String, String>) settings.getAll();

        Object objRet = map.get(key);

        if (objRet == null) {
            return "";
        } else {
            return (String) objRet;
        }
    }

    /**
     * Removes every entry in "person_info", including "username", and leaves the default
     * preferences untouched.
     */
    public static void clearPersonInfo(Context context) {
        SharedPreferences settings = context.getSharedPreferences("person_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();
    }

    public static String getPersonToken(Context context) {
        return readPerson(context, "person.token");
    }
    public static String getPersonOldToken(Context context) {
        return readPerson(context, "person.oldtoken");
    }
    public static String getLoginName(Context context) {
        return readPerson(context, "person.loginName");
    }
    public static String getLoginPw(Context context) {
        return readPerson(context, "person.loginPw");
    }
    /**
     * A missing or empty id gives 0; otherwise the text is parsed as a decimal long, e.g. "42"
     * gives 42L.
     */
    public static Long getPersonId(Context context) {
        String strId = PreferenceHelper.readPerson(context, "person.userId");
        {
            if ("".equals(strId)) {
                return 0L;
            } else {
                return Long.valueOf(strId);
            }
        }
    }

    /**
     * Reads the bare key "username" from "person_info", without the "person." prefix the other
     * person getters use.
     */
    public static String getPrefUserName(Context context){
        SharedPreferences settings = context.getSharedPreferences("person_info", Context.MODE_PRIVATE);
        return settings.getString("username","");
    }

    /**
     * Same lookup as readPerson but on the default preferences, so it finds strings written by
     * saveValue(context, key, String), such as "first_know".
     */
    public static String read(Context context, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        Map<String, String> map = new HashMap<>();
        map = (Map<String, String>) settings.getAll();

        Object objRet = map.get(key);

        if (objRet == null) {
            return "";
        } else {
            return (String) objRet;
        }
    }
}
