/*
 * Holds the audio format and the caller objects that AudioInputInterface reads. InitRecording
 * accepts only 1 or 2 channels and 8 or 16 bits. It sizes its buffers as iSampleCount × channels ×
 * bits/8 shorts, which must come to between 1 and 10000, and passes iSamplesPerSec to the
 * recorder.
 */
package com.elbelix.et.audio;

/*
音频设置参数
 */
public class AudioInterfaceParameter {
	private int iChannelDescribe;
	private int iBitsPerSampleDescribe;
	private int iSamplesPerSec;
	private int iSampleCount;

	private Object pParentObject;
	private Object pUserObject;
	/**
	 * The recording loop only checks this for null: when it is set, a full buffer is rewound.
	 */
	private Object cbAudioInputCallback;

	public AudioInterfaceParameter() {
		
	}

	public int getiChannelDescribe() {
		return iChannelDescribe;
	}

	public void setiChannelDescribe(int iChannelDescribe) {
		this.iChannelDescribe = iChannelDescribe;
	}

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

}
