/*
 * Carries one teacher profile (picture and video strings, a login name, two mark strings, hobbies,
 * degree and class time, plus int counts for age, stars, teaching age, comments and videos) and
 * lets Android pass it between components through a Parcel. writeToParcel and the Parcel
 * constructor must agree field for field: both walk the same thirteen fields in the same order,
 * mixing String and int calls. CREATOR hands an incoming Parcel to that constructor. classTime
 * sits last in both, right after videoNum.
 */
package com.galdetec.welvitra.bean.guide;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherInfo implements Parcelable{
    private String pictures;
    private int age;
    private String loginName;
    private String studentMark;
    private String counterMark;
    private String hobbiesAndInterests;
    private String degree;
    /**
     * These int counts are stored as given with no range check, and a parcel carries them
     * unchanged.
     */
    private int starNum;
    private int teachingAge;
    private int commentNum;
    private String videoPath;
    private int videoNum;
    private String classTime;

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getStudentMark() {
        return studentMark;
    }

    public void setStudentMark(String studentMark) {
        this.studentMark = studentMark;
    }

    public String getCounterMark() {
        return counterMark;
    }

    public void setCounterMark(String counterMark) {
        this.counterMark = counterMark;
    }

    public String getHobbiesAndInterests() {
        return hobbiesAndInterests;
    }

    public void setHobbiesAndInterests(String hobbiesAndInterests) {
        this.hobbiesAndInterests = hobbiesAndInterests;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public int getTeachingAge() {
        return teachingAge;
    }

    public void setTeachingAge(int teachingAge) {
        this.teachingAge = teachingAge;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    /**
     * Every string field is quoted, and a null one prints as 'null', which looks the same as the
     * literal text null.
     */
    @Override
    public String toString() {
        return "TeacherInfo{" +
                "pictures='" + pictures + '\'' +
                ", age=" + age +
                ", loginName='" + loginName + '\'' +
                ", studentMark='" + studentMark + '\'' +
                ", counterMark='" + counterMark + '\'' +
                ", hobbiesAndInterests='" + hobbiesAndInterests + '\'' +
                ", degree='" + degree + '\'' +
                ", starNum=" + starNum +
                ", teachingAge=" + teachingAge +
                ", commentNum=" + commentNum +
                ", videoPath='" + videoPath + '\'' +
                ", videoNum=" + videoNum +
                ", classTime='" + classTime + '\'' +
                '}';
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format. For example, age is the second value, an int right after
     * pictures, and the constructor must read it second with readInt; swapping any two writes
     * shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pictures);
        dest.writeInt(this.age);
        dest.writeString(this.loginName);
        dest.writeString(this.studentMark);
        dest.writeString(this.counterMark);
        dest.writeString(this.hobbiesAndInterests);
        dest.writeString(this.degree);
        dest.writeInt(this.starNum);
        dest.writeInt(this.teachingAge);
        dest.writeInt(this.commentNum);
        dest.writeString(this.videoPath);
        dest.writeInt(this.videoNum);
        dest.writeString(this.classTime);
    }

    public TeacherInfo() {
    }

    /**
     * Must stay in step with writeToParcel: adding a field means adding one write there and one
     * read here, at the same position in each.
     */
    protected TeacherInfo(Parcel in) {
        this.pictures = in.readString();
        this.age = in.readInt();
        this.loginName = in.readString();
        this.studentMark = in.readString();
        this.counterMark = in.readString();
        this.hobbiesAndInterests = in.readString();
        this.degree = in.readString();
        this.starNum = in.readInt();
        this.teachingAge = in.readInt();
        this.commentNum = in.readInt();
        this.videoPath = in.readString();
        this.videoNum = in.readInt();
        this.classTime = in.readString();
    }

    /**
     * The platform looks up this public static field to rebuild instances; newArray returns an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<TeacherInfo> CREATOR = new Parcelable.Creator<TeacherInfo>() {
        @Override
        public TeacherInfo createFromParcel(Parcel source) {
            return new TeacherInfo(source);
        }

        @Override
        public TeacherInfo[] newArray(int size) {
            return new TeacherInfo[size];
        }
    };
}
