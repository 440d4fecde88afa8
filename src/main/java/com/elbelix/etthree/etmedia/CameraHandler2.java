/*
 * Manages one Android camera: it opens the device for the requested facing, sets its preview size,
 * NV21 format and display rotation, and attaches preview to an optional SurfaceView and frames to
 * the owning fragment's PreviewCallback. Open and start go through
 * handleOpenCameraAndStartPreview, which can retry once with the other facing on failure.
 * changeCamera and that fallback both release the surface texture and the camera before reopening.
 * Outcomes are stored in openCameraResult (1 on success, one of the negative Camera_result codes
 * otherwise) and posted to the EtViewModle LiveData fields for permission state and current camera
 * index.
 */
package com.elbelix.etthree.etmedia;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;

import com.elbelix.etthree.etmedia.exception.UnableToOpenCameraException;
import com.elbelix.etthree.etmedia.gles.Size;
import com.galdetec.welvitra.utils.log.EtLog;
import com.elbelix.etthree.utils.Rom;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 摄像头操作管理器
 */
public class CameraHandler2 {
    public static final String TAG = "CameraHandler2";

    private static final int SWITCH_CAMERA_MESSAGE = 1;
    private static final int OPEN_CAMERA_AND_START_PREVIEW_MESSAGE = 2;
    private static final int RELEASE_CAMERA_MESSAGE = 3;
    private static final int RELEASE_SURFACE_TEXTURE_MESSAGE = 4;
    public static final int STOP_CAMERA_THREAD_MESSAGE = 5;

    private boolean ready;
    private SurfaceView surfaceView = null;
    private volatile Camera camera;
    private Camera.Parameters cameraParameters;
    private Context context;

    /**
     * Target for preview size selection: 1280 * 720 = 921600 pixels.
     */
    private final static int FRAME_PIXELS_COUNT = 1280 * 720;//目标预览像素数

    private Size cameraPreviewSize;
    private int mFps;// 帧率
    private int mWidth;
    private int mHeight;

    private EtViewModle etViewModle;

    public static final int Camera_result_1 = -1;// 摄像头已经初始化
    public static final int Camera_result_2 = -2;// 摄像头参数设置失败
    public static final int Camera_result_3 = -3;// 摄像头打开失败
    public static final int Camera_result_4 = -4;// 摄像头preview失败

    //当前摄像头的ID，默认是-1，相当于无
    private int currentCameraFacing = -1;

    /**
     * Chooses the facing used by the next handleOpenCamera(); flipped by the failure fallback.
     */
    private boolean isFrontCamera = true;


    private int frameDropRatio;
    private SurfaceTexture surfaceTexture;

    private int openCameraResult;

    private android.hardware.Camera.PreviewCallback fragmentContext;

    public CameraHandler2() {
    }

    /**
     * The context must be an Activity because getScreenRotation casts it, and the fragment must
     * implement Camera.PreviewCallback or the cast throws ClassCastException.
     */
    public CameraHandler2(Fragment fragmentContext) {
        context = fragmentContext.getActivity();
        this.fragmentContext = (Camera.PreviewCallback) fragmentContext;
    }

    public void setmFps(int mFps) {
        this.mFps = mFps;
    }

    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setEtViewModle(EtViewModle etViewModle) {
        this.etViewModle = etViewModle;
    }

    /**
     * 切换摄像头
     *
     * @param cameraFacing 摄像头，前后
     */
    public void changeCamera(int cameraFacing) {

        // The resolved index is compared directly with the requested facing value; on mismatch
        // Camera_result_2 is posted and nothing changes.
        int index = getCameraIndexByFacing(cameraFacing);
        if (index != cameraFacing) {
            etViewModle.getCurrentCameraFacingData().postValue(Camera_result_2);
            return;
        }
        isFrontCamera = index == 1;
        // Reopening happens only if a camera was opened earlier and the target index differs;
        // release order is texture, then camera, so handleOpenCamera's null check passes.
        if (currentCameraFacing != -1 && index != currentCameraFacing) {
            handleReleaseSurfaceTexture();
            handleReleaseCamera();
            handleOpenCameraAndStartPreview(true);
        }
    }

    public int getCameraNum() {
        return Camera.getNumberOfCameras();
    }

    private void handleOpenCamera() throws UnableToOpenCameraException {
        handleOpenCamera(getCameraFacing(isFrontCamera));
    }

