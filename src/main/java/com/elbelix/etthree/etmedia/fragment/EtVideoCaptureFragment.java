/*
 * Captures camera preview frames through a SurfaceView and sends them to VideoRender at no more
 * than about 15 frames per second, using sample parameters taken from the shared EtViewModle.
 * onCreateView observes VideoSampleParam updates and stores width, height, fps, usr and
 * videoCaptureCallback. Camera setup through initCameraHandler starts once the parameters have
 * arrived (mWidth non-zero) and the surface has been sized, whichever comes second, and onResume
 * makes the same check. onStop releases the CameraHandler2 and drops it, so the next resume builds
 * a new one.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.elbelix.etthree.R;
import com.elbelix.etthree.bean.vm.VideoSampleParam;
import com.elbelix.etthree.etmedia.CameraHandler2;
import com.elbelix.etthree.etmedia.EtMediaRoom;
import com.elbelix.etthree.etmedia.EtViewModle;
import com.galdetec.welvitra.utils.log.EtLog;

/**
 * 采集视频流
 */
@SuppressLint("ValidFragment")
public class EtVideoCaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String TAG = "EtVideoCaptureFragment";

    private SurfaceView mSurfaceView;
    /**
     * Copied from the latest VideoSampleParam; while mWidth is 0 no parameters have arrived, which
     * holds back camera setup in surfaceChanged and onResume and makes onPreviewFrame drop frames.
     */
    private int mWidth, mHeight, mFps, usr, videoCaptureCallback;
    /**
     * Preview size read from the camera on the first accepted frame; once srcWidth is non-zero it
     * is not read again, and nothing in this class resets it.
     */
    private int srcWidth, srcHeight;
    private byte[] yuv;
    private EtViewModle etViewModle;
    private boolean isSurfaceCreate;
    private CameraHandler2 cameraHandler2;
    /**
     * Set to this in onCreateView; it is the value initCameraHandler passes to the CameraHandler2
     * constructor.
     */
    private Fragment fragment;
    private boolean isInitCamera;
    private boolean mIsResume;
    private static final int MAX_FPS = 15;
    /**
     * Integer division gives 1000/15 = 66 ms, so the cap is about 15.15 frames per second rather
     * than exactly 15.
     */
    private static final int FRAME_PERIOD = 1000/MAX_FPS;
    /**
     * lastTime starts at 0, so the first frame's timeDiff is the full epoch-millisecond value and
     * that frame is always sent.
     */
    long lastTime = 0,timeDiff = 0;
    /**
     * Each frame that gets past the parameter check increments framesRecevied and then exactly one
     * of framesSkipped or framesSended, so received equals skipped plus sent.
     */
    int framesSkipped = 0,framesRecevied = 0,framesSended = 0;
    public static EtVideoCaptureFragment newInstance() {
        return new EtVideoCaptureFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etViewModle = EtMediaRoom.obtainViewModle(getActivity());
        // Registers this fragment with the VideoRender singleton, the same object that
        // onPreviewFrame later passes frames to.
        VideoRender.getInstance().initViewObject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.etthree_fragment_et_video_capture, container, false);
        mSurfaceView = (SurfaceView) view.findViewById(R.id.surfaceView);
        mSurfaceView.getHolder().addCallback(this);
        fragment = this;

        // The observer is owned by the fragment rather than its view, so a view created again
        // would add a second observer without this removal.
        etViewModle.getVideoSampleParamData().removeObservers(this);
        etViewModle.getVideoSampleParamData().observe(this, new Observer<VideoSampleParam>() {
            @Override
            public void onChanged(@Nullable VideoSampleParam videoSampleParam) {
                // LiveData also delivers its current value when the owner becomes active, so
                // stored parameters are filled as soon as the fragment starts.
                mWidth = videoSampleParam.getmWidth();
                mHeight = videoSampleParam.getmHeight();
                mFps = videoSampleParam.getmFps();
                usr = videoSampleParam.getUsr();
                videoCaptureCallback = videoSampleParam.getVideoCaptureCallback();
                // Until surfaceChanged sets the flag, camera setup is left to surfaceChanged,
                // which uses the parameters stored here.
                if (!isSurfaceCreate) {
                    return;
                }
                // Later updates while the surface exists rebuild the camera with the new values,
                // because initCameraHandler releases any existing handler first.
                initCameraHandler();
            }
        });
        return view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The flag is set here, so an update that arrives later sets up the camera at once. It is
        // set here rather than in surfaceCreated, so setup happens only once the surface has a size.
        boolean wasSurfaceCreate = isSurfaceCreate;
        isSurfaceCreate = true;
        // notify must be called while holding the object's monitor, or it throws
        // IllegalMonitorStateException, so the block takes the fragment's lock.
        synchronized (EtVideoCaptureFragment.this) {
            // This is this.notify() on the fragment's monitor. It wakes at most one
            // waiter.
            notify();
        }
        // wasSurfaceCreate keeps repeated surfaceChanged calls, such as a resize, from reopening
        // the camera. Only the first call after creation or after surfaceDestroyed opens it, and
        // only if parameters have already arrived.
        if (!wasSurfaceCreate && mWidth != 0) {
            initCameraHandler();
        }
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next surfaceChanged count as a first call again; the camera
        // is released in onStop, not here.
        isSurfaceCreate = false;
    }


    /**
     * Does nothing before the first setup or after onStop has cleared the handler.
     */
    public void changeCamera(int cameraType) {
        if (cameraHandler2 != null) {
            cameraHandler2.changeCamera(cameraType);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (this.mWidth == 0 || this.mHeight == 0 || data == null) {
            Log.d(TAG, "onPreviewFrame:  mWidth == 0 || mHeight == 0 ");
            return;
        }
        if (srcWidth == 0) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            srcWidth = size.width;
            srcHeight = size.height;
            EtLog.d(TAG,"previewSize==width=== " + srcWidth);
            EtLog.d(TAG,"previewSize==height=== " + srcHeight);
            int[] fpsRange = new int[2];
            Camera.Parameters mCameraParameters = camera.getParameters();
            mCameraParameters.getPreviewFpsRange(fpsRange);
            EtLog.d(TAG,"Camera preview mfps range: "+fpsRange[0]+" - "+fpsRange[1]);
        }

        // Example with frames every 33 ms: right after a send, the next frame has timeDiff 33 < 66
        // and is skipped, and the one after has 66, which is not below FRAME_PERIOD, so it is
        // sent; about every other frame gets through.
        timeDiff = System.currentTimeMillis() - lastTime;
        framesRecevied ++;
        if(timeDiff < FRAME_PERIOD){//帧率控制在15帧
            framesSkipped ++;
            return;
        }else {
            // lastTime marks the last sent frame, not the last received one, so skipped frames do
            // not delay the next send.
            lastTime = System.currentTimeMillis();
            framesSended ++;
        }

        // Passes the raw preview buffer with both the requested size (mWidth×mHeight) and the
        // camera's actual preview size (srcWidth×srcHeight).
        VideoRender.getInstance().sendLocalVideoData(data, data.length, mWidth, mHeight , srcWidth,  srcHeight, usr ,videoCaptureCallback);
    }

    /**
     * YUV420SP to YUV420
     * YYYYYYYY UV   =>   YYYYYYYY UU VV
     */
    private void yuv420sp2yuv420p(byte[] yuv420sp, byte[] yuv420p, int width,
                                  int height) {
        if (yuv420sp == null || yuv420p == null)
            return;
        int i = 0, j = 0;
        // The output buffer must hold at least framelength*3/2 bytes. The Y plane is copied as is,
        // and the interleaved chroma that follows it is split into two planes.
        int framelength = width * height;
        for (i = 0; i < framelength; i++) {
            yuv420p[i] = yuv420sp[i];
        }
        // Even-offset chroma bytes go to the plane at framelength*5/4 and odd-offset bytes to the
        // plane at framelength. For a 4x2 frame (framelength 8), source bytes 8, 10, 9 and 11 land
        // at 10, 11, 8 and 9.
        for (i = 0; i < framelength / 2; i += 2) {
            yuv420p[framelength * 5 / 4 + j] = yuv420sp[i + framelength];
            j++;
        }
        j = 0;
        for (i = 1; i < framelength / 2; i += 2) {
            yuv420p[framelength + j] = yuv420sp[i + framelength];
            j++;
        }
    }


    public void initCameraHandler() {
        // Setup is skipped only when isInitCamera is true and mIsResume is false; otherwise any
        // existing handler is released and a new one is built.
        if (isInitCamera) {
            if (!mIsResume) {
                return;
            }
        }
        localReleaseCameraHandler();
        // The setters run before handleOpenCameraAndStartPreview, so the new handler has the view
        // model, fps, size and surface when opening starts.
        cameraHandler2 = new CameraHandler2(fragment);
        cameraHandler2.setEtViewModle(etViewModle);
        cameraHandler2.setmFps(mFps);
        cameraHandler2.setmWidth(mWidth);
        cameraHandler2.setmHeight(mHeight);
        cameraHandler2.setSurfaceView(mSurfaceView);
        cameraHandler2.handleOpenCameraAndStartPreview(false);

    }

    private int getCameraResult() {
        if (cameraHandler2 != null) {
            // Returns 0 when no handler exists; otherwise returns whatever CameraHandler2 reports
            // for its open.
            return cameraHandler2.getOpenCameraResult();
        }
        return 0;
    }

    private int getCameraNum() {
        return Camera.getNumberOfCameras();

    }
    /**
     * Starts its thread in the constructor so that getLooper returns a live looper for mHandler.
     * openCamera then runs initCameraHandler on that thread instead of the caller's.
     */
    private class CameraHandlerThread extends HandlerThread {
        android.os.Handler mHandler;

        public CameraHandlerThread(String name) {
            super(name);
            start();
            mHandler = new Handler(getLooper());
        }

        void openCamera() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    initCameraHandler();
                }
            });
        }
    }

    private void localReleaseCameraHandler() {
        if (cameraHandler2 != null) {
            // The surface texture is released before the camera. The field still points to the
            // released handler afterwards, which is why onStop nulls it and initCameraHandler
            // replaces it.
            cameraHandler2.handleReleaseSurfaceTexture();
            cameraHandler2.handleReleaseCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResume = true;
        // Rebuilds the camera after onStop has dropped the handler, if the surface still exists
        // and parameters are known; otherwise surfaceChanged or the observer starts it later.
        if (cameraHandler2 == null && isSurfaceCreate && mWidth != 0) {
            initCameraHandler();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // The camera is released in onStop and the handler reference is dropped, so it is set up
        // again on resume.
        localReleaseCameraHandler();
        cameraHandler2 = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Only drops the reference; release already happened in onStop, which the fragment
        // lifecycle runs before onDestroy.
        cameraHandler2 = null;
    }


}
