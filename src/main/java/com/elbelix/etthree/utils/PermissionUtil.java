/*
 * Checks and requests the camera, microphone and other runtime permissions, partly by asking the
 * framework and partly by trying the hardware directly. The constructor stores the context and the
 * shared RecorderUtil in static fields, so it must run before the static record and
 * checkAudioPermission. The microphone probe records a short clip through RecorderUtil, then
 * treats a non-empty output file as proof of access. requestRunPermission filters out granted
 * permissions, asks the Activity for the rest, and calls onGranted right away when nothing is
 * missing. checkSelfPermission and requestRunPermission both use getTargetVersion to pick between
 * ContextCompat and PermissionChecker.
 */
package com.elbelix.etthree.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * Request code passed to ActivityCompat.requestPermissions; the Activity sees it again in its
     * permission result callback.
     */
    public static final int PERMISSION_REQUESTCODE = 1;
    /**
     * Static, so the most recently constructed instance's context is the one every instance and
     * static method uses.
     */
    private static Context mContext;

    private static RecorderUtil recorder;
    /**
     * Set by requestRunPermission or setPermissionListener; within this class only onGranted is
     * ever called on it.
     */
    private PermissionListener mListener;


    public interface PermissionListener {
        void onGranted();

        void onDenied(List<String> deniedPermission);
    }

    public PermissionUtil(Context context) {
       mContext = context;
       recorder = RecorderUtil.getInstance(mContext);

    }

    /**
     * Start then immediate stop leaves whatever MediaRecorder wrote in the temp file; a size above
     * zero returns 1, otherwise 0, including when recording failed to start.
     */
    public static int record() {
        recorder.startRecording();
        recorder.stopRecording();

        if (checkAudioPermission() > 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns 1 when the camera is allowed, else 0.
     */
    private int cameraHasPermission(Camera camera) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        int result;
        // Below Android 6.0 there is no runtime grant to query, so the private mHasPermission flag
        // on the given Camera is read by reflection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Class<?> cameraClass = Class.forName(camera.getClass().getCanonicalName());
            Field field = cameraClass.getDeclaredField("mHasPermission");
            field.setAccessible(true);
            result = field.getBoolean(camera) ? 1 : 0;
        } else
            result = checkSelfPermission(Manifest.permission.CAMERA);
        return result;
    }

    /**
     * 尝试打开前置相机
     *
     * @return 1 可以正常打开相机，0 无权限
     */
    public int openCamera() {
        int mFlag;
        try {
            // Opening is the test: a denied or busy camera throws, which maps to 0. The camera is
            // released at once so it stays free.
            Camera camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            camera.release();
            mFlag = 1;
        } catch (Exception e) {
            e.printStackTrace();
            mFlag = 0;
        }
        return mFlag;
    }
    /**
     * 尝试打开前置相机并设置参数
     *
     * @return true有权限可以正常打开相机，false无权限
     */
    public static boolean checkCamera() {
        boolean canUse = false;
        Camera mCamera = null;
        try {
            Camera.Parameters mParameters;
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            mParameters = mCamera.getParameters();
            // Writing the parameters back also exercises the camera; any exception here counts as
            // no access.
            mCamera.setParameters(mParameters);
            // When Rom.isVivo() is true, a successful open is not trusted and the private
            // mHasPermission flag decides instead.
            if (Rom.isVivo()) {
                Class<?> cameraClass = mCamera.getClass();
                java.lang.reflect.Field field = cameraClass.getDeclaredField("mHasPermission");
                field.setAccessible(true);
                canUse = (boolean) field.get(mCamera);
            } else canUse = true;
            mCamera.release();
        } catch (Exception e) {
            canUse = false;
            // The camera may already be open when a later step throws, so it is released here too.
            if (mCamera != null) {
                mCamera.release();
            }
            e.printStackTrace();
        }
        return canUse;
    }


    public static boolean checkMicPermission() {
        return checkMicPermissionBelowM();
    }

    /**
     * Tries a 44100 Hz, stereo, 16-bit PCM capture with the minimum buffer size; access counts as
     * granted only if the recorder actually enters the recording state.
     */
    public static boolean checkMicPermissionBelowM() {
        boolean canUse = false;
        try {
            int buffSizeInBytes = AudioRecord.getMinBufferSize(44100,
                    AudioFormat.CHANNEL_IN_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                    AudioFormat.CHANNEL_IN_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    buffSizeInBytes);
            mAudioRecord.startRecording();
            // A recorder that starts without error but is not recording is treated as blocked and
            // released without stop().
            if (mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                mAudioRecord.release();
                canUse= false;
            } else {
                mAudioRecord.stop();
                mAudioRecord.release();
                canUse = true;
            }
        } catch (IllegalStateException e) {
           e.printStackTrace();
        }
        return canUse;
    }

    /**
     * Returns the size in bytes of the recorder's temp file and deletes it, so each probe starts
     * with no file; a missing or unreadable file gives 0.
     */
    public static long checkAudioPermission(){
        String filePath = recorder.getFilePath();
        File f = new File(filePath);
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            long size = in.getChannel().size();
            f.delete();
            return size;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * Shows a message that recording permission is off, with a settings button and a cancel
     * button.
     */
    private void refuseVoicePermissionsDialog() {
        new AlertDialog.Builder(mContext).setMessage("录音权限被禁止，需要开启权限才能使用此功能，请在授权管理或应用程序管理打开，否则无法正常使用")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // The package URI makes the settings screen open on this app's own details
                        // page.
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                        mContext.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /*
    *确定用户是否给过权限，已授予返回1，否则（包括Android 6.0以下）返回0
    */

    public int checkSelfPermission(String permission) {
        // Below Android 6.0 this always returns 0, even though permissions there are granted at
        // install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        } else {
            boolean mFlag;
            // Apps targeting 23 or later use the runtime result from ContextCompat; older targets
            // use PermissionChecker.
            if (getTargetVersion() >= 23) {
                mFlag = ContextCompat.checkSelfPermission(mContext, permission) !=
                        PackageManager.PERMISSION_GRANTED;
            } else mFlag = PermissionChecker.checkSelfPermission(mContext, permission) !=
                    PackageManager.PERMISSION_GRANTED;
            // mFlag is true when the permission is not granted, so the result is 0.
            if (mFlag) return 0;
        }

        return 1;
    }


    /*
    *申请权限，返回回调结果
    */
    public void requestRunPermission(String[] permissions, PermissionListener listener) {
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        // 对比安卓版本和目标版本
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getTargetVersion() >= 23) {
                    if (ContextCompat.checkSelfPermission(mContext, permission) !=
                            PackageManager.PERMISSION_GRANTED) {
                        // 提醒用户给权限
                        permissionList.add(permission);
                    }
                } else {
                    if (PermissionChecker.checkSelfPermission(mContext, permission) !=
                            PackageManager.PERMISSION_GRANTED) {
                        permissionList.add(permission);
                    }
                }
            }
        }
        //申请权限
        if (!permissionList.isEmpty()) {
            // mContext must be an Activity here or the cast throws ClassCastException.
            ActivityCompat.requestPermissions((Activity) mContext, permissionList.toArray(new
                    String[permissionList.size()]), PERMISSION_REQUESTCODE);
        } else {
            //已有权限
            mListener.onGranted();
        }
    }


    /**
     * 获取我们the app设置的目标版本
     *
     * @return the target version
     */
    private int getTargetVersion() {
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }


    public void setPermissionListener(PermissionListener listener) {
        this.mListener = listener;
    }

    public PermissionListener getPermissionListener() {
        return mListener;
    }

}
