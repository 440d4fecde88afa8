/*
 * Mutable holder for video sampling settings: width, height, frame rate and two integer fields,
 * usr and videoCaptureCallback. Each one is 0 until its setter is called, and toString prints all
 * five.
 */
package com.elbelix.etthree.bean.vm;

public class VideoSampleParam {
    private int mWidth;
    private int mHeight;
    private int mFps;
    private int usr;

    /**
     * Held as a plain int rather than as a callback object, so only a number is carried here.
     */
    private int videoCaptureCallback;

    public int getmWidth() {
        return mWidth;
    }

    /**
     * The setters do no range checks, so any int, including 0 or a negative value, is stored as
     * given.
     */
    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public int getmFps() {
        return mFps;
    }

    public void setmFps(int mFps) {
        this.mFps = mFps;
    }

    public int getUsr() {
        return usr;
    }

    public void setUsr(int usr) {
        this.usr = usr;
    }

    public int getVideoCaptureCallback() {
        return videoCaptureCallback;
    }

    public void setVideoCaptureCallback(int videoCaptureCallback) {
        this.videoCaptureCallback = videoCaptureCallback;
    }

    @Override
    public String toString() {
        return "VideoSampleParam{" +
                "mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mFps=" + mFps +
                ", usr=" + usr +
                ", videoCaptureCallback=" + videoCaptureCallback +
                '}';
    }
}
