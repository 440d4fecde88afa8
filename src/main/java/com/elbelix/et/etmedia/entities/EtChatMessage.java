/*
 * Parcelable chat entry with no setters: a type matching MsgManager's MSG_TEA and MSG_STU
 * constants, a time, a sender name and text, where picture types carry an image file path as the
 * text. The Parcel constructor reads the int and then three strings, in the order writeToParcel
 * writes them.
 */
package com.elbelix.et.etmedia.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class EtChatMessage implements Parcelable {
    private int chatType;
    private String chatTime;
    private String chatName;
    private String chatText;

    public EtChatMessage(int chatType, String chatTime, String chatName, String chatText) {
        this.chatType = chatType;
        this.chatTime = chatTime;
        this.chatName = chatName;
        this.chatText = chatText;
    }

    /**
     * Any change to the field order here must also be made in writeToParcel, or time, name and
     * text swap on read.
     */
    protected EtChatMessage(Parcel in) {
        this.chatType = in.readInt();
        this.chatTime = in.readString();
        this.chatName = in.readString();
        this.chatText = in.readString();
    }

    public int getChatType() {
        return chatType;
    }

    public String getChatTime() {
        return chatTime;
    }

    public String getChatName() {
        return chatName;
    }

    public String getChatText() {
        return chatText;
    }

    public static final Creator<EtChatMessage> CREATOR = new Creator<EtChatMessage>() {
        @Override
        public EtChatMessage createFromParcel(Parcel in) {
            return new EtChatMessage(in);
        }

        @Override
        public EtChatMessage[] newArray(int size) {
            return new EtChatMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.chatType);
        dest.writeString(this.chatTime);
        dest.writeString(this.chatName);
        dest.writeString(this.chatText);
    }
}
