/*
 * Bundles eight string values for microphone, camera and do-not-disturb permission handling into a
 * Parcelable. Every field is a String, so writeToParcel and the Parcel constructor are just eight
 * writeString/readString calls that must keep one shared field order. CREATOR rebuilds instances
 * through that constructor.
 */
package com.elbelix.etthree.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 音视频权限相关键值封装对象
 */

public class PermissionKey implements Parcelable {
    /**
     * All eight fields start as null and are parcelled as nullable strings, so an unset value
     * comes back as null rather than as an empty string.
     */
    private String noAttention;//免打扰
    private String audioMuteContent;
    private String audioCode;//音频标记
    private String audioContent;
    private String audioPermission;//允许开麦
    private String cameraCode;//视频标记
    private String cameraContent;
    private String cameraPermission;//允许开视频

    public String getNoAttention() {
        return noAttention;
    }

    public void setNoAttention(String noAttention) {
        this.noAttention = noAttention;
    }

    public String getAudioCode() {
        return audioCode;
    }

    public void setAudioCode(String audioCode) {
        this.audioCode = audioCode;
    }

    public String getAudioContent() {
        return audioContent;
    }

    public void setAudioContent(String audioContent) {
        this.audioContent = audioContent;
    }

    public String getAudioPermission() {
        return audioPermission;
    }

    public void setAudioPermission(String audioPermission) {
        this.audioPermission = audioPermission;
    }

    public String getCameraCode() {
        return cameraCode;
    }

    public void setCameraCode(String cameraCode) {
        this.cameraCode = cameraCode;
    }

    public String getCameraContent() {
        return cameraContent;
    }

    public void setCameraContent(String cameraContent) {
        this.cameraContent = cameraContent;
    }

    public String getCameraPermission() {
        return cameraPermission;
    }

    public void setCameraPermission(String cameraPermission) {
        this.cameraPermission = cameraPermission;
    }

    public String getAudioMuteContent() {
        return audioMuteContent;
    }

    public void setAudioMuteContent(String audioMuteContent) {
        this.audioMuteContent = audioMuteContent;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order follows the field declarations, not the getter order, so audioMuteContent
        // comes second. Because every entry is a string, a read out of order would not fail. It
        // would quietly put one value into another field, for example cameraContent into
        // cameraCode.
        dest.writeString(this.noAttention);
        dest.writeString(this.audioMuteContent);
        dest.writeString(this.audioCode);
        dest.writeString(this.audioContent);
        dest.writeString(this.audioPermission);
        dest.writeString(this.cameraCode);
        dest.writeString(this.cameraContent);
        dest.writeString(this.cameraPermission);
    }

    /**
     * Used to build an instance that is then filled through the setters.
     */
    public PermissionKey() {
    }

    /**
     * Must read the strings in exactly the order writeToParcel wrote them, since nothing in the
     * Parcel labels which string is which.
     */
    protected PermissionKey(Parcel in) {
        this.noAttention = in.readString();
        this.audioMuteContent = in.readString();
        this.audioCode = in.readString();
        this.audioContent = in.readString();
        this.audioPermission = in.readString();
        this.cameraCode = in.readString();
        this.cameraContent = in.readString();
        this.cameraPermission = in.readString();
    }

    /**
     * Android finds this field by its exact name when it unparcels a PermissionKey, and it creates
     * each instance through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<PermissionKey> CREATOR = new Parcelable.Creator<PermissionKey>() {
        @Override
        public PermissionKey createFromParcel(Parcel source) {
            return new PermissionKey(source);
        }

        @Override
        public PermissionKey[] newArray(int size) {
            // Returns a null-filled array of the requested size for Parcel to populate.
            return new PermissionKey[size];
        }
    };
}
