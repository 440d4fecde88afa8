/*
 * Captures microphone audio as 16 kHz mono 16-bit PCM through an AudioRecord and hands it out in a
 * shared ShortBuffer. Calls must come in this order: setAEC, then InitRecording, then
 * StartRecording, then repeated RecordAudioData, then StopRecording, which releases everything.
 * InitRecording uses the voice-communication source with WebRTC echo cancelling and noise
 * suppression when AEC is enabled, and the plain mic otherwise. RecordAudioData and StopRecording
 * share a ReentrantLock, so the recorder cannot be released while a read is using it.
 * RecordRunnable offers a second read path, driven by the running and recording flags.
 */
package com.elbelix.etthree.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.os.Process;

import com.elbelix.etthree.etmedia.fragment.EtMediajni;
import com.galdetec.welvitra.utils.log.EtLog;

import java.nio.ShortBuffer;
import java.util.concurrent.locks.ReentrantLock;

public class AudioInputInterface {
    private Context m_AudioRecordContent;

    /**
     * Output buffer of 3840 shorts, handed to callers by getAudioRecordBuffer; RecordAudioData
     * rewinds it and refills it from the temp array on every call.
     */
    private ShortBuffer m_AudioRecordBuffer;

    /**
     * Scratch array that AudioRecord.read writes into before the samples are copied to the
     * ShortBuffer.
     */
    private short[] m_TempAudioRecordBuffer;

    final String _LogTag = "AudioInputInterface";
    private AudioRecord m_AudioRecordInterface = null;

    /**
     * Held by RecordAudioData and StopRecording, so a read never runs against a recorder that is
     * being stopped and released.
     */
    private final ReentrantLock m_AudioRecordLock = new ReentrantLock();

    /**
     * Set back to true by every StopRecording and cleared by the first RecordAudioData after it.
     */
    private boolean m_DoAudioRecordInit = true;
    private boolean m_IsRecording = false;

    /**
     * Never assigned in this class, so it stays 0 and is what InitRecording and RecordAudioData
     * return for success.
     */
    private int m_BufferRecordSamples = 0;

    private AudioInterfaceParameter m_AudioInputParameter;

    private AcousticEchoCanceler m_AEC = null;
    private WebRtcAudioEffects m_Effects = null;

    private boolean m_UseBuiltInAEC = false;

    private Thread m_Thread = null;

    /**
     * Loop condition of RecordRunnable; DestroyRecordThread clears it so the loop ends.
     */
    private boolean m_IsRuning = false;

    /**
     * Only InitRecording reads this, so setAEC must be called before it to choose the recorder
     * source.
     */
    private boolean useAEC = false;

    public void setAEC(boolean enable) {
        useAEC = enable;
    }

    @SuppressLint("NewApi")
    private static boolean RunningOnJellyBeanOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Built-in echo cancelling needs API 16 (Jelly Bean) or later; below that, false is returned
     * without asking AcousticEchoCanceler.
     */
    public static boolean BuiltInAECIsAvailable() {

        if (!RunningOnJellyBeanOrHigher()) {
            return false;
        }

        return AcousticEchoCanceler.isAvailable();
    }

    /**
     * Returns 0 on success and -1 when the API level is below Jelly Bean or setEnabled fails; the
     * flag is stored even when m_AEC is null, in which case nothing else happens.
     */
    @SuppressLint("NewApi")
    private int EnableBuiltInAEC(boolean enable) {
        DoLog("EnableBuiltInAEC(" + enable + ')');
        if (!RunningOnJellyBeanOrHigher()) {
            return -1;
        }

        // Store the AEC state.
        m_UseBuiltInAEC = enable;

        // Set AEC state if AEC has already been created.
        if (m_AEC != null) {
            int ret = m_AEC.setEnabled(enable);
            if (ret != AudioEffect.SUCCESS) {
                DoLogError("AcousticEchoCanceler.setEnabled failed");
                return -1;
            }

            DoLog("AcousticEchoCanceler.getEnabled: "
                    + m_AEC.getEnabled());
        }
        return 0;
    }

    public AudioInputInterface() {
    }


