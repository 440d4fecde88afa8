/*
 * Wraps an Android AudioRecord for voice-communication capture, with an optional built-in echo
 * canceler (AEC). InitRecording checks the parameters and sizes a ShortBuffer and a temp array
 * from them, then creates the recorder and attaches the AEC. StartRecording starts capture.
 * RecordAudioData reads one block into the temp array under m_AudioRecordLock and copies it into
 * the buffer that getAudioRecordBuffer exposes. StopRecording takes the same lock, then stops and
 * releases the recorder and AEC, so InitRecording must run again before the next start.
 */
package com.elbelix.et.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.os.Build;

import com.elbelix.et.utils.EtLog;

import java.nio.ShortBuffer;
import java.util.concurrent.locks.ReentrantLock;

/*
 audio input function interface
音频输入类
提供了录制， 是否开始录制，启停AEC回声消除
 */
public class AudioInputInterface {
	// 音频数据参数
	private AudioInterfaceParameter m_AudioInputParameter;
	/**
	 * Allocated by InitRecording with the same length as m_TempAudioRecordBuffer and filled from
	 * it on each read.
	 */
	private ShortBuffer m_AudioRecordBuffer;
	// 暂时存放音频数据的 buffer --- 数组
	private short[] m_TempAudioRecordBuffer;
	private Context m_AudioRecordContent;
	// 设备硬件音频录制接口类
	private AudioRecord m_AudioRecordInterface = null;
	/**
	 * Keeps RecordAudioData and StopRecording apart, so a read never runs while the recorder is
	 * being released.
	 */
	final private ReentrantLock m_AudioRecordLock = new ReentrantLock();
	// 设备硬件音频录制初始化状态
	private boolean m_DoAudioRecordInit = true;
	// 标示当前是否正在录制中
	private boolean m_IsRecording = false;
	/**
	 * Returned on success by InitRecording and RecordAudioData; nothing in this class assigns it,
	 * so callers get 0 for success.
	 */
	private int m_BufferRecordSamples = 0;
	//AEC回声消除
	private AcousticEchoCanceler m_AEC = null;
	//AEC回声消除开关，默认不开启
	private boolean m_UseBuiltInAEC = false;

	/**
	 * Created by StartRecordThread around RecordRunnable and set to null by DestroyRecordThread.
	 */
	private Thread m_Thread = null;
	// 线程运行开关
	private boolean m_IsRuning = false;

	final String _LogTag = "AudioInputInterface";

	public AudioInputInterface() {

	}

	// Returns true if the device supports Android 4.1 (API Level 16) or higher.
	private static boolean RunningOnJellyBeanOrHigher() {
		return Build.VERSION.SDK_INT >= 16;
	}
	//安卓在4.1以上可以扩展视频会议效果,返回 true or false
	public static boolean BuiltInAECIsAvailable() {
		// AcousticEchoCanceler был добавлен в API level 16 (Android 4.1)
		if (!RunningOnJellyBeanOrHigher())
			return false;

		return AcousticEchoCanceler.isAvailable();
	}

	/**
	 * Stores the flag and switches an existing AEC. Returns -1 below API 16 or when setEnabled
	 * fails, otherwise 0, which includes the case where no AEC has been created yet.
	 */
	private int EnableBuiltInAEC(boolean enable) {
		DoLog("EnableBuiltInAEC(" + enable + ')');

		// AcousticEchoCanceler был добавлен в API level 16 (Android 4.1)
		if (!RunningOnJellyBeanOrHigher())
			return -1;

		m_UseBuiltInAEC = enable;
		// 回音消除是否可用
		if (m_AEC != null) {
			if (m_AEC.setEnabled(enable) != AudioEffect.SUCCESS) {
				DoLogError("AcousticEchoCanceler.setEnabled failed");
				return -1;
			}
			DoLog("AcousticEchoCanceler.getEnabled: " + m_AEC.getEnabled());
		}

		return 0;
	}

