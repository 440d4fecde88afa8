/*
 * Holds the string keys under which JSON text and video, audio and log data are stored and looked
 * up.
 */
package com.elbelix.etthree.etmedia.constant;

/**
 * Description: 存储Parcelable用到的key值
 */
public class KeyManager {
    public static final String KEY_JSON_STRING = "json_string";
    public static final String KEY_DATA_VIDEO = "data_video";
    public static final String KEY_DATA_AUDIO = "data_audio";
    public static final String KEY_DATA_LOG = "data_log";
}
