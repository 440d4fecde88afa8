/*
 * Holds one course's locally kept details and carries them between Android components as a
 * Parcelable, as EtFactory does when it opens EtMediaRoom. writeToParcel writes the fifteen fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order, so the two lists must change together. The getters and setters do no checks. A fresh
 * instance from the no-arg constructor has zero numbers and null strings.
 */
package com.elbelix.etthree.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用来存储本地保存的当前课程的简单信息
 */

public class ClassInfo implements Parcelable {
    //当前课程信息
    private long courseID;//课程id
    private int courseType;//课程类型
    private long teacherId;//上课老师id
    private String releaseTime;//发布课程日期
    private String teacherLogin;//老师登录名
    private String textbooksPath;//电子课本保存路径
    private String studentLogin;//当前课程学生登录名
    private long orderbooksId;
    private int pageindex;//当前位置页码
    private int duration;//上课时长
    /**
     * Stored as an int, unlike the long ids, and moved with writeInt/readInt, so widening it to
     * long means changing both parcel methods as well.
     */
    private int classId;//小班课classId唯一标识
    private long classTimeStamp;//上课时间戳
    private int mistakePage;//课程错题页
    private int mistakePageCount;//当前错题的总张数
    private String etVersion;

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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public long getClassTimeStamp() {
        return classTimeStamp;
    }

    public void setClassTimeStamp(long classTimeStamp) {
        this.classTimeStamp = classTimeStamp;
    }

    public int getMistakePage() {
        return mistakePage;
    }

    public void setMistakePage(int mistakePage) {
        this.mistakePage = mistakePage;
    }

    public int getMistakePageCount() {
        return mistakePageCount;
    }

    public void setMistakePageCount(int mistakePageCount) {
        this.mistakePageCount = mistakePageCount;
    }

    public String getEtVersion() {
        return etVersion;
    }

    public void setEtVersion(String etVersion) {
        this.etVersion = etVersion;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors, which fits because every field
        // here is a number or a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the whole wire format, since a Parcel stores no field names. The
        // constructor must read the same types in the same order: if duration were written before
        // pageindex but read after it, the two values would silently swap. A long/int mismatch
        // would shift every later read.
        dest.writeLong(courseID);
        dest.writeInt(courseType);
        dest.writeLong(teacherId);
        // Parcel's writeString accepts null, and readString gives null back, so unset strings
        // survive the round trip as null.
        dest.writeString(releaseTime);
        dest.writeString(teacherLogin);
        dest.writeString(textbooksPath);
        dest.writeString(studentLogin);
        dest.writeLong(orderbooksId);
        dest.writeInt(pageindex);
        dest.writeInt(duration);
        dest.writeInt(classId);
        dest.writeLong(classTimeStamp);
        dest.writeInt(mistakePage);
        dest.writeInt(mistakePageCount);
        dest.writeString(etVersion);
    }

    /**
     * Lets callers build an empty instance and fill it through the setters before passing it to
     * EtFactory.go.
     */
    public ClassInfo() {
    }

    /**
     * Rebuilds an instance by reading each field with the same type and in the same order that
     * writeToParcel used. CREATOR calls it when Android unparcels the Intent extra.
     */
    protected ClassInfo(Parcel in) {
        courseID = in.readLong();
        courseType = in.readInt();
        teacherId = in.readLong();
        releaseTime = in.readString();
        teacherLogin = in.readString();
        textbooksPath = in.readString();
        studentLogin = in.readString();
        orderbooksId = in.readLong();
        pageindex = in.readInt();
        duration = in.readInt();
        classId = in.readInt();
        classTimeStamp = in.readLong();
        mistakePage = in.readInt();
        mistakePageCount = in.readInt();
        etVersion = in.readString();
    }

    /**
     * Android finds this public static field by its exact name when it rebuilds a ClassInfo from a
     * Parcel, so it must keep the name CREATOR.
     */
    public static final Parcelable.Creator<ClassInfo> CREATOR = new Parcelable.Creator<ClassInfo>() {
        @Override
        public ClassInfo createFromParcel(Parcel source) {
            return new ClassInfo(source);
        }

        @Override
        public ClassInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel fills when it reads
            // arrays of this type.
            return new ClassInfo[size];
        }
    };

    @Override
    public String toString() {
        // Lists every field for logging. String fields are wrapped in single quotes, so an unset
        // one prints as 'null'.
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
                ", duration=" + duration +
                ", classId=" + classId +
                ", classTimeStamp=" + classTimeStamp +
                ", mistakePage=" + mistakePage +
                ", mistakePageCount=" + mistakePageCount +
                ", etVersion='" + etVersion + '\'' +
                '}';
    }
}
