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

    /**
     * @return false when the device has no echo canceller
     */
    public boolean setAEC(boolean enable) {
        if (!AcousticEchoCanceler.isAvailable()) {
            shouldEnableAec = false;
            return false;
        }
        shouldEnableAec = enable;
        return true;
    }

    /**
     * @return false when the device has no noise suppressor
     */
    public boolean setNS(boolean enable) {
        if (!NoiseSuppressor.isAvailable()) {
            shouldEnableNs = false;
            return false;
        }
        shouldEnableNs = enable;
        return true;
    }

    /**
     * Attaches the effects to the audio session and switches each one on or off as asked. Any
     * effects attached before are released first.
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

    private void release() {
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
