package com.galdetec.welvitra.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 *老师更换信息
 */
@Entity
public class ChangeTeacherInfo implements Parcelable {
    /**
     * 课程id
     */
    @Id
    private String lessonId;
    private String messageId;//消息id
    private String releaseTime;//发布时间
    private String name;//名称
    private String oldTeacherName;//原来老师的名字
    private String oldTeacherPic;//原来老师的图片
    private String newTeacherName;//新老师的名字
    private String newTeacherPic;//新老师的图片
    private String currentpage;//面向的页面
    private String type;//类型
    @Generated(hash = 1502678723)
    public ChangeTeacherInfo(String lessonId, String messageId, String releaseTime,
                             String name, String oldTeacherName, String oldTeacherPic,
                             String newTeacherName, String newTeacherPic, String currentpage,
                             String type) {
        this.lessonId = lessonId;
        this.messageId = messageId;
        this.releaseTime = releaseTime;
        this.name = name;
        this.oldTeacherName = oldTeacherName;
        this.oldTeacherPic = oldTeacherPic;
        this.newTeacherName = newTeacherName;
        this.newTeacherPic = newTeacherPic;
        this.currentpage = currentpage;
        this.type = type;
    }
    @Generated(hash = 92488289)
    public ChangeTeacherInfo() {
    }
    public String getLessonId() {
        return this.lessonId;
    }
    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }
    public String getMessageId() {
        return this.messageId;
    }
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
    public String getReleaseTime() {
        return this.releaseTime;
    }
    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getOldTeacherName() {
        return this.oldTeacherName;
    }
    public void setOldTeacherName(String oldTeacherName) {
        this.oldTeacherName = oldTeacherName;
    }
    public String getOldTeacherPic() {
        return this.oldTeacherPic;
    }
    public void setOldTeacherPic(String oldTeacherPic) {
        this.oldTeacherPic = oldTeacherPic;
    }
    public String getNewTeacherName() {
        return this.newTeacherName;
    }
    public void setNewTeacherName(String newTeacherName) {
        this.newTeacherName = newTeacherName;
    }
    public String getNewTeacherPic() {
        return this.newTeacherPic;
    }
    public void setNewTeacherPic(String newTeacherPic) {
        this.newTeacherPic = newTeacherPic;
    }
    public String getCurrentpage() {
        return this.currentpage;
    }
    public void setCurrentpage(String currentpage) {
        this.currentpage = currentpage;
    }
    public String getType() {
        return this.type;
    }
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ChangeTeacherInfo{" +
                "lessonId='" + lessonId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", releaseTime='" + releaseTime + '\'' +
                ", name='" + name + '\'' +
                ", oldTeacherName='" + oldTeacherName + '\'' +
                ", oldTeacherPic='" + oldTeacherPic + '\'' +
                ", newTeacherName='" + newTeacherName + '\'' +
                ", newTeacherPic='" + newTeacherPic + '\'' +
                ", currentpage=" + currentpage +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lessonId);
        dest.writeString(this.messageId);
        dest.writeString(this.releaseTime);
        dest.writeString(this.name);
        dest.writeString(this.oldTeacherName);
        dest.writeString(this.oldTeacherPic);
        dest.writeString(this.newTeacherName);
        dest.writeString(this.newTeacherPic);
        dest.writeString(this.currentpage);
        dest.writeString(this.type);
    }

    protected ChangeTeacherInfo(Parcel in) {
        this.lessonId = in.readString();
        this.messageId = in.readString();
        this.releaseTime = in.readString();
        this.name = in.readString();
        this.oldTeacherName = in.readString();
        this.oldTeacherPic = in.readString();
        this.newTeacherName = in.readString();
        this.newTeacherPic = in.readString();
        this.currentpage = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<ChangeTeacherInfo> CREATOR = new Parcelable.Creator<ChangeTeacherInfo>() {
        @Override
        public ChangeTeacherInfo createFromParcel(Parcel source) {
            return new ChangeTeacherInfo(source);
        }

        @Override
        public ChangeTeacherInfo[] newArray(int size) {
            return new ChangeTeacherInfo[size];
        }
    };
}
