/*
 * Captures local camera video and renders it through a native renderer. A SurfaceView carries the
 * camera preview opened by CameraHandler2 once the surface changes; each preview frame goes
 * through onPreviewFrame, is rate limited to one every 66 ms and passed to VideoRender with the
 * target size taken from the view model. A GLSurfaceView in render-when-dirty mode forwards setup
 * and drawing to VideoRender under the handle mRender, and redraw asks for a new frame.
 * createRenderWindow places an EtChildVideoFragment in a 200dp frame at a chosen corner, and
 * onStop releases the camera so a later surface change opens it again.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elbelix.etthree.R;
import com.elbelix.etthree.bean.vm.VideoSampleParam;
import com.elbelix.etthree.etmedia.CameraHandler2;
import com.elbelix.etthree.etmedia.EtMediaRoom;
import com.elbelix.etthree.etmedia.EtViewModle;
import com.galdetec.welvitra.utils.log.EtLog;
import com.galdetec.welvitra.utils.ScreenUtil;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@SuppressLint (value = "ValidFragment")
public class EtLocalVideoFragment extends Fragment implements GLSurfaceView.Renderer, SurfaceHolder.Callback, android.hardware.Camera.PreviewCallback {
    // Prevents opening the camera again on repeated surfaceChanged calls;
    // localReleaseCameraHandler resets it.
    private boolean isInitCamera;
    private int usr;
    private int videoCaptureCallback;

    public static final String TAG = "EtLocalVideoFragment";
    private static final String ARG_RENDER = "render";
    private ImageView mPlaceHold;
    // volatile so a write in redraw on one thread is seen by a later redraw on another.
    private volatile boolean hasStream;
    private EtViewModle etViewModle;
    private FragmentManager fragmentManager;
    private FragmentTransaction tr;
    private Fragment fragment;
    private FrameLayout childView;
    private ConstraintLayout mConstraintLayout;

    public EtLocalVideoFragment() {
    }

    // newInstance also keeps the handle in the arguments, so a fragment the system recreates
    // through the empty constructor reads it back in onCreate.
    public EtLocalVideoFragment(int render) {
        // mRender is the handle passed to VideoRender in glInit and glRender.
        mRender = render;
    }

    public static EtLocalVideoFragment newInstance(int render) {
        EtLocalVideoFragment fragment = new EtLocalVideoFragment(render);
        Bundle args = new Bundle();
        args.putInt(ARG_RENDER, render);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The argument wins over the constructor value; newInstance(3) stores 3 both ways, and
            // a system-recreated instance gets it only from here.
            mRender = getArguments().getInt(ARG_RENDER);
        }
        etViewModle = EtMediaRoom.obtainViewModle(getActivity());

        fragmentManager = getActivity().getSupportFragmentManager();
        // This transaction is used once in createRenderWindow and replaced after each commit,
        // since a committed transaction cannot be reused.
        tr = fragmentManager.beginTransaction();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.etthree_fragment_et_video_student2
                , container, false);
        mPlaceHold = (ImageView) inflate.findViewById(R.id.placeHold);
        mConstraintLayout = inflate.findViewById(R.id.parentLayout);
        mSurfaceView = (SurfaceView) inflate.findViewById(R.id.surfaceView);
        mSurfaceView.getHolder().addCallback(this);

        glSurfaceView = inflate.findViewById(R.id.surfaceViewLocal);
        // Requests an OpenGL ES 2.0 context for the renderer callbacks below.
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        // onDrawFrame only runs after requestRender, which redraw issues when native code has a
        // frame.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        // Kept so CameraHandler2 can be built from the fragment.
        fragment = this;
        // Until a value arrives, mWidth and mHeight stay 0 and onPreviewFrame drops every frame; a
        // camera opened before then also gets 0 for size and fps.
        etViewModle.getVideoSampleParamData().observe(this, new Observer<VideoSampleParam>() {
            @Override
            public void onChanged(@Nullable VideoSampleParam videoSampleParam) {
                mWidth = videoSampleParam.getmWidth();
                mHeight = videoSampleParam.getmHeight();
                mFps = videoSampleParam.getmFps();
                usr = videoSampleParam.getUsr();
                videoCaptureCallback = videoSampleParam.getVideoCaptureCallback();
            }
        });
        return inflate;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        {
            // surfaceChanged can fire several times; initCameraHandler waits up to a second and
            // then returns early once the camera is open.
            initCameraHandler();
            // Wakes any other thread still blocked in initCameraHandler's wait on this monitor.
            synchronized (this) {
                notify();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    public Fragment createRenderWindow(int containerId, int resourceId, int pos, int render) {
        mConstraintLayout.setVisibility(View.VISIBLE);
        // Replaces the frame added by the previous call, so one child frame exists at a time.
        mConstraintLayout.removeView(childView);
        childView = new FrameLayout(getActivity());
        // A fixed id lets the transaction below place the child fragment into this frame.
        childView.setId(R.id.childVideoView);

        int x = ScreenUtil.dip2px(getActivity(), 200f);
        int y = ScreenUtil.dip2px(getActivity(), 200f);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(x, y);
        // pos picks a corner: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right; any other
        // value sets no constraints.
        if (pos == 0) {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        } else if (pos == 1) {
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        } else if (pos == 2) {
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        } else if (pos == 3) {
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        mConstraintLayout.addView(childView, layoutParams);

        EtChildVideoFragment etChildVideoFragment = EtChildVideoFragment.newInstance(render);
        tr.replace(R.id.childVideoView, etChildVideoFragment);
        // commitNow runs the replace right away, so the child fragment is in place when it is
        // returned; a fresh transaction is then begun for the next call.
        tr.commitNow();
        tr = fragmentManager.beginTransaction();
        return etChildVideoFragment;
    }

    private void initJniParam(int width, int height, int fps, int usr, int videoCaptureCallback) {
        mWidth = width;
        mHeight = height;
        mFps = fps;
        this.usr = usr;
        this.videoCaptureCallback = videoCaptureCallback;
    }


    //声明YUV临时数组：
    private byte[] yuv;
    private int srcWidth, srcHeight;
    private int mWidth, mHeight, mFps;
    private boolean mIsResume;

    // Called by the camera for each preview frame; data is the raw frame and its length goes to
    // VideoRender together with both the target and the source sizes.
    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        if (mWidth == 0 || mHeight == 0) {
            Log.d(TAG, "onPreviewFrame:  mWidth == 0 || mHeight == 0 ");
            return;
        }
        if (data == null) {
            Log.d(TAG, "onPreviewFrame:  mWidth == 0 || mHeight == 0 ");
            return;
        }
        // The camera's preview size is read once on the first frame and cached in srcWidth and
        // srcHeight for every later frame.
        if (srcWidth == 0) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            srcWidth = size.width;
            srcHeight = size.height;
            EtLog.d(TAG, "previewSize==width=== " + srcWidth);
            EtLog.d(TAG, "previewSize==height=== " + srcHeight);

            int range[] = new int[2];
            camera.getParameters().getPreviewFpsRange(range);
            EtLog.d(TAG, "Camera preview mfps range: " + range[0] + " - " + range[1]);
        }

        // Frames arriving less than FRAME_PERIOD ms after the last sent one are dropped; lastTime
        // starts at 0 so the first frame passes, and a 30 fps camera (about 33 ms apart) ends up
        // sending every other frame, near 15 fps.
        timeDiff = System.currentTimeMillis() - lastTime;
        framesRecevied++;
        if (timeDiff < FRAME_PERIOD) {
            framesSkipped++;
            return;
        }
        // lastTime moves only when a frame is sent, so the 66 ms gap is measured from the last
        // sent frame.
        lastTime = System.currentTimeMillis();
        framesSended++;
        VideoRender.getInstance().sendLocalVideoData(data, data.length, mWidth, mHeight, srcWidth, srcHeight, usr, videoCaptureCallback);
    }

    // Splits interleaved chroma into two planes after copying the Y plane; for width 4, height 2:
    // y=8, even i=0,2 put source bytes 8 and 10 into 10 and 11, odd i=1,3 put bytes 9 and 11 into
    // 8 and 9, so both arrays need y*3/2 = 12 bytes.
    private void yuv420sp2yuv420p(byte[] nv12, byte[] nv21, int width, int height) {
        if (nv12 == null || nv21 == null) return;

        int j = 0;
        int k = 0;
        int y = width * height;
        for (int i = 0; i < y; i++) {
            nv21[i] = nv12[i];
        }
        int u = y / 2;
        for (int i = 0; i < u; i = i + 2) {
            k = y * 5 / 4 + i / 2;
            nv21[k] = nv12[y + i];
        }
        j = 0;
        for (int i = 1; i < u; i = i + 2) {
            nv21[j + y] = nv12[i + y];
            j++;
        }
    }


    // Blocks the calling thread for up to 1000 ms unless notified sooner; an interrupt is only
    // printed and setup continues.
    public void initCameraHandler() {
        // 在surface创建后，先获取初始相机
        synchronized (this) {
            try {
                wait(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (isInitCamera) {
            return;
        }
        // The camera is opened with whatever mFps, mWidth and mHeight hold at this moment and
        // previews onto mSurfaceView.
        cameraHandler2 = new CameraHandler2(fragment);
        cameraHandler2.setmFps(mFps);
        cameraHandler2.setmWidth(mWidth);
        cameraHandler2.setmHeight(mHeight);
        cameraHandler2.setSurfaceView(mSurfaceView);
        cameraHandler2.handleOpenCameraAndStartPreview(true);
        isInitCamera = true;
    }

    private int getCameraResult() {
        if (cameraHandler2 != null) {
            return cameraHandler2.getOpenCameraResult();
        }
        // 0 is returned when no camera handler exists yet.
        return 0;
    }

    private int getCameraNum() {
        return Camera.getNumberOfCameras();
    }

    private void localReleaseCameraHandler() {
        if (cameraHandler2 != null) {
            // Releases the surface texture before the camera; the handler itself stays until
            // onDestroy.
            cameraHandler2.handleReleaseSurfaceTexture();
            cameraHandler2.handleReleaseCamera();
            isInitCamera = false;
        }
    }

    long lastTime = 0;
    long timeDiff = 0;
    int framesSkipped = 0;
    int framesRecevied = 0;
    int framesSended = 0;
    // 66 ms is about 1000 / MAX_FPS, which gives the 15 fps cap used in onPreviewFrame.
    private static final int FRAME_PERIOD = 66;
    private static final int MAX_FPS = 15;
    private GLSurfaceView glSurfaceView;
    private volatile boolean surfaceCreated;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Set on the GL thread; volatile so redraw on another thread sees it before calling
        // requestRender.
        surfaceCreated = true;
    }

    private int mRender;
    private CameraHandler2 cameraHandler2;

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Runs on the GL thread each time the surface size changes, handing the size and the
        // render handle to native setup.
        VideoRender.getInstance().glInit(this, width, height, mRender);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (!surfaceCreated) return;
        VideoRender.getInstance().glRender(mRender);
    }

    // The first call clears the GL background and hides the placeholder on the UI thread, and
    // hasStream is set at once so later calls skip this; requestRender can be called from any
    // thread.
    public void redraw() {
        if (!hasStream) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (glSurfaceView != null) {
                        glSurfaceView.setBackgroundResource(0);
                        mPlaceHold.setVisibility(View.GONE);
                    }
                }
            });
            hasStream = true;
        }
        if (surfaceCreated && glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        mIsResume = true;
        // GLSurfaceView must follow the host's resume and pause so its GL thread starts and stops
        // with the fragment.
        glSurfaceView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        glSurfaceView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The camera is released on stop; it opens again only when the preview surface changes and
        // isInitCamera is false.
        localReleaseCameraHandler();
        mIsResume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // redraw checks glSurfaceView for null, so frames requested after destroy are ignored.
        glSurfaceView = null;
        cameraHandler2 = null;
    }

    private void ET_DisplayCourseStatusImage(int classStage, int imageCourseStatus) {
    }


    public void deleteRender() {

    }

    private SurfaceView mSurfaceView;
}
