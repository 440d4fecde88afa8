/*
 * Carries a message's text, id, title, receive type, expiry string and type, and can be flattened
 * into an Android Parcel and rebuilt from one. writeToParcel and the Parcel constructor form a
 * pair that must write and read the same fields in the same order. CREATOR is the entry point the
 * platform uses to rebuild instances.
 */
package com.galdetec.welvitra.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 全员推送消息
 */
public class GMessageBean implements Parcelable {

    public static final String EXTR_G_MESSAGE = "g_message";

    private String content;
    private int msgId;
    private String msgTitle;
    private int receiveType;
    private String expireTime;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public int getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GMessageBean{" +
                "content='" + content + '\'' +
                ", msgId=" + msgId +
                ", msgTitle='" + msgTitle + '\'' +
                ", receiveType=" + receiveType +
                ", expireTime='" + expireTime + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeInt(this.msgId);
        dest.writeString(this.msgTitle);
        dest.writeInt(this.receiveType);
        dest.writeString(this.expireTime);
        dest.writeInt(this.type);
    }

    public GMessageBean() {
    }

    /**
     * Reads the fields back in write order; Parcel values carry no tags, so a reordering would put
     * data into the wrong fields.
     */
    protected GMessageBean(Parcel in) {
        this.content = in.readString();
        this.msgId = in.readInt();
        this.msgTitle = in.readString();
        this.receiveType = in.readInt();
        this.expireTime = in.readString();
        this.type = in.readInt();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray supplies typed arrays
     * when a parcel holds several instances.
     */
    public static final Creator<GMessageBean> CREATOR = new Creator<GMessageBean>() {
        @Override
        public GMessageBean createFromParcel(Parcel source) {
            return new GMessageBean(source);
        }

        @Override
        public GMessageBean[] newArray(int size) {
            return new GMessageBean[size];
        }
    };
}