	/*
	  音频录制初始化
	  参数：音频参数
		返回值：成功返回 m_BufferRecordSamples，失败返回 -1
	  */
	public int InitRecording(AudioInterfaceParameter iParam) {
		int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
		int audioChannel;
		// 获取音频信息
		m_AudioInputParameter = iParam;
		//声道编号检测
		switch (m_AudioInputParameter.getiChannelDescribe()) {
			case 1:
				audioChannel = AudioFormat.CHANNEL_IN_MONO;
				break;
			case 2:
				audioChannel = AudioFormat.CHANNEL_IN_STEREO;
				break;
			default:
				DoLogError("Unknown channel");
				return -1;
		}
		//每个声音样本中的样本数检查
		int audioFormat;
		switch (m_AudioInputParameter.getiBitsPerSampleDescribe()) {
			case 8:
				audioFormat = AudioFormat.ENCODING_PCM_8BIT;
				break;
			case 16:
				audioFormat = AudioFormat.ENCODING_PCM_16BIT;
				break;
			default:
				DoLogError("Unknown BitsPerSample");
				return -1;
		}
		// Releases any earlier recorder and AEC, but only after the format checks pass. An unknown
		// channel or bit count therefore leaves them in place, even though m_AudioInputParameter
		// has already been replaced.
		if (m_AEC != null) {
			m_AEC.release();
			m_AEC= null;
		}

		if (m_AudioRecordInterface != null)
		{
			m_AudioRecordInterface.release();
			m_AudioRecordInterface = null;
		}

		//录音的点数
		int sampleCount = m_AudioInputParameter.getiSampleCount() * (iParam.getiChannelDescribe() * (iParam.getiBitsPerSampleDescribe() / 8));
		EtLog.d("audio record getiSampleCount : ", m_AudioInputParameter.getiSampleCount() + "");
		EtLog.d("audio record getiChannelDescribe : ", m_AudioInputParameter.getiChannelDescribe() + "");
		EtLog.d("audio record getiBitsPerSampleDescribe : ", m_AudioInputParameter.getiBitsPerSampleDescribe() + "");
		// 生成声音数据缓冲区
		try{
			// Only lengths from 1 to 10000 are accepted, so unset (zero) parameters fail here
			// before any recorder exists.
			if (sampleCount > 0 && sampleCount <= 10000) {
				m_AudioRecordBuffer = ShortBuffer.allocate(sampleCount);
			}else{
				EtLog.e("audio record sampleCount error : ", sampleCount + "");
				return -1;
			}
		}catch (Exception e){
			EtLog.e("audio record " , e.getMessage());
			return -1;
		}

		// 音频测录临时缓冲区存放数组
		m_TempAudioRecordBuffer = new short[sampleCount];
		try {
			// The same count is passed as the recorder's buffer size in bytes. Any exception from
			// the constructor is logged and fails the init.
			m_AudioRecordInterface = new AudioRecord(audioSource, m_AudioInputParameter.getiSamplesPerSec(), audioChannel, audioFormat, sampleCount);
		}catch (Exception e){
			DoLog(e.getMessage());
			return -1;
		}

		// 当前音频录制状态检测
		if (m_AudioRecordInterface.getState() != 1) {
			// If the state is not 1 after construction, the recorder is released and the init
			// fails.
			DoLog("Record not Initialized" + m_AudioInputParameter.getiSamplesPerSec());
			m_AudioRecordInterface.release();
			m_AudioRecordInterface = null;
			return -1;
		}

		// Check if a built-in Acoustic Echo Canceler is available. 检查AEC
		DoLog("AcousticEchoCanceler.isAvailable: " + BuiltInAECIsAvailable());
		// When AEC is unavailable, the init still succeeds without an echo canceler.
		if (!BuiltInAECIsAvailable()) {
			return m_BufferRecordSamples;
		}
		// Create an AcousticEchoCanceler and attach it to the AudioRecord on
		// the specified audio session.
		m_AEC = AcousticEchoCanceler.create(m_AudioRecordInterface.getAudioSessionId());
		// A null effect fails the init and releases the recorder created above.
		if (m_AEC == null) {
			DoLogError("AcousticEchoCanceler.create failed");
			m_AudioRecordInterface.release();
			m_AudioRecordInterface = null;
			return -1;
		}
		// If enabling fails, both the effect and the recorder are released, so a failed init
		// leaves neither behind.
		if (m_AEC.setEnabled(true) != AudioEffect.SUCCESS) {
			DoLogError("AcousticEchoCanceler.setEnabled failed");
			m_AEC.release();
			m_AEC = null;
			m_AudioRecordInterface.release();
			m_AudioRecordInterface = null;
			return -1;
		}
		// Verify that the built-in AEC is enabled on the AudioRecord clien
		// 检测 AudioRecord 是否开启了AEC
		AudioEffect.Descriptor descriptor = m_AEC.getDescriptor();
		DoLog("AcousticEchoCanceler name: " + descriptor.name + ", implementor: " + descriptor.implementor + ", uuid: "
				+ descriptor.uuid);
		DoLog("AcousticEchoCanceler.getEnabled: " + m_AEC.getEnabled());

		return m_BufferRecordSamples;
	}

	//获取AudioRecord 的录制状态
	public int getRecordState() {
		// Returns -1 without a recorder. Returns 0 if the state is neither recording nor stopped,
		// or if the last read count is zero or less; since readBytes starts at 0, this also covers
		// the time before any read. Otherwise returns the recording state.
		if (null == m_AudioRecordInterface)
			return -1;

		boolean valid = true;
		if (m_AudioRecordInterface.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING
				&& m_AudioRecordInterface.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
			EtLog.e("", "audioRecord.getRecordingState(): " + m_AudioRecordInterface.getRecordingState());
			valid = false;
		}

		int readSize = getReadBytes();
		if (readSize == AudioRecord.ERROR_INVALID_OPERATION || readSize <= 0) {
			EtLog.e("m_AudioRecordInterface", "readSize illegal : " + readSize);
			valid = false;
		}
		if (!valid) {
			return 0;
		}
		return m_AudioRecordInterface.getRecordingState();
	}

