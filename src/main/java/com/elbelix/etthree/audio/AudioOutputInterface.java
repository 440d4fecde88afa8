/*
 * Plays raw PCM audio through a streaming AudioTrack fed from three equal-size byte buffers.
 * InitPlayback checks channel count and bit depth, sizes the buffers and builds the track.
 * StartPlayback starts a background thread and then the track. StopPlayback joins the thread
 * before releasing the track, so InitPlayback has to run again before the next StartPlayback.
 * Write, IsWriteAvailable and the thread share the buffers under the object's monitor. Separate
 * helpers switch speaker or earpiece routing and read or set the music stream volume.
 */
package com.elbelix.etthree.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import com.galdetec.welvitra.utils.log.EtLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class AudioOutputInterface {

    final String logTag = "AudioOutputInterface";

    /**
     * Despite the name, this holds a stream type, STREAM_MUSIC, used for the volume calls; the
     * track is also created on STREAM_MUSIC.
     */
    public static final int AUDIO_MODE = AudioManager.STREAM_MUSIC;

    // Java AudioTrack  object
    private AudioTrack m_AudioTrackInterface = null;
    private Context m_AudioTrackContext;
    private AudioManager m_AudioTrackManager;
    private AudioInterfaceParameter m_AudioOutputParameter;
    /**
     * Three buffers of the same capacity, filled by Write in order and drained by the play thread
     * in order; mBuffer1 to mBuffer3 and m_AudioTrackBuffer are references to the list's entries,
     * not copies.
     */
    private ArrayList<ByteBuffer> mBufferArrayList= new ArrayList<ByteBuffer>(3);
    private ByteBuffer mBuffer1;
    private ByteBuffer mBuffer2;
    private ByteBuffer mBuffer3;
    private ByteBuffer m_AudioTrackBuffer;
    /**
     * Scratch array the play thread copies into, so AudioTrack.write runs outside the monitor and
     * Write is not blocked during playback; its size equals each buffer's capacity, so the copy
     * always fits.
     */
    private byte[] m_TempAudioTrackBuffer;
    // Lock
    private final ReentrantLock m_AudioTrackLock = new ReentrantLock();

    private boolean m_DoAudioTrackInit = true;
    private boolean m_IsPlaying = false;
    private int m_BufferPlaySamples = 0;
    private int m_PlayPosition = 0;
    private Thread m_Thread = null;
    private boolean m_IsRuning = false;

    // 播放线程：把已写入数据的缓冲区依次写入AudioTrack
    Runnable PlayRunnable = new Runnable() {
        @Override
        public void run() {
            // Urgent-audio priority keeps this write loop from being starved by other threads,
            // which would let the track run dry.
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            // Runs until DestroyPlayThread clears m_IsRuning; while m_IsPlaying is false the
            // thread only sleeps, so it can be started before the track begins playing.
            while (m_IsRuning){
                try {
                    if (m_IsPlaying){
                        for(int i=0;i< mBufferArrayList.size();i++){
                            ByteBuffer mBuffer=mBufferArrayList.get(i);
                            // A buffer's position is the number of bytes waiting to be played.
                            // Position 0 means empty, so untouched buffers are skipped. The bytes
                            // are copied out under the lock Write() takes, and rewinding sets the
                            // position back to 0, which marks the buffer free for Write().
                            int length;
                            synchronized (AudioOutputInterface.this) {
                                length = mBuffer.position();
                                System.arraycopy(mBuffer.array(), 0, m_TempAudioTrackBuffer, 0, length);
                                mBuffer.rewind();
                            }
                            // Empty buffers are skipped. In MODE_STREAM the write call blocks
                            // until the track has room, which paces this loop to the playback
                            // rate.
                            if(length!=0){
                                m_AudioTrackInterface.write(m_TempAudioTrackBuffer, 0, length);
                            }
                        }
                    }
                    // The 1 ms pause keeps the loop from spinning when nothing is queued and lets
                    // DestroyPlayThread's join return within about one pass.
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public AudioOutputInterface(){
    }

    /**
     * Returns -1 for a channel count other than 1 or 2, a bit depth other than 8 or 16, or a track
     * that cannot be built. Otherwise it returns the maximum music-stream volume when an
     * AudioManager is available, or 0 when none is.
     */
    public int InitPlayback(AudioInterfaceParameter audioOutputParameter)
    {
        //保存参数，内部调用
        m_AudioOutputParameter=audioOutputParameter;
        //正常/对方声道（2声道和1声道）
        int channel = 0;
        switch (m_AudioOutputParameter.getiChannelDescribe())
        {
            // mono  单声道
            case 1:
                channel = AudioFormat.CHANNEL_OUT_MONO;
                break;
            // stereo  双声道
            case 2:
                channel = AudioFormat.CHANNEL_OUT_STEREO;
                break;
            default:
                DoLogError("Unknown channel");
                return -1;
        }
        //采样分辨率（8bit和16bit）判断
        int bitsPerSample = 0;
        switch (m_AudioOutputParameter.getiBitsPerSampleDescribe())
        {
            case 8:
                bitsPerSample = AudioFormat.ENCODING_PCM_8BIT;
                break;
            case 16:
                bitsPerSample = AudioFormat.ENCODING_PCM_16BIT;
                break;
            default:
                DoLogError("Unknown BitsPerSample");
                return -1;
        }

        //关闭正在使用的track 资源
        if (m_AudioTrackInterface!=null){
            m_AudioTrackInterface.release();
            m_AudioTrackInterface = null;
        }
        //采样个数
        int iSamplesCount = m_AudioOutputParameter.getiSampleCount();
        // Bytes per buffer = samples × channels × bytes per sample; 1024 samples of 16-bit stereo
        // give 1024 × 2 × 2 = 4096, and 8-bit mono gives 1024 × 1 × 1 = 1024.
        int iBytesPerBuffer = iSamplesCount *  (m_AudioOutputParameter.getiChannelDescribe() *  (m_AudioOutputParameter.getiBitsPerSampleDescribe() / 8));
        //申请实际使用空间
        m_AudioTrackBuffer  = ByteBuffer.allocate(iBytesPerBuffer);
        m_TempAudioTrackBuffer = new byte[iBytesPerBuffer];
        mBufferArrayList.clear();
        mBufferArrayList.add(m_AudioTrackBuffer);
        mBufferArrayList.add(ByteBuffer.allocate(iBytesPerBuffer));
        mBufferArrayList.add(ByteBuffer.allocate(iBytesPerBuffer));
        mBuffer1=mBufferArrayList.get(0);
        mBuffer2=mBufferArrayList.get(1);
        mBuffer3=mBufferArrayList.get(2);

        // 播放实例創建
        try
        {
        	/*
                mode参数，有MODE_STATIC和MODE_STREAM两种分类。 
                    STREAM的意思是由用户在应用程序通过write方式把数据一次一次得写到audiotrack中。 
                而STATIC的意思是一开始创建的时候，就把音频数据放到一个固定的buffer，然后直接传给audiotrack。
        	 */
            m_AudioTrackInterface  = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    m_AudioOutputParameter.getiSamplesPerSec(),
                    channel,
                    bitsPerSample,
                    iBytesPerBuffer,
                    AudioTrack.MODE_STREAM	//mode参数，有MODE_STATIC和MODE_STREAM两种分类。
                    );
        }
        catch (Exception e)
        {
        	// Parameters AudioTrack rejects make its constructor throw; the message is logged and
        	// -1 returned.
        	DoLog(e.getMessage());
            return -1;
        }

        // A constructed track can still fail to get its native resources, which shows only as a
        // state other than STATE_INITIALIZED.
        if (m_AudioTrackInterface.getState() != AudioTrack.STATE_INITIALIZED)
        {

            return -1;
        }

        // Return maximum volume level.  返回最大音量等级
        if (m_AudioTrackManager == null && m_AudioTrackContext != null)
        {
            m_AudioTrackManager = (AudioManager) m_AudioTrackContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (m_AudioTrackManager == null)
        {
            return 0;
        }
        return m_AudioTrackManager.getStreamMaxVolume(AUDIO_MODE);
    }

    /**
     * 开启播放线程
     * @return
     */
    private boolean StartPlayThread(){
        // DestroyPlayThread clears m_IsRuning, so it must run before the flag is set, or the new
        // thread would leave its loop at once.
        DestroyPlayThread();
        m_IsRuning = true;
        if (m_Thread == null)
        {
            m_Thread = new Thread(PlayRunnable);
            m_Thread.start();
        }
        return true;
    }

    /**
     * 关闭播放线程
     * @return
     */
    private boolean DestroyPlayThread(){
        // Always returns true. If join is interrupted, the thread reference is dropped without
        // waiting for the loop to end.
        try
        {
            // Exit play thread
            m_IsRuning = false;

            // Wait until thread dies
            if (m_Thread != null) {
                try {
                    m_Thread.join();
                } catch (Exception e) {
                    m_Thread = null;
                    return true;
                }
            }

            m_Thread = null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            m_Thread = null;
        }
        return true;
    }

    /**
     * Synchronized on the same monitor as Write and the play thread's copy, so it never sees a
     * buffer halfway through being filled or drained.
     */
    public synchronized boolean IsWriteAvailable(){
        // True while at least one buffer is empty, that is, played or never written.
        boolean result=mBuffer1.position()==0||
                mBuffer2.position()==0||
                mBuffer3.position()==0;
        return result;
    }

    // 将数据写入第一个空的缓冲区，由播放线程送入AudioTrack
    public synchronized boolean Write(byte[] Buffer, int IBufferLen)
    {
        // Needs InitPlayback to have run, since the buffers are made there. IBufferLen must not
        // exceed the per-buffer size, or put throws BufferOverflowException. A non-positive length
        // returns false. When no buffer is empty, nothing is stored and true is still returned, so
        // IsWriteAvailable is what tells whether data will be queued.
        if(IBufferLen<=0){
            return false;
        }
        // A buffer takes one chunk at a time: after put, its position is nonzero, so later writes
        // go to the next buffer until the play thread rewinds it.
        if(mBuffer1.position()==0){
            mBuffer1.put(Buffer,0,IBufferLen);
        }
        else{
            if(mBuffer2.position()==0){
                mBuffer2.put(Buffer,0,IBufferLen);
            }
            else{
                if(mBuffer3.position()==0){
                    mBuffer3.put(Buffer,0,IBufferLen);
                }
            }
        }
        return true;
    }

    /**
     * Does nothing and returns -1 unless InitPlayback produced an initialized track that
     * StopPlayback has not released.
     */
    public int StartPlayback(){
        if((m_AudioTrackInterface != null) && (m_AudioTrackInterface.getState() == AudioTrack.STATE_INITIALIZED))
        {
            // Start play thread
            StartPlayThread();

            // Start to audio track
            try {
                // The thread is already running but idle; m_IsPlaying is set only after play()
                // succeeds, so bytes are written only to a playing track. If play() throws, the
                // thread is joined again and -1 returned.
                m_AudioTrackInterface.play();
            } catch (Exception e) {
                e.printStackTrace();
                DestroyPlayThread();
                return -1;
            }
            m_IsPlaying = true;
            return 0;
        }
        return -1;
    }

    /**
     * 停止播放
     * @return
     */
    public int StopPlayback() {

        m_AudioTrackLock.lock();
        // Joining the thread before touching the track keeps the loop from writing into a track
        // that is being stopped or released.
        try {

            // 关闭播放线程
            DestroyPlayThread();

            // Stop and destroy the AudioTrack object
            if (m_AudioTrackInterface != null) {
                // stop and flush are called only on a playing track; a paused or stopped one is
                // released directly.
                if (m_AudioTrackInterface.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    try {
                        m_AudioTrackInterface.stop();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        // On this path the finally block still unlocks, but the track is neither
                        // flushed nor released and m_IsPlaying is left as it was.
                        return -1;
                    }

                    // Flush the buffers
                    m_AudioTrackInterface.flush();
                }

                // frees the resource
                m_AudioTrackInterface.release();
                // With the reference null, StartPlayback returns -1 until InitPlayback builds a
                // new track.
                m_AudioTrackInterface = null;
            }
        } finally {
            // Ensure we always unlock, both for success, exception or error return.
            m_DoAudioTrackInit = true;
            m_AudioTrackLock.unlock();
        }
        //当前停止播放，不在进行播放的标志量
        m_IsPlaying = false;
        return 0;
    }
    // 选择正常模式还是通话模式
    public void setAudioMode(Context context,int mode){
        // 只接受AudioManager.MODE_NORMAL(打开扬声器) 和
        // AudioManager.MODE_IN_COMMUNICATION(关闭扬声器)
        if(mode!=AudioManager.MODE_NORMAL&&mode!=AudioManager.MODE_IN_COMMUNICATION)
            return;
        //获取系统当前的AudioManager
        if (m_AudioTrackManager == null) {
            m_AudioTrackManager = (AudioManager) context.getSystemService(
                    Context.AUDIO_SERVICE);
        }

        if(mode==AudioManager.MODE_NORMAL)
            m_AudioTrackManager.setSpeakerphoneOn(true);
        else if(mode==AudioManager.MODE_IN_COMMUNICATION)
            m_AudioTrackManager.setSpeakerphoneOn(false);
        m_AudioTrackManager.setMode(mode);
    }

    /**
     * Returns -1 when no AudioManager can be obtained. On API levels 3 and 4, routing uses the
     * audio mode alone: MODE_NORMAL for the loudspeaker and MODE_IN_CALL for the earpiece. On
     * later levels the speakerphone flag does it.
     */
    private int SetPlayoutSpeaker(boolean loudspeakerOn) {
        // create audio manager if needed
        if (m_AudioTrackManager == null && m_AudioTrackContext != null) {
            m_AudioTrackManager = (AudioManager) m_AudioTrackContext.getSystemService(
                    Context.AUDIO_SERVICE);
        }
        if (m_AudioTrackManager == null) {
            DoLogError("Could not change audio routing - no audio manager");
            return -1;
        }
        int apiLevel = android.os.Build.VERSION.SDK_INT;
        if ((3 == apiLevel || 4 == apiLevel)) {
            if (loudspeakerOn) {
                // route audio to back speaker
                m_AudioTrackManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                // route audio to earpiece
                m_AudioTrackManager.setMode(AudioManager.MODE_IN_CALL);
            }
        } else {
            if ((Build.BRAND.equals("Samsung") || Build.BRAND.equals("samsung")) &&
                    (5 == apiLevel || 6 == apiLevel || 7 == apiLevel)) {
                // Samsung devices on these API levels need the audio mode
                // switched together with the speakerphone setting.
                if (loudspeakerOn) {
                    // route audio to back speaker
                    m_AudioTrackManager.setMode(AudioManager.MODE_IN_CALL);
                    // The order depends on the direction: the mode goes to MODE_IN_CALL before the
                    // speaker is switched on, and back to MODE_NORMAL only after it is switched
                    // off.
                    m_AudioTrackManager.setSpeakerphoneOn(loudspeakerOn);
                } else {
                    // route audio to earpiece
                    m_AudioTrackManager.setSpeakerphoneOn(loudspeakerOn);
                    m_AudioTrackManager.setMode(AudioManager.MODE_NORMAL);
                }
            } else {
                // Default audio routing
                m_AudioTrackManager.setSpeakerphoneOn(loudspeakerOn);
            }
        }
        return 0;
    }

    /**
     * Passes level straight to setStreamVolume with no flags, so no volume UI appears; level
     * should lie between 0 and the maximum InitPlayback returns. Returns 0 when applied and -1
     * without an AudioManager.
     */
    private int SetPlayoutVolume(int level) {

        // create audio manager if needed
        if (m_AudioTrackManager == null && m_AudioTrackContext != null) {
            m_AudioTrackManager = (AudioManager) m_AudioTrackContext.getSystemService(
                    Context.AUDIO_SERVICE);
        }

        int retVal = -1;

        if (m_AudioTrackManager != null) {
            m_AudioTrackManager.setStreamVolume(AUDIO_MODE, level, 0);
            retVal = 0;
        }

        return retVal;
    }

    private int GetPlayoutVolume() {

        // create audio manager if needed
        if (m_AudioTrackManager == null && m_AudioTrackContext != null) {
            m_AudioTrackManager = (AudioManager) m_AudioTrackContext.getSystemService(
                    Context.AUDIO_SERVICE);
        }

        int level = -1;

        if (m_AudioTrackManager != null) {
            level = m_AudioTrackManager.getStreamVolume(AUDIO_MODE);
        }

        return level;
    }

    private void DoLog(String msg)
    {
        EtLog.d(logTag,msg);
    }

    private void DoLogError(String error)
    {
        EtLog.e(logTag,error);
    }
}
