/*
 * Carries one lesson entry from the student's schedule (lesson, teacher, textbook and page data,
 * plus a finished/booked label) and parcels it across components. writeToParcel and the Parcel
 * constructor move all 22 fields through one shared sequence of int, long and String calls, and
 * CREATOR is the entry point Android uses to rebuild an instance. The type field is meant to hold
 * TYPE_FINISH or TYPE_BOOKED, but setType stores any int without checking it.
 */
package com.elbelix.etthree.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 临时保存从学生排课中接收到的课程信息
 */

public class ClassSimpleInfo implements Parcelable {
    /**
     * Plain int constants, so a label stored in type passes through writeInt/readInt unchanged and
     * can be compared with == after unparcelling.
     */
    public static final int TYPE_FINISH = 1;//判断上完课标签
    public static final int TYPE_BOOKED = 2;//判断预定中标签

    //学生排课显示信息
    private int categoryId;//课程分类
    private long lessonId;//课程唯一标识
    private long teacherId;//上课老师id
    private int classType;//课程类型
    private String materialAddress;//电子课本路径/mp4路径

    private String classTime;//上课时间
    private int starNum;//评星
    private int state;//标记是否点过star

    /**
     * A default instance has type 0, which matches neither TYPE_FINISH nor TYPE_BOOKED, so a
     * caller that forgets setType gets neither label.
     */
    private int type;//标签类型 1:上完课,2预订中
    private int itemNum;
    private String teacherName;//教师name
    private String studentName;
    private int position;//上课序号

    private String pictures;//教师头像
    private int textbooksId;//课本id
    private int pageNum;
    /**
     * Nothing in this class keeps currentpage within 1..maxPage or relates pageNum to either one,
     * because all three setters store any int as given.
     */
    private int maxPage;//电子课本最大页码
    private int currentpage;//下次上课页码
    private String address;//播放课程mp4路径
    private String folderName;
    private String textbooksName;//电子课本名
    /**
     * Held as a String even though it sits among numeric textbook fields, so it is parcelled with
     * writeString and may be null.
     */
    private String grade;//课本grade

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getMaterialAddress() {
        return materialAddress;
    }

    public void setMaterialAddress(String materialAddress) {
        this.materialAddress = materialAddress;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public int getTextbooksId() {
        return textbooksId;
    }

    public void setTextbooksId(int textbooksId) {
        this.textbooksId = textbooksId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    public int getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getTextbooksName() {
        return textbooksName;
    }

    public void setTextbooksName(String textbooksName) {
        this.textbooksName = textbooksName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    @Override
    public String toString() {
        // Prints every field for logging. Most strings are quoted, but grade is appended bare, so
        // a null grade prints as null without quotes.
        return "ClassSimpleInfo{" +
                "categoryId=" + categoryId +
                ", lessonId=" + lessonId +
                ", teacherId=" + teacherId +
                ", classType=" + classType +
                ", materialAddress='" + materialAddress + '\'' +
                ", classTime='" + classTime + '\'' +
                ", starNum=" + starNum +
                ", state=" + state +
                ", type=" + type +
                ", itemNum=" + itemNum +
                ", teacherName='" + teacherName + '\'' +
                ", studentName='" + studentName + '\'' +
                ", position=" + position +
                ", pictures='" + pictures + '\'' +
                ", textbooksId=" + textbooksId +
                ", pageNum=" + pageNum +
                ", maxPage=" + maxPage +
                ", currentpage=" + currentpage +
                ", address='" + address + '\'' +
                ", folderName='" + folderName + '\'' +
                ", textbooksName='" + textbooksName + '\'' +
                ", grade=" + grade +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are parcelled, since all fields are primitives or
        // strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor below: int categoryId, long
        // lessonId, long teacherId, int classType, then strings and ints as listed. Inserting a
        // field here without inserting the matching read at the same position shifts every later
        // value. For example, an extra int before starNum would make starNum read what was written
        // as the state value.
        dest.writeInt(this.categoryId);
        dest.writeLong(this.lessonId);
        dest.writeLong(this.teacherId);
        dest.writeInt(this.classType);
        // Null strings are allowed, because Parcel's writeString and readString carry null through
        // unchanged.
        dest.writeString(this.materialAddress);
        dest.writeString(this.classTime);
        dest.writeInt(this.starNum);
        dest.writeInt(this.state);
        dest.writeInt(this.type);
        dest.writeInt(this.itemNum);
        dest.writeString(this.teacherName);
        dest.writeString(this.studentName);
        dest.writeInt(this.position);
        dest.writeString(this.pictures);
        dest.writeInt(this.textbooksId);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.maxPage);
        dest.writeInt(this.currentpage);
        dest.writeString(this.address);
        dest.writeString(this.folderName);
        dest.writeString(this.textbooksName);
        dest.writeString(this.grade);
    }

    /**
     * Allows an empty instance to be built and then filled with the setters before it is
     * parcelled.
     */
    public ClassSimpleInfo() {
    }

    /**
     * Reads the 22 fields with the same types and in the same order as writeToParcel, because the
     * Parcel holds only raw values with no names.
     */
    protected ClassSimpleInfo(Parcel in) {
        this.categoryId = in.readInt();
        this.lessonId = in.readLong();
        this.teacherId = in.readLong();
        this.classType = in.readInt();
        this.materialAddress = in.readString();
        this.classTime = in.readString();
        this.starNum = in.readInt();
        this.state = in.readInt();
        this.type = in.readInt();
        this.itemNum = in.readInt();
        this.teacherName = in.readString();
        this.studentName = in.readString();
        this.position = in.readInt();
        this.pictures = in.readString();
        this.textbooksId = in.readInt();
        this.pageNum = in.readInt();
        this.maxPage = in.readInt();
        this.currentpage = in.readInt();
        this.address = in.readString();
        this.folderName = in.readString();
        this.textbooksName = in.readString();
        this.grade = in.readString();
    }

    /**
     * The unqualified Creator resolves to Parcelable.Creator because this class implements
     * Parcelable, and Android looks the field up by the exact name CREATOR.
     */
    public static final Creator<ClassSimpleInfo> CREATOR = new Creator<ClassSimpleInfo>() {
        @Override
        public ClassSimpleInfo createFromParcel(Parcel source) {
            return new ClassSimpleInfo(source);
        }

        @Override
        public ClassSimpleInfo[] newArray(int size) {
            // Returns a null-filled array of the requested size for Parcel to populate.
            return new ClassSimpleInfo[size];
        }
    };
}