    /**
     * Returns 0 (m_BufferRecordSamples) on success and -1 on failure; failure leaves
     * m_AudioRecordInterface null, so StartRecording and getRecordState also report -1.
     */
    public int InitRecording(AudioInterfaceParameter parameter) {
        try {
            m_AudioRecordBuffer = ShortBuffer.allocate(3840);
        } catch (Exception e) {
            EtLog.e("audio record ", e.getMessage());
            return -1;
        }

        // Same 3840-short size as the output buffer, so copying the whole array into it fits
        // exactly.
        m_TempAudioRecordBuffer = new short[3840];

        if (useAEC) {
            EtMediajni.getInstance().EtLog("===开启回音消除===");
            m_Effects = WebRtcAudioEffects.create();
            // The last argument is the recorder's internal buffer in bytes: 3840 bytes / 2 bytes
            // per 16-bit sample = 1920 samples, which at 16000 Hz is 120 ms of audio.
            m_AudioRecordInterface = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 3840);
            // When create gives null, recording goes on with the voice-communication source but
            // without the extra effects.
            if (m_Effects != null) {
                m_Effects.setAEC(true);
                m_Effects.setNS(true);
                // Effects attach to the recorder's audio session id, so they can only be enabled
                // after the AudioRecord exists.
                m_Effects.enable(m_AudioRecordInterface.getAudioSessionId());
            }
        } else {
            EtMediajni.getInstance().EtLog("===未开启回音消除===");
            m_AudioRecordInterface = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 3840);
        }

        // A recorder that is not initialized cannot record, so it and any effects are released and
        // cleared here rather than left for StopRecording.
        if (m_AudioRecordInterface.getState() != AudioRecord.STATE_INITIALIZED) {
            DoLog("Record not Initialized");
            if (m_Effects != null) {
                m_Effects.release();
                m_Effects = null;
            }
            m_AudioRecordInterface.release();
            m_AudioRecordInterface = null;
            return -1;
        }

        return m_BufferRecordSamples;
    }

    /**
     * Returns -1 without a recorder. Returns 0 when the recording state is neither RECORDING nor
     * STOPPED, or the last read count is not positive. Otherwise returns the AudioRecord state
     * itself (RECORDSTATE_STOPPED 1 or RECORDSTATE_RECORDING 3). Before the first RecordAudioData,
     * readBytes is 0, so a fresh recorder reports 0.
     */
    public int getRecordState() {
        boolean hasRecordingError = false;
        if (m_AudioRecordInterface == null) {
            return -1;
        }
        //检查是否在录音
        if (m_AudioRecordInterface.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING
                && m_AudioRecordInterface.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
            EtLog.e("", "audioRecord.getRecordingState(): " + m_AudioRecordInterface.getRecordingState());
            hasRecordingError = true;
        }
        int readSize = getReadBytes();
        if (readSize == AudioRecord.ERROR_INVALID_OPERATION || readSize <= 0) {

            EtLog.e("m_AudioRecordInterface", "readSize illegal : " + readSize);
            hasRecordingError = true;
        }

        if (hasRecordingError) {
            return 0;
        }
        return m_AudioRecordInterface.getRecordingState();
    }

    /**
     * Ends any earlier record thread through DestroyRecordThread, then sets the running flag and
     * creates a new thread over RecordRunnable.
     */
    private boolean StartRecordThread() {
        DestroyRecordThread();

        m_IsRuning = true;

        if (m_Thread == null) {
            m_Thread = new Thread(RecordRunnable);
        }

        return true;
    }

    /**
     * Clearing m_IsRuning first lets the loop exit on its own; a thread still RUNNABLE gets 500 ms
     * before it is interrupted. Every path, including the finally block, leaves m_Thread null and
     * returns true.
     */
    private boolean DestroyRecordThread() {
        try {
            m_IsRuning = false;
            if ((m_Thread != null) && (m_Thread.getState() == Thread.State.RUNNABLE)) {
                try {
                    Thread.sleep(500);
                    m_Thread.interrupt();
                } catch (Exception ex) {
                    m_Thread = null;
                    return true;
                }
            }
            m_Thread = null;
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        } finally {
            m_Thread = null;
        }
    }

    /**
     * Needs a successful InitRecording; returns -1 when there is no initialized recorder or
     * startRecording throws, and 0 once recording has begun.
     */
    public int StartRecording() {
        if (m_AudioRecordInterface == null || m_AudioRecordInterface.getState() != AudioRecord.STATE_INITIALIZED)
            return -1;
        DoLog("StartRecording");
        try {
            m_AudioRecordInterface.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            DestroyRecordThread();
            return -1;
        }
        // Lets RecordRunnable start reading.
        m_IsRecording = true;

        return 0;

    }

    /**
     * Runs under the shared lock, so it waits for any RecordAudioData in progress. If stop throws,
     * -1 is returned with the recorder and effects still held and m_IsRecording left true; the
     * finally block still resets m_DoAudioRecordInit and unlocks.
     */
    public int StopRecording() {
        DoLog("StopRecording");
        m_AudioRecordLock.lock();
        try {
            if (m_AudioRecordInterface != null) {
                if (m_AudioRecordInterface.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    try {
                        m_AudioRecordInterface.stop();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        return -1;
                    }
                }

                if (m_AEC != null) {
                    m_AEC.release();
                    m_AEC = null;
                }
                if (m_Effects != null) {
                    m_Effects.release();
                    m_Effects = null;
                }

                // Releasing and nulling the recorder makes later RecordAudioData calls return -2
                // and getRecordState return -1 until InitRecording runs again.
                m_AudioRecordInterface.release();
                m_AudioRecordInterface = null;
            }
        } finally {
            // Ensure we always unlock, both for success, exception or error
            // return.
            m_DoAudioRecordInit = true;
            m_AudioRecordLock.unlock();
        }
        m_IsRecording = false;
        return 0;

    }

    /**
     * buffersize counts shorts and must not exceed the 3840-short arrays. Returns 0 after a full
     * read, -1 after a short read, -2 when no recorder exists, and 0 as well if an exception is
     * caught. For example, buffersize 320 (20 ms at 16 kHz) with read returning 320 gives 0, and
     * getReadBytes then gives 320.
     */
    public int RecordAudioData(int buffersize) {
        m_AudioRecordLock.lock();
        try {
            if (m_AudioRecordInterface != null) {
                if (m_DoAudioRecordInit) {
                    m_DoAudioRecordInit = false;
                }
                // Rewinding to position 0 is needed because the put below advances the position by
                // 3840 on each call; without it the second put would overflow the buffer.
                m_AudioRecordBuffer.rewind();
                //Get Buffer
                readBytes = m_AudioRecordInterface.read(
                        m_TempAudioRecordBuffer, 0, buffersize);
                // The whole 3840-short temp array is copied, not just readBytes shorts, so the
                // buffer ends at full position and entries past the read count hold earlier data.
                m_AudioRecordBuffer.put(m_TempAudioRecordBuffer);


                if (readBytes != buffersize) {
                    return -1;
                }

                return m_BufferRecordSamples;
            }
        } catch (Exception e) {
            DoLogError("RecordAudio try failed: " + e.getMessage());
            return m_BufferRecordSamples;
        } finally {
            // Ensure we always unlock, both for success, exception or error
            // return.
            m_AudioRecordLock.unlock();
        }

        return -2;
    }

    /**
     * The same buffer object is returned every time; after each RecordAudioData its position sits
     * at capacity, so relative gets need a rewind first.
     */
    public ShortBuffer getAudioRecordBuffer() {
        return m_AudioRecordBuffer;
    }

    /**
     * Returns the count from the last read call, in shorts, or a negative AudioRecord error code;
     * it is read without taking the lock.
     */
    public int getReadBytes() {
        return readBytes;
    }

    int readBytes = 0;

    private void DoLog(String format) {
        EtLog.d(_LogTag, format);
    }

    private void DoLogError(String format) {
        EtLog.e(_LogTag, format);
    }

    /**
     * Raises itself to urgent-audio priority, then loops while m_IsRuning and reads only while
     * m_IsRecording. Each pass reads as many shorts as the ShortBuffer has room for. The block
     * size in bytes is samples × channels × bits/8, for example 320 × 1 × (16/8) = 640. The buffer
     * is rewound when its position equals that value and a callback is set.
     */
    Runnable RecordRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                while (m_IsRuning) {
                    if (m_IsRecording) {
                        int sampleCount = m_AudioInputParameter
                                .getiSampleCount();
                        int sampleBytes = sampleCount
                                * (m_AudioInputParameter
                                .getiChannelDescribe() * (m_AudioInputParameter
                                .getiBitsPerSampleDescribe() / 8));
                        int shorts = m_AudioRecordBuffer.capacity()
                                - m_AudioRecordBuffer.position();
                        int readShorts = m_AudioRecordInterface.read(
                                m_TempAudioRecordBuffer, 0, shorts);
                        m_AudioRecordBuffer.put(m_TempAudioRecordBuffer,
                                m_AudioRecordBuffer.position(), readShorts);
                        if (m_AudioRecordBuffer.position() == sampleBytes) {
                            if (m_AudioInputParameter
                                    .getCbAudioInputCallback() != null) {
                                m_AudioRecordBuffer.rewind();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
