/*
 * Declares four distinct string constants used as shared key names.
 */
package com.elbelix.et.etmedia.constant;

public class KeyManager {
    public static final String KEY_DATA_AUDIO = "data_audio";
    public static final String KEY_DATA_VIDEO = "data_video";
    public static final String KEY_DATA_LOG = "data_log";
    public static final String KEY_JSON_STRING = "json_string";
}
