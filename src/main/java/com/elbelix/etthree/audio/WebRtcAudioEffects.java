package com.elbelix.etthree.audio;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.util.Log;

/**
 * The platform's echo canceller and noise suppressor on a recorder's audio session. Ask for the
 * effects with setAEC/setNS, then attach them with enable(sessionId).
 */
public class WebRtcAudioEffects {
    private static final String TAG = "WebRtcAudioEffects";

    private boolean shouldEnableAec = false;
    private boolean shouldEnableNs = false;

    private AcousticEchoCanceler aec = null;
    private NoiseSuppressor ns = null;

    /**
     * Null when the device has neither effect.
     */
    public static WebRtcAudioEffects create() {
        if (!AcousticEchoCanceler.isAvailable() && !NoiseSuppressor.isAvailable()) {
            Log.w(TAG, "no platform AEC or NS");
            return null;
        }
        return new WebRtcAudioEffects();
    }

    private WebRtcAudioEffects() {
    }

    public void setAEC(boolean enable) {
        shouldEnableAec = enable;
    }

    public void setNS(boolean enable) {
        shouldEnableNs = enable;
    }

    /**
     * Attaches the effects the device has to the audio session and switches each one on or off
     * as asked.
     */
    public void enable(int audioSession) {
        release();
        if (AcousticEchoCanceler.isAvailable()) {
            aec = AcousticEchoCanceler.create(audioSession);
            if (aec != null) {
                int result = aec.setEnabled(shouldEnableAec);
                Log.d(TAG, "AEC " + shouldEnableAec + " result=" + result);
            }
        }
        if (NoiseSuppressor.isAvailable()) {
            ns = NoiseSuppressor.create(audioSession);
            if (ns != null) {
                int result = ns.setEnabled(shouldEnableNs);
                Log.d(TAG, "NS " + shouldEnableNs + " result=" + result);
            }
        }
    }

    /**
     * Releases the effects that enable attached. The owner keeps this object while the recorder
     * runs and calls this when it releases the recorder.
     */
    public void release() {
        if (aec != null) {
            aec.release();
            aec = null;
        }
        if (ns != null) {
            ns.release();
            ns = null;
        }
    }
}
