/*
 * Shows the local camera preview in a SurfaceView and forwards preview frames to VideoRender, at
 * most about 15 per second. The fragment registers itself with VideoRender in onCreate.
 * initCameraHandler then builds a CameraHandler2 from the stored size and rate, opens the camera
 * and starts the preview, and onStop releases the camera. Frames are dropped until mWidth and
 * mHeight are non-zero. mIsResume is set in onResume and cleared in onStop, and it decides whether
 * initCameraHandler may run again after a stop.
 */
package com.elbelix.et.etmedia.fragment;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.elbelix.et.R;
import com.elbelix.et.etmedia.CameraHandler2;
import com.elbelix.et.utils.EtLog;

public class EtLocalVideoFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String TAG = "EtLocalVideoFragment";
    private SurfaceView mSurfaceView;
    /**
     * Bound to the looper of the thread that constructs the fragment; initCameraHandler posts its
     * view update through it.
     */
    private Handler h = new Handler();
    private CameraHandler2 cameraHandler2;


    //camera 参数
    private int mFps;
    private int mWidth;
    private int mHeight;

    //发送给视频 序列
    private int usr;
    private int videoCaptureCallback;

    /**
     * Set in onCreateView and passed to CameraHandler2, so initCameraHandler must run after the
     * view exists, as must mSurfaceView.
     */
    private Fragment fragment;
    private boolean isInitCamera;
    private byte[] yuv;
    private boolean mIsResume;


    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment EtLocalVideoFragment.
     */
    public static EtLocalVideoFragment newInstance() {
        EtLocalVideoFragment fragment = new EtLocalVideoFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoRender.getInstance().initViewObject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_et_video_student2, container, false);
        mSurfaceView = (SurfaceView) v.findViewById(R.id.surfaceView);
        mSurfaceView.getHolder().addCallback(this);
        fragment = this;
        return v;
    }

    /**
     * 初始化本地视频参数
     *
     * @param width
     * @param height
     * @param fps
     * @param usr
     * @param videoCaptureCallback
     */
    private void initJniParam(int width, int height, int fps, int usr, int videoCaptureCallback) {
        this.mWidth = width;
        this.mHeight = height;
        this.mFps = fps;
        this.usr = usr;
        this.videoCaptureCallback = videoCaptureCallback;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    //check camera preview size and fps
    private int srcWidth, srcHeight;

    /**
     * Camera.PreviewCallback
     *
     * @param data   预览帧数据
     * @param camera
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mWidth == 0 || mHeight == 0 || data == null) {
            Log.d(TAG, "onPreviewFrame:  mWidth == 0 || mHeight == 0 ");
            return;
        }

        // srcWidth 0 means the camera's real preview size hasn't been read yet; it is read once,
        // on the first frame, and then cached.
        if (srcWidth == 0) {
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            srcWidth = previewSize.width;
            srcHeight = previewSize.height;
            EtLog.d(TAG, "previewSize==width=== " + srcWidth);
            EtLog.d(TAG, "previewSize==height=== " + srcHeight);
            //check fps
            int[] fps_range = new int[2];
            Camera.Parameters parameters = camera.getParameters();
            parameters.getPreviewFpsRange(fps_range);
            EtLog.d(TAG, "Camera preview mfps range: " + fps_range[0] + " - " + fps_range[1]);
        }

        // lastTime starts at 0, so the first frame always passes. FRAME_PERIOD is 1000/15 = 66 ms
        // by integer division; with a 30 fps camera, frames come about every 33 ms, so roughly
        // every other one is skipped.
        timeDiff = System.currentTimeMillis() - lastTime;
        framesRecevied++;

        if (timeDiff < FRAME_PERIOD)
        {
            framesSkipped++;
            return;
        }

        // The clock restarts only when a frame is sent, so skipped frames don't push back the next
        // send.
        lastTime = System.currentTimeMillis();

        framesSended++;
        VideoRender.getInstance().sendLocalVideoData(data, data.length, mWidth, mHeight,
                srcWidth, srcHeight, usr, videoCaptureCallback);

    }

    private static final int MAX_FPS = 15; // 最大帧率
    private static final int FRAME_PERIOD = (1000/MAX_FPS); //帧生成间隔

    /**
     * Converts semi-planar YUV 4:2:0, with chroma bytes interleaved, to planar form. The Y plane
     * is copied as is; chroma bytes at even offsets go to the plane at frameSize + frameSize/4,
     * and odd ones to the plane at frameSize. Example for 4x2: frameSize is 8 and chroma sits at
     * input[8..11]; input[8] and input[10] go to output[10] and output[11], and input[9] and
     * input[11] go to output[8] and output[9]. output must hold at least frameSize*3/2 bytes.
     */
    private void yuv420sp2yuv420p(byte[] input, byte[] output, int width, int height) {
        if (input == null || output == null) {
            return;
        }
        int frameSize = width * height;

        // Y
        for (int i = 0; i < frameSize; i++) {
            output[i] = input[i];
        }

        int j = 0;
        for (int i = 0; i < frameSize / 2; i += 2) {
            output[frameSize + frameSize / 4 + j] = input[i + frameSize];
            j++;
        }

        j = 0;
        for (int i = 1; i < frameSize / 2; i += 2) {
            output[frameSize + j] = input[i + frameSize];
            j++;
        }
    }

    long lastTime = 0;
    long timeDiff = 0;
    int framesSkipped = 0;
    int framesRecevied = 0;
    int framesSended = 0;

    public void initCameraHandler() {
        // Returns early when a camera was set up and the fragment hasn't resumed since; once
        // resumed, each call builds a fresh CameraHandler2.
        if(isInitCamera && !mIsResume){
            return;
        }

        cameraHandler2 = new CameraHandler2(fragment);
        cameraHandler2.setmFps(mFps);
        cameraHandler2.setmWidth(mWidth);
        cameraHandler2.setmHeight(mHeight);
        cameraHandler2.setSurfaceView(mSurfaceView);
        cameraHandler2.handleOpenCameraAndStartPreview();

        h.post(new Runnable() {
            @Override
            public void run() {
                // Removes the view's background once the camera has been asked to start;
                // isInitCamera becomes true only when this posted task runs.
                mSurfaceView.setBackgroundResource(0);
                isInitCamera = true;
            }
        });
    }

    private int getCameraResult() {
        if (cameraHandler2 != null) {
            return cameraHandler2.getOpenCameraResult();
        } else {
            // Gives 0 when no handler exists; otherwise it returns whatever CameraHandler2
            // reports.
            return 0;
        }

    }

    private int getCameraNum() {
        return Camera.getNumberOfCameras();
    }

    private void localReleaseCameraHandler() {
        // Releases the surface texture before the camera; the handler object itself is kept until
        // onDestroy.
        if (cameraHandler2 != null) {
            cameraHandler2.handleReleaseSurfaceTexture();
            cameraHandler2.handleReleaseCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResume = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        localReleaseCameraHandler();
        // With isInitCamera still true, initCameraHandler now returns early until onResume sets
        // mIsResume again.
        mIsResume = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraHandler2 = null;
        System.out.println("et local video onDestroy=======");
    }


}