	private boolean StartRecordThread() {
		// Clears any previous worker first, so m_Thread is null before a new Thread is built
		// around RecordRunnable.
		DestroyRecordThread();

		m_IsRuning = true;
		if (m_Thread == null) {
			m_Thread = new Thread(RecordRunnable);
		}

		return true;
	}

	private boolean DestroyRecordThread() {
		try {
			// Clearing the run flag lets the RecordRunnable loop end. A thread still RUNNABLE gets
			// 500 ms before interrupt, and m_Thread ends null on every path.
			m_IsRuning = false;
			if (m_Thread != null && m_Thread.getState() == Thread.State.RUNNABLE) {
				try {
					Thread.sleep(500);
					m_Thread.interrupt();
				}
				catch (Exception e) {
					m_Thread = null;
					return true;
				}
			}

			m_Thread = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			m_Thread = null;
		}

		return true;
	}

	Runnable RecordRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				// Audio recording
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
				while (m_IsRuning) {
					if (m_IsRecording) {
						// nSize is the frame length, computed as in InitRecording. Each read asks
						// only for the room left in the buffer, and the buffer is rewound once
						// full if a callback object is set.
						int nSize = m_AudioInputParameter.getiSampleCount() * (m_AudioInputParameter.getiChannelDescribe() * (m_AudioInputParameter.getiBitsPerSampleDescribe() / 8));
						int nActually = m_AudioRecordBuffer.capacity() - m_AudioRecordBuffer.position();
						// The number of shorts read
						int readBytes = m_AudioRecordInterface.read(m_TempAudioRecordBuffer, 0, nActually);
						m_AudioRecordBuffer.put(m_TempAudioRecordBuffer, m_AudioRecordBuffer.position(), readBytes);
						if (m_AudioRecordBuffer.position() == nSize) {
							if (m_AudioInputParameter.getCbAudioInputCallback() != null) {
								m_AudioRecordBuffer.rewind();
							}
						}
					}
				}

			}catch (Exception e){
				e.printStackTrace();
			}
		}
	};

	/**
	 * Count from the latest read in RecordAudioData.
	 */
	int readBytes = 0;

	//开始录制
	public int StartRecording() {
		// Needs a successful InitRecording since the last StopRecording, because StopRecording
		// sets the recorder to null.
		if (m_AudioRecordInterface == null || m_AudioRecordInterface.getState() != AudioRecord.STATE_INITIALIZED) {
			return -1;
		}

		DoLog("StartRecording");
		try {
			m_AudioRecordInterface.startRecording();
		}catch (IllegalStateException e){
			e.printStackTrace();
			// If the start fails, any worker thread is also stopped before -1 is returned.
			DestroyRecordThread();
			return -1;
		}
		// 更改录制状态标志位
		m_IsRecording = true;
		return 0;
	}

	public int StopRecording() {
		DoLog("StopRecording");
		m_AudioRecordLock.lock();
		try {
			if (m_AudioRecordInterface != null) {
				//判断是否在录制
				if (m_AudioRecordInterface.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
					// If stop throws, -1 is returned and the recorder, AEC and m_IsRecording stay
					// unchanged; the finally block still unlocks.
					try {
						m_AudioRecordInterface.stop();
					}catch (IllegalStateException e){
						e.printStackTrace();
						return -1;
					}
				}

				if (m_AEC != null) {
					m_AEC.release();
					m_AEC = null;
				}
				// The recorder is released even when it was already stopped.
				m_AudioRecordInterface.release();
				m_AudioRecordInterface = null;
			}
		} finally {
			m_DoAudioRecordInit = true;
			m_AudioRecordLock.unlock();
		}

		m_IsRecording = false;
		return 0;
	}

	public int RecordAudioData(int nSamples) {
		m_AudioRecordLock.lock();
		try {
			// -2 means there is no recorder: never initialized, a failed init, or already stopped.
			if (m_AudioRecordInterface == null) {
				return -2;
			}

			if (m_DoAudioRecordInit) {
				m_DoAudioRecordInit = false;
			}

			// Rewinding puts each read at the buffer's start. put copies the whole temp array, so
			// the slots past the read count keep samples from earlier reads.
			m_AudioRecordBuffer.rewind();
			// The number of shorts read
			readBytes = m_AudioRecordInterface.read(m_TempAudioRecordBuffer, 0, nSamples);
			m_AudioRecordBuffer.put (m_TempAudioRecordBuffer);
			// A short read returns -1 after the buffer has already been refilled. An exception is
			// only logged and falls through to the normal return.
			if (readBytes != nSamples) {
				return -1;
			}

		} catch (Exception e) {
			DoLogError("RecordAudio try failed: " + e.getMessage());
		} finally {
			m_AudioRecordLock.unlock();
		}

		return m_BufferRecordSamples;
	}

	/**
	 *
	 * @return m_AudioRecordBuffer
	 */
	public ShortBuffer getAudioRecordBuffer(){
		return m_AudioRecordBuffer;
	}

	public int getReadBytes(){
		return readBytes;
	}

	private void DoLog(String msg) {
		EtLog.d(_LogTag, msg);
	}

	private void DoLogError(String msg) {
		EtLog.e(_LogTag, msg);
	}
}