    /**
     * Opens a camera with the desired facing, and configures it based on the surface the camera
     * will draw on.
     * @param requestCamera ID of camera to be used: {@link Camera.CameraInfo#CAMERA_FACING_FRONT}
     *                      or {@link Camera.CameraInfo#CAMERA_FACING_BACK}.
     * @throws UnableToOpenCameraException Thrown if the camera can not be opened.
     */
    private void handleOpenCamera(int requestCamera) throws UnableToOpenCameraException {
        // A still-open camera is reported as Camera_result_1 rather than reopened;
        // handleReleaseCamera must run first.
        if (camera != null) {
            openCameraResult = Camera_result_1;
            throw new UnableToOpenCameraException("Camera already initialized.");
        }
        try {
            currentCameraFacing = getCameraIndexByFacing(requestCamera);
            camera = Camera.open(currentCameraFacing);
            if (fragmentContext != null) {
                camera.setPreviewCallback(fragmentContext);
            }
            EtLog.w(TAG, "Camera opened.");
            cameraParameters = camera.getParameters();

            Size size;
            // Both setmWidth and setmHeight must be non-zero to force a size; otherwise the
            // supported size closest to FRAME_PIXELS_COUNT is used.
            if (mWidth != 0 && mHeight != 0) {
               size = new Size(mWidth, mHeight);
            } else {
                size = choosePreviewSize(cameraParameters);
            }
            EtLog.w(TAG, "Camera using size: " + size);
            setCameraPreviewSize(size);
            EtLog.w(TAG, "supportedPreviewFormats: " + cameraParameters.getSupportedPreviewFormats());
            try {
                //视频数据格式
                cameraParameters.setPreviewFormat(ImageFormat.NV21);
                camera.setParameters(cameraParameters);
                chooseOrientation(requestCamera);
            } catch (Exception e) {
                openCameraResult = Camera_result_2;
                throw new UnableToOpenCameraException("Can't set params.", e, cameraParameters.flatten());
            }
            if (etViewModle != null) {
                //设置权限授权结果
                etViewModle.getCameraPermissionData().postValue(2);
                //设置当前摄像头的ID
                etViewModle.getCurrentCameraFacingData().postValue(currentCameraFacing);
            }
            // Runs only after the success result has been posted, so it can override that with a
            // denied result (1).
            checkPermission();
        } catch (Throwable th) {
            if (etViewModle != null) {
                //设置权限授权结果
                etViewModle.getCameraPermissionData().postValue(1);
            }
            // Exceptions thrown above keep their own result code (-1 or -2); any other failure,
            // including Camera.open, becomes Camera_result_3.
            if (th instanceof UnableToOpenCameraException) {
                throw (UnableToOpenCameraException) th;
            }
            openCameraResult = Camera_result_3;
            throw new UnableToOpenCameraException("Unable to open camera", th);
        }
    }

    /**
     * 验证摄像头权限
     */
    private void checkPermission() {
        try {
            // A get/set parameter round trip is used as a probe; if it throws, the catch posts 1
            // as the permission result.
            Camera.Parameters curCameraParameters = camera.getParameters();
            camera.setParameters(curCameraParameters);
            // On the ROM that Rom's check selects, the private mHasPermission field of the Camera
            // object is read by reflection; false posts a denied result.
            if (Rom.isVivo()) {
                //vivo ROM：通过反射读取mHasPermission判断是否有摄像头权限
                Class<?> camClass = camera.getClass();
                Field field = camClass.getDeclaredField("mHasPermission");
                field.setAccessible(true);
                boolean result = (boolean) field.get(camera);
                if (!result && etViewModle != null) {
                    etViewModle.getCameraPermissionData().postValue(1);
                }
            }
        } catch (Exception ex) {
            if (etViewModle != null) {
                //设置权限授权结果
                etViewModle.getCameraPermissionData().postValue(1);
            }
        }
    }

