/*
 * Holds one course session's ids, login names, resource path, page index and token, and flattens
 * them to and from a Parcel so the object can travel inside an Intent, as EtFactory.go does under
 * the key "classInfo". Setters fill the object. writeToParcel writes every field in declaration
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.elbelix.et.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassInfo implements Parcelable {
    private long courseID;//课程id
    private int courseType;//1:实时课 2:预约课
    private long teacherId;
    private String releaseTime;
    private String teacherLogin;//登陆名
    private String textbooksPath;//课程下载OBS
    private String studentLogin;
    private long orderbooksId;//作业id
    private int pageindex;//当前页
    private String tokenString;//接受后台返回的webmqt支持输入的token字符串

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getTeacherLogin() {
        return teacherLogin;
    }

    public void setTeacherLogin(String teacherLogin) {
        this.teacherLogin = teacherLogin;
    }

    public String getTextbooksPath() {
        return textbooksPath;
    }

    public void setTextbooksPath(String textbooksPath) {
        this.textbooksPath = textbooksPath;
    }

    public long getCourseID() {
        return courseID;
    }

    public void setCourseID(long courseID) {
        this.courseID = courseID;
    }

    public String getStudentLogin() {
        return studentLogin;
    }

    public void setStudentLogin(String studentLogin) {
        this.studentLogin = studentLogin;
    }

    public long getOrderbooksId() {
        return orderbooksId;
    }

    public void setOrderbooksId(long orderbooksId) {
        this.orderbooksId = orderbooksId;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public String getTokenString() {
        return tokenString;
    }

    public void setTokenString(String tokenString) {
        this.tokenString = tokenString;
    }

    /**
     * Zero means the flattened form holds no file descriptors; every field here is a primitive or
     * a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out as long, int, long, four Strings, long, int, String, and the Parcel
     * constructor must mirror this exact sequence because a Parcel carries no field names. If
     * courseID and courseType were swapped on one side only, the int would take 4 bytes of the
     * long and every later field would come out shifted. Null Strings are allowed: writeString
     * records them and readString returns null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.courseID);
        dest.writeInt(this.courseType);
        dest.writeLong(this.teacherId);
        dest.writeString(this.releaseTime);
        dest.writeString(this.teacherLogin);
        dest.writeString(this.textbooksPath);
        dest.writeString(this.studentLogin);
        dest.writeLong(this.orderbooksId);
        dest.writeInt(this.pageindex);
        dest.writeString(this.tokenString);
    }

    /**
     * Empty object for callers that set fields one by one; numbers start at 0 and Strings at null.
     */
    public ClassInfo() {
    }

    /**
     * Reached only through CREATOR; any field added to writeToParcel must be read here at the same
     * step.
     */
    protected ClassInfo(Parcel in) {
        this.courseID = in.readLong();
        this.courseType = in.readInt();
        this.teacherId = in.readLong();
        this.releaseTime = in.readString();
        this.teacherLogin = in.readString();
        this.textbooksPath = in.readString();
        this.studentLogin = in.readString();
        this.orderbooksId = in.readLong();
        this.pageindex = in.readInt();
        this.tokenString = in.readString();
    }

    /**
     * The Android runtime looks up this static field by name to rebuild a ClassInfo from an Intent
     * extra, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ClassInfo> CREATOR = new Parcelable.Creator<ClassInfo>() {
        @Override
        public ClassInfo createFromParcel(Parcel source) {
            return new ClassInfo(source);
        }

        @Override
        public ClassInfo[] newArray(int size) {
            return new ClassInfo[size];
        }
    };

    @Override
    public String toString() {
        return "ClassInfo{" +
                "courseID=" + courseID +
                ", courseType=" + courseType +
                ", teacherId=" + teacherId +
                ", releaseTime='" + releaseTime + '\'' +
                ", teacherLogin='" + teacherLogin + '\'' +
                ", textbooksPath='" + textbooksPath + '\'' +
                ", studentLogin='" + studentLogin + '\'' +
                ", orderbooksId=" + orderbooksId +
                ", pageindex=" + pageindex +
                ", tokenString='" + tokenString + '\'' +
                '}';
    }
}
