/*
 * Holds a single lazily created EtMediajni and declares the native methods the Java side calls.
 * They cover core creation and release, view-model and window registration, HTTP, FTP and message
 * bodies, pen and material events, recording, audio and logging.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.content.Context;

import com.elbelix.etthree.bean.Person;

public class EtMediajni {

    private static EtMediajni instance;

    /**
     * Private, so getInstance is the only way to get an object.
     */
    private EtMediajni() {

    }

    public native void createMaterialViewModle(Object materialViewModle);

    public native boolean setAutomaticVideoTag(String userId, long courseId, boolean automaticTag);

    public native boolean getAutomaticVideoTag(String userId, long courseId);

    public native void createWordViewModle(Object wordViewModle);

    public native void audioClear();

    public native void etcore_interface_et_CreateWindow(Context context);

    /**
     * The first call creates the object and later calls return the same one.
     */
    public static EtMediajni getInstance() {
        if (instance == null) {
            instance = new EtMediajni();
        }
        return instance;
    }

    public native void createETCore(String serverurl, int serverport, Person self, long courseId, int handid, String validateCode, int isTaped);

    public native void createEtTab(Object etTab);

    public native void http_interface(Object body);

    public native void http_interface_download(Object body);

    public native void ftp_interface(Object body);

    public native void msg_interface_create_window(Object message);

    public native void msg_interface_send_text();

    public native void msg_interface_send_picture();

    public native void msg_interface_realease();

    /**
     * EtMaterialFragment sends 0 on down, 2 on move and 1 on up, all in bitmap pixels, and sends 0
     * at (-1,-1) when a touch leaves the image with no stroke open.
     */
    public native void pen_interface_et_event(int eventType, float x, float y);

    /**
     * Called from EtMaterialFragment.onDestroy, followed by material_interface_realease.
     */
    public native void pen_interface_realease();

    public native void material_interface_realease();

    public native void recordEvent(int etr_status);

    public native void sendRecordProgress(int time)
    ;

    public native void etcore_release();

    public native void selfTestDone();

    public native void volumeChangeEvent(int volume);

    public native void noticeCrash(int crashCode);

    public native void confirmClassing(int selfUid);

    public native void exhibit_switch_page(int pageNumber);

    public native void EtLog(String log);

    public native void initLog(String logPath);

    public native void eventBridgeToNative(String detail);

    public native void audio_interface_event_down();

    public native void audio_interface_event_up();

    public static final int BUTTON_TEXT_SEND = 3;
}
