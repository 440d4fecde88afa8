/*
 * Collects string keys in one place: the name of a preference store, plus keys for the stored
 * login name, user id, token, audio switch, abroad switch and username.
 */
package com.elbelix.etthree.contant;

public class Constants {
    public static final String KEY_PERSON_LOGINNAME = "person.loginName";
    public static final String KEY_PERSON_USERID = "person.userId";
    public static final String KEY_PERSON_TOKEN = "person.token";
    public static final String KEY_AUDIO_SWITCH = "audio_switch";
    public static final String KEY_ABROAD_SWITCH = "abroad_switch";
    public static final String PREFERENCE_PERSON_INFO = "person_info";
    // 用户数据
    public static final String PREF_USERNAME = "username";
}
