/*
 * Groups eight String values describing audio and camera state: codes, permission states and
 * display texts. It is Parcelable so it can be passed between components. writeToParcel writes the
 * eight Strings in declaration order, and the Parcel constructor, used by CREATOR, reads them back
 * in that same order.
 */
package com.elbelix.et.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PermissionKey implements Parcelable {
    private String noAttention;
    private String audioMuteContent;
    /**
     * Codes are kept as Strings, not ints, so callers compare text such as "1" or "3"; a null
     * field means the value was never set.
     */
    private String audioCode;//3:此人没有音频权限, 1:静音，需要举手
    private String audioContent;//关闭静音，正在讲话
    private String audioPermission;//权限图标状态  3:关闭,2:关闭(不接受对方请求),4:关闭(不允许｜取消),1:静音，需要举手,1:举手(涉及到人才有);0:允许,开启
    private String cameraCode;//2:此人没有视频权限, 1:此人关闭了视频消息
    private String cameraContent;//开启视频，关闭视频
    private String cameraPermission;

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

    /**
     * Zero: only Strings are flattened, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Because every field is a String, a reordering here would not fail at read time; it would
     * silently put, for example, audioCode's text into audioMuteContent. This order and the
     * constructor's must therefore change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.noAttention);
        dest.writeString(this.audioMuteContent);
        dest.writeString(this.audioCode);
        dest.writeString(this.audioContent);
        dest.writeString(this.audioPermission);
        dest.writeString(this.cameraCode);
        dest.writeString(this.cameraContent);
        dest.writeString(this.cameraPermission);
    }

    public PermissionKey() {
    }

    /**
     * Reached only through CREATOR; nulls written by writeString come back as null.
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
     * Must stay public, static and named CREATOR for the runtime to unmarshal a PermissionKey.
     */
    public static final Parcelable.Creator<PermissionKey> CREATOR = new Parcelable.Creator<PermissionKey>() {
        @Override
        public PermissionKey createFromParcel(Parcel source) {
            return new PermissionKey(source);
        }

        @Override
        public PermissionKey[] newArray(int size) {
            return new PermissionKey[size];
        }
    };
}
