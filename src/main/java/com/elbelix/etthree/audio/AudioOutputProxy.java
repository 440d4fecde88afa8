package com.elbelix.etthree.audio;

/**
 * The native core's audio player: it plays PCM through an AudioOutputInterface. With echo
 * cancellation the call stream never goes fully silent, so the room mutes the proxy itself when
 * the volume is turned down to 0; muted, the proxy writes silence of the same length.
 */
public class AudioOutputProxy {

    private final boolean useAEC;
    private final AudioOutputInterface output = new AudioOutputInterface();
    private volatile boolean speakerMute = false;
    private byte[] silence = new byte[0];

    public AudioOutputProxy(boolean useAEC) {
        this.useAEC = useAEC;
    }

    public void setSpeakerMute(boolean mute) {
        speakerMute = mute;
    }

    public int InitPlayback(AudioInterfaceParameter parameter) {
        return output.InitPlayback(parameter);
    }

    public boolean IsWriteAvailable() {
        return output.IsWriteAvailable();
    }

    public boolean Write(byte[] buffer, int bufferLen) {
        if (useAEC && speakerMute && bufferLen > 0) {
            if (silence.length < bufferLen) {
                silence = new byte[bufferLen];
            }
            return output.Write(silence, bufferLen);
        }
        return output.Write(buffer, bufferLen);
    }

    public int StartPlayback() {
        return output.StartPlayback();
    }

    public int StopPlayback() {
        return output.StopPlayback();
    }
}
