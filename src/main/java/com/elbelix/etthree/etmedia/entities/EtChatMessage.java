/*
 * Describes one chat entry: a type code, the sender's role, and the time, name and text as
 * strings. It can be passed through an Android Parcel. The five fields can all be changed after
 * construction through the setters. writeToParcel and the Parcel constructor use the same order:
 * two ints, then three strings. Parcel data is read by position, so that order must not change.
 */
package com.elbelix.etthree.etmedia.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 聊天实体类, chatType:类型, courseRoleType:角色
 * chatName:姓名, chatTime: 时间, chatText:内容
 */
public class EtChatMessage implements Parcelable {
    private int chatType;
    /**
     * Both constructors assign this field, so the -1 initial value is always replaced.
     */
    private int courseRoleType = -1;
    private String chatTime;
    private String chatName;
    private String chatText;

    /**
     * Stores the arguments exactly as given. The strings are not checked, so any of them may be
     * null.
     */
    public EtChatMessage(int chatType, int courseRoleType, String chatTime, String chatName, String chatText) {
        this.chatType = chatType;
        this.courseRoleType = courseRoleType;
        this.chatTime = chatTime;
        this.chatName = chatName;
        this.chatText = chatText;
    }

    /**
     * The read order type, role, time, name, text must match writeToParcel. Swapping two string
     * reads would silently put one string into the other field.
     */
    protected EtChatMessage(Parcel in) {
        chatType = in.readInt();
        courseRoleType = in.readInt();
        chatTime = in.readString();
        chatName = in.readString();
        chatText = in.readString();
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getCourseRoleType() {
        return courseRoleType;
    }

    public void setCourseRoleType(int courseRoleType) {
        this.courseRoleType = courseRoleType;
    }

    public String getChatTime() {
        return chatTime;
    }

    public void setChatTime(String chatTime) {
        this.chatTime = chatTime;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getChatText() {
        return chatText;
    }

    public void setChatText(String chatText) {
        this.chatText = chatText;
    }


    /**
     * Used by Android to rebuild messages from a Parcel. Each one is created through the Parcel
     * constructor.
     */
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
        // Parcel.writeString accepts null, so a null chat string is kept as null through the round
        // trip.
        dest.writeInt(chatType);
        dest.writeInt(courseRoleType);
        dest.writeString(chatTime);
        dest.writeString(chatName);
        dest.writeString(chatText);
    }

    @Override
    public String toString() {
        // Strings are shown in single quotes. A null field is printed as the text null.
        return "EtChatMessage{" +
                "chatType=" + chatType +
                ", courseRoleType=" + courseRoleType +
                ", chatTime='" + chatTime + '\'' +
                ", chatName='" + chatName + '\'' +
                ", chatText='" + chatText + '\'' +
                '}';
    }
}
