/*
 * Drives the legacy android.hardware.Camera on the Looper given to the constructor, turning public
 * calls into messages so that opening, switching, releasing and stopping run in order on that
 * thread. Opening picks a camera by facing and applies a preview size (the set width and height,
 * or the supported size nearest 1280x720 pixels). It then applies a frame-rate range, NV21 format
 * and a display orientation, starts preview into an optional SurfaceView and routes frames to the
 * PreviewCallback, if one was given. Outcomes are left in openCameraResult and ready for callers
 * to poll. The size, fps and surface setters only take effect if they run before the open message
 * is handled.
 */
package com.elbelix.etthree.etmedia;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.PreviewCallback;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;

import com.elbelix.etthree.etmedia.exception.UnableToOpenCameraException;
import com.elbelix.etthree.etmedia.fragment.EtLocalVideoFragment;
import com.elbelix.etthree.etmedia.gles.Size;
import com.galdetec.welvitra.utils.log.EtLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHandler extends Handler {

    public static final String TAG = "CameraHandler";

    /**
     * Message codes that handleMessage dispatches on. Only the stop code is public.
     */
    private static final int SWITCH_CAMERA_MESSAGE = 1;
    private static final int OPEN_CAMERA_AND_START_PREVIEW_MESSAGE = 2;
    private static final int RELEASE_CAMERA_MESSAGE = 3;
    private static final int RELEASE_SURFACE_TEXTURE_MESSAGE = 4;
    public static final int STOP_CAMERA_THREAD_MESSAGE = 5;

    //open result
    public static final int Camera_result_1= -1;
    /**
     * Along with Camera_result_1, these are failure codes for openCameraResult. -1 means a camera
     * is already open, -2 means the parameters or orientation could not be applied, -3 means any
     * other failure while opening, and -4 means an IOException when attaching the preview display.
     */
    public static final int Camera_result_2= -2;
    public static final int Camera_result_3= -3;
    public static final int Camera_result_4= -4;

    /**
     * Target area of 921600 pixels; choosePreviewSize picks the supported size whose area is
     * closest to it.
     */
    private static final int FRAME_PIXELS_COUNT = 1280 * 720;

    /**
     * Declared volatile, so a thread other than the looper reads the latest reference when it
     * checks it.
     */
    private volatile Camera camera;
    private Camera.Parameters cameraParameters;

    /**
     * Starts true, so the first open uses the front-facing camera. Each switch message flips it.
     */
    private boolean isFrontCamera = true;

    private Size cameraPreviewSize;

    private Context context;
    private int mWidth;
    private int mHeight;

    private boolean ready;
    private int frameDropRatio;
    private PreviewCallback fragmentContext;
    private SurfaceView surfaceView;
    private SurfaceTexture surfaceTexture;
    private int mFps;
    /**
     * Stays 0 until an open attempt sets it. It becomes 1 on success or a negative code when a
     * step fails.
     */
    private int openCameraResult;

    /**
     * Stores only the preview callback. No context is kept, and getScreenRotation needs one.
     */
    public CameraHandler(PreviewCallback fragment, Looper looper) {
        super(looper);
        this.fragmentContext = fragment;

    }

    /**
     * The fragment's activity becomes the context for reading screen rotation. The fragment
     * becomes the preview callback only when it is an EtLocalVideoFragment.
     */
    public CameraHandler(Fragment fragment, Looper looper) {
        super(looper);
        this.context =  fragment.getActivity();
        if(fragment instanceof EtLocalVideoFragment){
            this.fragmentContext = (PreviewCallback) fragment;
        }
    }

    public CameraHandler(Looper looper) {
        super(looper);
    }

    /**
     * A value of 0 keeps the supported range with the largest min+max sum. Any other value asks
     * for a fixed range equal to that fps.
     */
    public void setmFps(int mFps) {
        this.mFps = mFps;
    }

    /**
     * Only when both width and height are non-zero are they used as the preview size, and they are
     * not checked against the supported sizes.
     */
    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case OPEN_CAMERA_AND_START_PREVIEW_MESSAGE:
                 handleOpenCameraAndStartPreview();
                break;
            case SWITCH_CAMERA_MESSAGE:
                // The flag flips even when no camera is open, so the next open uses the other
                // facing. A camera is reopened only if one is open now.
                isFrontCamera = !isFrontCamera;
                if (camera != null) {
                    handleReleaseCamera();
                    handleOpenCameraAndStartPreview();
                }
                break;
            case RELEASE_CAMERA_MESSAGE:
                // Drops any queued open or switch, so a message sent earlier cannot reacquire the
                // camera after this release.
                removeMessages(OPEN_CAMERA_AND_START_PREVIEW_MESSAGE);
                removeMessages(SWITCH_CAMERA_MESSAGE);
                handleReleaseCamera();
                break;
            case RELEASE_SURFACE_TEXTURE_MESSAGE:
                removeMessages(OPEN_CAMERA_AND_START_PREVIEW_MESSAGE);
                removeMessages(SWITCH_CAMERA_MESSAGE);
                handleReleaseSurfaceTexture();
                break;
            case STOP_CAMERA_THREAD_MESSAGE:
                // Ends the loop on this handler's thread. Messages still queued behind this one
                // are never handled.
                getLooper().quit();
                break;
            default:
                break;
        }
    }

    public void switchCamera() {
        // Removing the pending switch first means that repeated calls before the looper runs leave
        // only one queued switch, so they cause one flip.
        removeMessages(SWITCH_CAMERA_MESSAGE);
        sendEmptyMessage(SWITCH_CAMERA_MESSAGE);
    }

    public void openCameraAndStartPreview() {
        sendEmptyMessage(OPEN_CAMERA_AND_START_PREVIEW_MESSAGE);
    }

    public void releaseCamera() {
        sendEmptyMessage(RELEASE_CAMERA_MESSAGE);
    }

    public void releaseSurfaceTexture() {
        sendEmptyMessage(RELEASE_SURFACE_TEXTURE_MESSAGE);
    }

    public void stopCameraThread() {
        sendEmptyMessage(STOP_CAMERA_THREAD_MESSAGE);
    }

    public int getCameraNum(){
        return Camera.getNumberOfCameras();
    }

    private void handleOpenCamera() throws UnableToOpenCameraException {
        handleOpenCamera(getCameraFacing(isFrontCamera));
    }

    private void handleOpenCamera(int cameraFacing) throws UnableToOpenCameraException {
        // The camera that is already open is left untouched. Because wasClosed is false in the
        // caller, it is not released there either.
        if (camera != null) {
            openCameraResult = Camera_result_1;
            throw new UnableToOpenCameraException("Camera already initialized.");
        }

        try {
            // Falls back to index 0 when no camera has the requested facing.
            camera = Camera.open(getCameraIndexByFacing(cameraFacing));
            if(fragmentContext  != null) {
                camera.setPreviewCallback(fragmentContext);
            }
            EtLog.w(TAG, "Camera opened.");

            cameraParameters = camera.getParameters();

            Size selectedCameraPreviewSize;
            // 如果设置了Size,使用设置的Size
            // 否则使用默认的
            if(mWidth != 0 && mHeight != 0) {
                selectedCameraPreviewSize = new Size(mWidth, mHeight);
            } else {
                selectedCameraPreviewSize = choosePreviewSize(cameraParameters);
            }

            EtLog.w(TAG, "Camera using size: " + selectedCameraPreviewSize);
            setCameraPreviewSize(selectedCameraPreviewSize);

            // Always computed, but used only when mFps is 0.
            int[] selectedCameraFpsRange = chooseMaxPreviewFpsRange(cameraParameters);
            if(mFps != 0) {
                int frameRate  = mFps;
                boolean findSuccess = false;
                List<int[]> fpsRanges = cameraParameters.getSupportedPreviewFpsRange();
                // The ratio ends as 1 when a fixed range exactly equal to mFps is supported;
                // otherwise it stays MAX_VALUE and the camera's default range is kept. With mFps
                // 15 and a supported [15000, 15000] range, the range is set to 15000-15000.
                // Supported ranges are scaled by 1000, so mFps is scaled to match.
                frameDropRatio = Integer.MAX_VALUE;

                for (int i = 0; i < fpsRanges.size(); i++) {
                    int[] range = fpsRanges.get(i);
                    EtLog.d("CameraHandler", "range=== " + range[0] + "--- " + range[1]);
                    if (range[0] == frameRate * 1000 && range[1] == frameRate * 1000) {
                        findSuccess = true;
                        break;
                    }
                }

                frameDropRatio = findSuccess ? 1 : frameDropRatio;

                if (frameDropRatio > 1) {
                    EtLog.d("CameraHandler", "Frame dropper is enabled. Ratio: " + frameDropRatio);
                }
                // 相机帧率 = 帧率 * 分帧系数， fps帧率范围
                if (frameDropRatio != Integer.MAX_VALUE) {
                    // With a ratio of 1, both bounds equal mFps * 1000. For example, 30 fps gives
                    // 30000-30000.
                    final int cameraFrameRate = frameRate * frameDropRatio * 1000;
                    final int minimumFrameRate = cameraFrameRate;
                    final int maximumFrameRate = cameraFrameRate;
                    EtLog.d(TAG, "Camera preview mfps range: " + minimumFrameRate + " - " + maximumFrameRate);
                    cameraParameters.setPreviewFpsRange(minimumFrameRate, maximumFrameRate);
                } else {
                    EtLog.e("CameraHandler", "Can not find camera fps range, then use default range");
                }
            }
            else {
                cameraParameters.setPreviewFpsRange(selectedCameraFpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                        selectedCameraFpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            }

            EtLog.w(TAG, "supportedPreviewFormats: " + cameraParameters.getSupportedPreviewFormats());

            try {
                // A failure here or in chooseOrientation is recorded as -2, and the flattened
                // parameters are attached to the exception.
                cameraParameters.setPreviewFormat(ImageFormat.NV21);
                camera.setParameters(cameraParameters);
                chooseOrientation(cameraFacing);
            } catch (Exception exception) {
                openCameraResult = Camera_result_2;
                throw new UnableToOpenCameraException("Can't set params.", exception, cameraParameters.flatten());
            }
        } catch (UnableToOpenCameraException exception) {
            // Rethrows this exception unchanged, so the code set at the failing step stays instead
            // of being overwritten with -3 by the Throwable branch.
            throw exception;
        } catch (Throwable throwable) {
            openCameraResult = Camera_result_3;
            throw new UnableToOpenCameraException("Unable to open camera", throwable);
        }
    }

    /**
     * Returns the first camera index whose facing matches, or 0 if none does.
     */
    private int getCameraIndexByFacing(int cameraInfo) {
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();

        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, camInfo);
            if (camInfo.facing == cameraInfo) {
                return i;
            }
        }
        return 0;
    }

    private void logCameraParams(int[] selectedCameraFpsRange) {
        String texts = cameraPreviewSize.width + "x" + cameraPreviewSize.height;
        if (selectedCameraFpsRange[0] == selectedCameraFpsRange[1]) {
            texts += " @" + (selectedCameraFpsRange[0] / 1000.0) + "fps";
        } else {
            texts += " @[" + (selectedCameraFpsRange[0] / 1000.0) + " - " + (selectedCameraFpsRange[1] / 1000.0) + "] fps";
        }
        Log.i(TAG, "Camera config: " + texts);
        Log.i(TAG, "Camera params: " + cameraParameters.flatten());
    }

    private void handleReleaseCamera() {
        if (camera != null) {
            // The callback is cleared before preview stops and the camera is released. Setting
            // camera to null lets the next open pass the already-open check.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        ready = false;
    }

    public void handleOpenCameraAndStartPreview() {
        // Records whether this call will open the camera, so a failure releases only a camera
        // opened here and leaves one that was already open.
        boolean wasClosed = camera == null;
        try {
            handleOpenCamera();
            handleStartPreview();
            // 1 marks success; the failure paths leave their negative code and log the exception.
            openCameraResult = 1;
        } catch (Exception exception) {
            exception.printStackTrace();
            if (wasClosed) {
                handleReleaseCamera();
            }
            handleUnableToOpenCameraException(exception);
        }
    }

    private void handleUnableToOpenCameraException(Exception exception) {
        EtLog.e(TAG, "handleUnableToOpenCameraException== "+exception.getMessage());

    }

    private void handleStartPreview() throws UnableToOpenCameraException {
        try {
            // Without a SurfaceView, preview starts with no display attached and frames reach only
            // the callback.
            if(surfaceView != null) {
                camera.setPreviewDisplay(surfaceView.getHolder());
            }
            camera.startPreview();
            ready = true;
        } catch (IOException e) {
            openCameraResult = Camera_result_4;
            throw new UnableToOpenCameraException("startPreview error==");
        }
    }

    private void handleReleaseSurfaceTexture() {
        if(surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // Clears ready whether or not a texture was held.
        ready = false;
    }
    public boolean getCameraReady() {
        return ready;
    }

    public int getOpenCameraResult() {
        return openCameraResult;
    }

    private void setCameraPreviewSize(Size size) {
        EtLog.w(TAG, "Camera size set to: " + size.width + "x" + size.height);
        this.cameraPreviewSize = size;
        cameraParameters.setPreviewSize(cameraPreviewSize.width, cameraPreviewSize.height);
    }

    private Size choosePreviewSize(Camera.Parameters cameraParameters) {
        List<Camera.Size> previewSizes = cameraParameters.getSupportedPreviewSizes();
        for(Camera.Size size : cameraParameters.getSupportedPreviewSizes()) {
            EtLog.w(TAG, "Camera supported size: " + size.width + "x" + size.height);
        }

        // Sorts a copy by the distance from 921600 pixels and takes the first entry. Example:
        // without 1280x720, 640x480 (distance 614400) beats 1920x1080 (distance 1152000). The sort
        // is stable, so ties keep the supported-list order. An empty list throws here, and the
        // caller records that as -3.
        List<Camera.Size> list = new ArrayList<Camera.Size>(previewSizes);
        Collections.sort(list, new SizeComparator());
        Camera.Size selectedCameraSize = list.get(0);
        return new Size(selectedCameraSize.width, selectedCameraSize.height);
    }

    class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size obj1, Camera.Size obj2) {
            return CameraHandler.compareInts(
                    Math.abs(obj1.width * obj1.height - FRAME_PIXELS_COUNT),
                    Math.abs(obj2.width * obj2.height - FRAME_PIXELS_COUNT));
        }
    }

    private static int compareInts(int a, int b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    private void chooseOrientation(int cameraInfo) {
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        int rotation = 0;
        Camera.getCameraInfo(getCameraIndexByFacing(cameraInfo), camInfo);
        int displayRotation = camInfo.orientation;
        EtLog.w(TAG, "Camera facing: " + camInfo.facing + " orientation: " + displayRotation);

        int screenRotation = getScreenRotation();
        if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored, so the sum is subtracted from 360. Example:
            // orientation 270 with screen 0 gives (360 - 270) % 360 = 90. For the back camera,
            // orientation 90 with screen 90 gives 0.
            rotation = (360 - (displayRotation + screenRotation) % 360) % 360;
        } else {
            rotation = (displayRotation - screenRotation + 360) % 360;
        }
        EtLog.w(TAG, "Camera result rotation: " + rotation);
        camera.setDisplayOrientation(rotation);
    }

    private int[] chooseMaxPreviewFpsRange(Camera.Parameters cameraParameters) {
        List<int[]> fpsRanges = cameraParameters.getSupportedPreviewFpsRange();
        int[] selectedFpsRange = null;
        // Keeps the range with the largest min+max sum, and the first one wins a tie. Example:
        // [30000, 30000] (sum 60000) beats [15000, 30000] (sum 45000). An empty list returns null.
        for (int[] fpsRange : fpsRanges) {
            if (selectedFpsRange == null) {
                selectedFpsRange = fpsRange;
            } else if ((fpsRange[0] + fpsRange[1]) > (selectedFpsRange[0] + selectedFpsRange[1])) {
                selectedFpsRange = fpsRange;
            }
        }
        return selectedFpsRange;
    }

    private int getScreenRotation() {
        // Casts context to Activity to read the display rotation and converts the Surface constant
        // to degrees. An unknown value counts as 0.
        switch (((Activity) context).getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Maps the boolean to the Camera.CameraInfo facing constant that getCameraIndexByFacing
     * matches against.
     */
    public int getCameraFacing(boolean isFrontCamera) {
        return isFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

}