    /**
     * Returns the first camera index whose facing matches, or 0 when none does, so an absent
     * facing falls back to camera 0.
     */
    private int getCameraIndexByFacing(int requestCamera) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == requestCamera) {
                return i;
            }
        }
        return 0;
    }

    private void logCameraParams(int[] range) {
        String logParams = "";
        String size = cameraPreviewSize.width + "x" + cameraPreviewSize.height;
        if (range[0] == range[1]) {
            logParams = size + " @" + (range[0] / 1000.0) + "fps";
        } else {
            logParams = size + " @[" + (range[0] / 1000.0) + " - " + (range[1] / 1000.0) + "] fps";
        }
        Log.i(TAG, "Camera config: " + logParams);
        Log.i(TAG, "Camera params: " + cameraParameters.flatten());
    }

    public void handleReleaseCamera() {
        if (camera != null) {
            // The callback is cleared before stop and release so no frame is delivered to a
            // released camera; nulling the field lets handleOpenCamera open again.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Sets openCameraResult to 1 only when both open and preview succeed; failures keep the code
     * set where they were thrown.
     */
    public void handleOpenCameraAndStartPreview(boolean resetCameraFacing){
        try {
            handleOpenCamera();
            handleStartPreview();
            openCameraResult = 1;
        } catch (Exception e) {
            e.printStackTrace();
            handleUnableToOpenCameraException(e, resetCameraFacing);
        }
    }

    /**
     * 抓取摄像头异常
     */
    private void handleUnableToOpenCameraException(Exception e, boolean resetCameraFacing) {
        EtLog.e(TAG, "handleUnableToOpenCameraException== " + e.getMessage());
        // The retry passes false, so the facing is flipped and retried at most once. This path
        // dereferences etViewModle, so it must be set when true is passed.
        if (resetCameraFacing) {
            etViewModle.getCurrentCameraFacingData().postValue(Camera_result_3);
            isFrontCamera = !isFrontCamera;
            handleReleaseSurfaceTexture();
            handleReleaseCamera();
            handleOpenCameraAndStartPreview(false);
        }
    }

    private void handleStartPreview() throws UnableToOpenCameraException {
        try {
            if (surfaceView != null) {
                camera.setPreviewDisplay(surfaceView.getHolder());
            }
            camera.startPreview();
            ready = true;
        } catch (IOException e) {
            openCameraResult = Camera_result_4;
            // Only IOException from setPreviewDisplay is mapped to Camera_result_4.
            throw new UnableToOpenCameraException("startPreview error==");
        }
    }

    public void handleReleaseSurfaceTexture() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // Cleared even when there is no texture, so getCameraReady reports false until
        // handleStartPreview succeeds again.
        ready = false;
    }

    public boolean getCameraReady() {
        return ready;
    }

    private void setCameraPreviewSize(Size size) {
        EtLog.w(TAG, "Camera size set to: " + size.width + "x" + size.height);
        cameraPreviewSize = size;
        cameraParameters.setPreviewSize(size.width, size.height);
    }

    private Size choosePreviewSize(Camera.Parameters cameraParameters) {
        for (Camera.Size supportedSize : cameraParameters.getSupportedPreviewSizes()) {
            EtLog.w(TAG, "Camera supported size: " + supportedSize.width + "x" + supportedSize.height);
        }
        List<Camera.Size> sizes = new ArrayList<Camera.Size>(cameraParameters.getSupportedPreviewSizes());
        // Sorting by distance from 921600 pixels: 1280x720 gives 0, 640x480 gives 614400, and
        // 1920x1080 gives 1152000, so index 0 is the closest size.
        Collections.sort(sizes, new SizeComparator());
        Camera.Size size = sizes.get(0);
        return new Size(size.width, size.height);
    }

    private void chooseOrientation(int facing) {

        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraIndex = getCameraIndexByFacing(facing);
        Camera.getCameraInfo(cameraIndex, info);
        int cameraOrientation = info.orientation;
        EtLog.w(TAG, "Camera facing: " + info.facing + " orientation: " + cameraOrientation);

        int screenRotation = getScreenRotation();

        int resultDegrees;
        // Front example: sensor 270, screen 0 gives (270+0)%360 = 270, then (360-270)%360 = 90.
        // Back example: sensor 90, screen 90 gives (90-90+360)%360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // compensate the mirror
            resultDegrees = (cameraOrientation + screenRotation) % 360;
            resultDegrees = (360 - resultDegrees) % 360; // compensate the mirror
        } else { // back-facing
            resultDegrees = (cameraOrientation - screenRotation + 360) % 360;
        }

        EtLog.w(TAG, "Camera result rotation: " + resultDegrees);
        camera.setDisplayOrientation(resultDegrees);
    }

    /**
     * Picks the range with the largest min+max sum: [30000,30000] (60000) beats [15000,30000]
     * (45000); on ties the first listed range stays. Returns null if the list is empty.
     */
    private int[] chooseMaxPreviewFpsRange(Camera.Parameters cameraParameters) {
        int[] maxRange = null;

        for (int[] range : cameraParameters.getSupportedPreviewFpsRange()) {
            if (maxRange == null || ((range[0] + range[1]) > (maxRange[0] + maxRange[1]))) {
                maxRange = range;
            }
        }
        return maxRange;
    }

    private int getScreenRotation() {

        int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();

        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;

            case Surface.ROTATION_90:
                return 90;

            case Surface.ROTATION_180:
                return 180;

            case Surface.ROTATION_270:
                return 270;

            // Unknown rotation values are treated as 0 degrees.
            default:
                return 0;
        }
    }

    public int getCameraFacing(boolean frontCamera) {
        return frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    class SizeComparator implements Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size size, Camera.Size size2) {
            // Sizes are ordered by absolute pixel-count distance from FRAME_PIXELS_COUNT; equal
            // distances compare as 0, so their listed order is kept by the stable sort.
            return compareInts(Math.abs(size.width * size.height - FRAME_PIXELS_COUNT), Math.abs(size2.width * size2.height - FRAME_PIXELS_COUNT));
        }
    }

    private static int compareInts(int int1, int int2) {
        return (int1 < int2) ? -1 : ((int1 == int2) ? 0 : 1);
    }

    public int getOpenCameraResult() {
        return openCameraResult;
    }

}
