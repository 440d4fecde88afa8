/*
 * Records microphone audio as AAC in an MPEG-4 container into one fixed temp file in the external
 * cache directory. A single shared instance owns the MediaRecorder; startRecording, then
 * stopRecording or cancelRecording, is the expected order, and each new recording overwrites the
 * same file. stopRecording stores the elapsed time, and getDate returns the file's bytes for
 * upload or playback.
 */
package com.elbelix.etthree.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RecorderUtil {

    private static final String TAG = "RecorderUtil";
    private boolean isRecording;


    private static RecorderUtil instance = null;

    private String mFileName = null;
    private MediaRecorder mRecorder = null;
    private long timeInterval;
    private long startTime;

    /**
     * Lazily creates the single instance; later calls ignore their context, so the file path is
     * fixed by the first caller. There is no locking, so two threads could each create one.
     */
    public static RecorderUtil getInstance(Context context) {
        if (instance == null) {
            instance = new RecorderUtil(context);
        }
        return instance;
    }

    private RecorderUtil(Context context) {
        // The file name is fixed, so each recording replaces the previous one.
        mFileName = StorageUtil.getExternalDirectoryCache(context) + "/tempAudio";
    }

    public void startRecording()  {
        if (mFileName == null) {
            return;
        }
        // Releases a recorder left running by an earlier start before creating a new one.
        if (isRecording && mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        try {
            /* ①Initial：实例化MediaRecorder对象 */
            mRecorder = new MediaRecorder();
            /* ②Initial：设置音频录入源 */
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            /* ③Initial：设置输出文件的格式：THREE_GPP/MPEG-4/RAW_AMR/Default
             * THREE_GPP(3gp格式 ，H263视频/ARM音频编码)、MPEG-4、RAW_AMR(只支持音频且音频编码要求为AMR_NB)
             */
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            /* ④Initial：设置输出文件名 */
            mRecorder.setOutputFile(mFileName);
            /* ⑤Initial：设置音频文件的编码：AAC/AMR_NB/AMR_MB/Default 声音的（波形）的采样 */
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
           startTime = System.currentTimeMillis();
            try {
                mRecorder.prepare();
                mRecorder.start();
                isRecording = true;
            } catch (Exception e) {
                // A startTime of 0 marks a failed start; stopRecording then reports an interval of
                // 0.
                startTime = 0;
                isRecording = false;
                Log.e(TAG, "prepare() failed===");
            }
        } catch (RuntimeException e) {
            startTime = 0;
            isRecording = false;
            Log.e(TAG, "由于权限原因音频录制初始化失败 failed");
        } finally {
            // On any failure the half-configured recorder is released so the microphone is not
            // held.
            if (!isRecording && mRecorder != null) {
                mRecorder.release();
                mRecorder = null;
            }
        }
    }

    public void stopRecording() {
        if (mFileName == null) {
            return;
        }
        long endTime = System.currentTimeMillis();
        // After a failed start the interval becomes 0 instead of the time since 1970.
        if (startTime == 0){
            startTime = endTime;
        }
        timeInterval  = endTime - startTime;
        try {
            // If the recorder was never started, stop() throws or mRecorder is null; both are
            // caught and only logged.
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
            isRecording = false;
        } catch (Exception e) {
            Log.e(TAG, "release() failed");
        }
    }

    /*录音过程中取消录音*/
    public synchronized void cancelRecording() {
        if (mRecorder != null) {
            try {
                mRecorder.release();
                mRecorder = null;
            } catch (Exception e) {
               e.printStackTrace();
            }
                File f1 = new File(mFileName);
                f1.delete();
        }
        isRecording = false;
    }

    /**
     * Returns the whole recorded file as bytes, or null when there is no path or reading fails.
     */
    public byte[] getDate() {
        if (mFileName == null) {
            return null;
        }
        try {
            return readFile(new File(mFileName));
        } catch (IOException e) {
            Log.e(TAG, "read file error" + e);
            return null;
        }
    }

    public String getFilePath(){
        return mFileName;
    }

    /**
     * Converts to whole seconds, dropping the remainder: 2500 ms gives 2.
     */
    public long getTimeInterval(){
        return timeInterval / 1000;
    }

    private static byte[] readFile(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        byte[] data;
        try {
            long longLen = raf.length();
            int len = (int) longLen;
            // The cast to int loses high bits for files of 2 GB or more, so a mismatch means the
            // file cannot fit in one array.
            if (len != longLen)
                throw new IOException("File size >= 2 GB");
            data = new byte[len];
            raf.readFully(data);
        } finally {
            raf.close();
        }
        return data;
    }



}
