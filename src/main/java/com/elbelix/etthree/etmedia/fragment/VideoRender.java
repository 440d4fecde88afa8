/*
 * A lazily created singleton whose methods, apart from getInstance, are all native: view setup, GL
 * init and render, capture, playback and sending local video frames. The Java side keeps no state
 * beyond the instance.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.support.v4.app.Fragment;

public class VideoRender {
    private static VideoRender instance ;

    /**
     * 作用: 视频的渲染
     */
    private VideoRender(){

    }

    public static VideoRender getInstance(){
        // Created on the first call and returned again on later ones.
        if (instance == null)
            instance = new VideoRender();
        return instance;
    }

    public native void initRemoteViewObject(Fragment fragment);

    public native void initViewObject(Fragment fragment);

    public native boolean glInit(Object view, int screenWidth, int screenHeight, int render);

    public native void glRender(int render);

    public native boolean nativeStartCapture();

    public native boolean nativeStopCapture();

    public native boolean nativeStartPlayback();

    public native boolean nativeStopPlayback();

    public native void sendLocalVideoData(byte[] data, int width, int height, int degree, int x, int y, int w,
                                          int h);

}
