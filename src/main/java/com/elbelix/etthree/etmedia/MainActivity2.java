/*
 * Opens a device camera and shows its preview on a SurfaceView once that surface is ready, and
 * releases the camera when the surface goes away. Surface callbacks drive the flow: surfaceChanged
 * marks the surface ready and starts a worker thread that waits 500 ms and then calls openC, which
 * picks a camera, sets its orientation and parameters, and starts the preview. surfaceDestroyed
 * clears the flag and releases the camera. The camera field is shared between the UI thread and
 * that worker, so openC and stopCamera are synchronized on the activity, and the volatile
 * surfaceReady flag lets a delayed open give up.
 */
package com.elbelix.etthree.etmedia;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.elbelix.etthree.R;

import java.util.List;

/**
 * Acts as both the surface callback and the preview frame receiver, so the camera's lifetime is
 * tied to the SurfaceView's surface.
 */
public class MainActivity2 extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "MainActivity2";

    /**
     * Holds the open camera, or null when none is open; in this class it is assigned only inside
     * the synchronized openC and stopCamera.
     */
    private Camera camera;
    private boolean isCameraOpen = true;
    /**
     * Written by the UI-thread surface callbacks and read by openC on the worker thread, hence
     * volatile.
     */
    private volatile boolean surfaceReady;

    private SurfaceView surfaceViewStudent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.etthree_activity_student);
        surfaceViewStudent = (SurfaceView) findViewById(R.id.s);
        System.out.println("surfaceViewStudent=== " + surfaceViewStudent);
        surfaceViewStudent.getHolder().addCallback(this);
    }

    public void openCamera() throws Exception {
        Thread openCamera = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 500 ms pause runs off the UI thread; if the surface is destroyed
                    // meanwhile, openC sees surfaceReady false and returns.
                    Thread.sleep(500);
                    openC();
                } catch (Exception e) {
                    Log.e(TAG, "open camera failed", e);
                }
            }
        });
        openCamera.start();
    }

    /**
     * 关闭摄像头
     *
     * @throws Exception
     */
    public synchronized void stopCamera() throws Exception {
        // With no open camera this is a no-op, so surfaceDestroyed can call it unconditionally.
        if (camera == null) return;
        // The frame callback is detached before the preview is stopped and the camera released, so
        // onPreviewFrame stops getting frames from this camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * 开始预览视频
     *
     * @throws Exception
     */
    public void startPreview() throws Exception {
        Log.d(TAG, "start preview");
        // Returns quietly when there is no camera; when reached from openC it runs under the
        // instance lock held there.
        if (camera == null || surfaceViewStudent == null) return;
        camera.setPreviewDisplay(surfaceViewStudent.getHolder());
        camera.startPreview();
    }


    /**
     * 打开摄像头
     */
    private synchronized void openC() throws Exception {
        Log.d(TAG, "open camera");
        if (!surfaceReady) return;
        // A camera left from an earlier surfaceChanged is released first; Java monitors are
        // reentrant, so calling the synchronized stopCamera here does not block.
        if (camera != null) stopCamera();

        //Create camera instance
        camera = getCameraInstance();
        if (camera == null) {
            Log.e(TAG, "open camera failed, get camera instance is null");
            return;
        }
        //prepare and load video data
        camera.setPreviewCallback(this);

        //set the parameter of camera
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            Log.e(TAG, "open camera failed, get camera parameters is null");
            return;
        }

        printSupportPreviewSize(parameters);

        // Requests a fixed 176x144 preview at 15 fps, independent of the sizes logged just above.
        parameters.setPreviewSize(176, 144);
        parameters.setPreviewFrameRate(15);//视频帧率15fps
        camera.setParameters(parameters);
        startPreview();
    }

    /* 获取取相机实例 */
    private Camera getCameraInstance() throws Exception {
        int cameraId;
        Camera c = null;

        int numberOfCameras = Camera.getNumberOfCameras();
        // Zero cameras yields null, which openC logs before stopping; with one camera, id 0 is
        // used whichever way it faces.
        switch (numberOfCameras) {
            case 0:
                Log.e(TAG, "the number of cameras is 0");
                c = null;
                break;
            case 1:
                cameraId = 0;
                c = Camera.open(cameraId);
                if (c != null) setCameraDisplayOrientation(this, cameraId, c);
                break;
            default:
                // 优先使用前置摄像头
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                // Stops at the first front-facing camera: with a back camera at id 0 and a front
                // one at id 1, the loop breaks with cameraId 1.
                for (cameraId = 0; cameraId < numberOfCameras; ++cameraId) {
                    Camera.getCameraInfo(cameraId, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        break;
                    }
                }
                // Reaching numberOfCameras means no front camera was found, so it falls back to id
                // 0.
                if (cameraId == numberOfCameras) cameraId = 0;
                c = Camera.open(cameraId);
                if (c != null) setCameraDisplayOrientation(this, cameraId, c);
                break;
        }
        return c;
    }

    private void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Log.d(TAG, "######## getRotation:" + rotation + " ########");
        int degrees = 0;
        // Maps the display rotation constant to degrees; any other value leaves 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        // Back cameras use (orientation - degrees + 360) % 360, where the added 360 keeps the
        // value non-negative: orientation 90 at rotation 270 gives (90-270+360)%360 = 180.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            //使用前置时图像预览旋转角度
            result = (info.orientation + degrees) % 360;
            // Negates the sum mod 360 for the mirrored front camera: orientation 270 at rotation
            // 90 gives (270+90)%360 = 0, then 0; at rotation 0 it gives 270, then 90.
            result = (360 - result) % 360;
        } else {
            //使用后置摄像头时预览图像的旋转角度
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * 打印预览所支持的宽高
     *
     * @param params
     */
    private void printSupportPreviewSize(Camera.Parameters params) {
        // Only logs the supported preview sizes and then each fps range as a min-max pair, in the
        // API's frames-per-second-times-1000 units.
        List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
        for (int i = 0; i < previewSizes.size(); i++) {
            Camera.Size size = previewSizes.get(i);

            Log.d(TAG, "support preview size w=" + size.width + ",h=" + size.height);
        }

        List<int[]> fps = params.getSupportedPreviewFpsRange();
        for (int j = 0; j < fps.size(); j++) {
            int[] s = fps.get(j);
            Log.d(TAG, "support preview FpsRange " + s[0] + "-" + s[1]);

        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Concatenating the byte array prints its type and hash, not the frame bytes.
        System.out.println("xxxxxxxxxxxdata == " + data);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Set before openCamera so the delayed openC check passes; each size change reopens the
        // camera, because openC releases any existing one.
        surfaceReady = true;
        try {
            openCamera();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "==surfaceDestroyed==");
        // Cleared before stopping so that an openC still waiting on the worker returns instead of
        // opening a camera for a gone surface.
        surfaceReady = false;
        try {
            stopCamera();
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }
}
