/*
 * Holds one course record (a type code, a teacher id and login name, a release time, a textbook
 * path, a course id and a student login name) with getters and setters, and lets Android pass it
 * through a Parcel. writeToParcel and the Parcel constructor work as a pair: the constructor reads
 * the seven fields back in the order writeToParcel wrote them, using the matching int, long or
 * String call for each. CREATOR is how the platform reaches that constructor when it rebuilds an
 * instance.
 */
package com.galdetec.welvitra.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 测试课程信息
 */
public class TestClassInfo implements Parcelable {
    private int courseType;
    private long teacherId;
    private String releaseTime;
    private String teacherLogin;
    private String textbooksPath;
    private long courseID;
    private String studentLogin;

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

    /**
     * The text starts with "ClassInfo{" rather than the class name, so search logs for that label;
     * a null string field prints as 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "ClassInfo{" +
                "courseType=" + courseType +
                ", teacherId=" + teacherId +
                ", releaseTime='" + releaseTime + '\'' +
                ", teacherLogin='" + teacherLogin + '\'' +
                ", textbooksPath='" + textbooksPath + '\'' +
                ", courseID=" + courseID +
                ", studentLogin='" + studentLogin + '\'' +
                '}';
    }

    /**
     * Zero tells the platform that the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format shared with the Parcel constructor: teacherId is the second
     * value, a long, so reading it with readInt there would misplace every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.courseType);
        dest.writeLong(this.teacherId);
        dest.writeString(this.releaseTime);
        dest.writeString(this.teacherLogin);
        dest.writeString(this.textbooksPath);
        dest.writeLong(this.courseID);
        dest.writeString(this.studentLogin);
    }

    public TestClassInfo() {
    }

    /**
     * Each read mirrors one write in writeToParcel; a null string written there comes back as null
     * here.
     */
    protected TestClassInfo(Parcel in) {
        this.courseType = in.readInt();
        this.teacherId = in.readLong();
        this.releaseTime = in.readString();
        this.teacherLogin = in.readString();
        this.textbooksPath = in.readString();
        this.courseID = in.readLong();
        this.studentLogin = in.readString();
    }

    /**
     * Parcelable needs a public static CREATOR to rebuild instances; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<TestClassInfo> CREATOR = new Parcelable.Creator<TestClassInfo>() {
        @Override
        public TestClassInfo createFromParcel(Parcel source) {
            return new TestClassInfo(source);
        }

        @Override
        public TestClassInfo[] newArray(int size) {
            return new TestClassInfo[size];
        }
    };
}
