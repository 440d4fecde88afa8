/*
 * Holds audio format and callback settings as plain mutable fields with getters and setters and no
 * checks, so the ints stay 0 and the objects stay null until set. AudioInputInterface's record
 * loop reads the channel count, bits per sample, sample count and callback from it to size a block
 * as samples × channels × bits/8.
 */
package com.elbelix.etthree.audio;

public class AudioInterfaceParameter {
    private int iChannelDescribe;

    public int getiChannelDescribe() {
        return iChannelDescribe;
    }

    public void setiChannelDescribe(int iChannelDescribe) {
        this.iChannelDescribe = iChannelDescribe;
    }

    /**
     * The block-size formula divides this by 8 in integer arithmetic, so only multiples of 8 give
     * an exact byte size; for example, 12 bits yields 1 byte per sample.
     */
    public int getiBitsPerSampleDescribe() {
        return iBitsPerSampleDescribe;
    }

    public void setiBitsPerSampleDescribe(int iBitsPerSampleDescribe) {
        this.iBitsPerSampleDescribe = iBitsPerSampleDescribe;
    }

    public int getiSamplesPerSec() {
        return iSamplesPerSec;
    }

    public void setiSamplesPerSec(int iSamplesPerSec) {
        this.iSamplesPerSec = iSamplesPerSec;
    }

    public int getiSampleCount() {
        return iSampleCount;
    }

    public void setiSampleCount(int iSampleCount) {
        this.iSampleCount = iSampleCount;
    }

    public Object getpParentObject() {
        return pParentObject;
    }

    public void setpParentObject(Object pParentObject) {
        this.pParentObject = pParentObject;
    }

    public Object getpUserObject() {
        return pUserObject;
    }

    public void setpUserObject(Object pUserObject) {
        this.pUserObject = pUserObject;
    }

    public Object getCbAudioInputCallback() {
        return cbAudioInputCallback;
    }

    public void setCbAudioInputCallback(Object cbAudioInputCallback) {
        this.cbAudioInputCallback = cbAudioInputCallback;
    }

    private int iBitsPerSampleDescribe;
    private int iSamplesPerSec;
    private int iSampleCount;
    private Object pParentObject;
    private Object pUserObject;
    /**
     * Typed as Object; the shown record loop only checks it against null before rewinding the
     * buffer.
     */
    private Object cbAudioInputCallback;
}
