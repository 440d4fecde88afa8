/*
 * Parcelable record with lesson, teacher, textbook, paging and booking details, kept as plain
 * fields with getters and setters. Only part of the state crosses a Parcel: writeToParcel, the
 * Parcel constructor and toString all walk the same sequence from score to participation. trId,
 * isBooked, status, isKnowledge and isExercise are never written. Android rebuilds instances
 * through CREATOR, so any change to that sequence must be made in writeToParcel and the Parcel
 * constructor together.
 */
package com.galdetec.welvitra.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一课一练界面练习列表数据对应的实体类
 */

public class ClassSimpleInfo implements Parcelable {

    /**
     * Not written to the Parcel and not shown by toString, so a copy rebuilt through CREATOR has
     * trId 0.
     */
    private long trId;
    /**
     * Public and also reachable through isBooked and setBooked, so it can be changed either way.
     * It starts false and is not parceled, so every rebuilt copy reads false.
     */
    public boolean isBooked = false;
    private float score;
    private String cnName;
    private String url;
    private int categoryId;
    private long lessonId;
    private long teacherId;
    private int classType;
    private String materialAddress;
    private String classTime;
    private int starNum;
    private int state;
    private int type;
    /**
     * Starts at Integer.MIN_VALUE rather than 0, so an instance whose count was never set can be
     * told apart from one set to 0. It is parceled, so the marker survives a round trip.
     */
    private int itemNum = Integer.MIN_VALUE;
    private String teacherName;
    private String studentName;
    private int position;
    /**
     * -1 until set. It is not parceled, and field initializers also run in the Parcel constructor,
     * so a rebuilt copy is back at -1.
     */
    private int status = -1;
    /**
     * isKnowledge and isExercise are int flags that are not parceled, so rebuilt copies read 0 for
     * both.
     */
    private int isKnowledge;
    private int isExercise;
    private String pictures;
    private int textbooksId;
    private int pageNum;
    private int maxPage;
    /**
     * currentpage is a String while pageNum and maxPage are ints. Their Parcel calls differ, so
     * keep each type matched between write and read.
     */
    private String currentpage;
    private String address;
    private String folderName;
    private String textbooksName;
    private String grade;
    private int classWay;
    private int packageTypeFlag;
    private String classLong;
    private int participation;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_BOOKED = 2;

    /**
     * Leaves every field at its initializer: isBooked false, itemNum Integer.MIN_VALUE, status -1,
     * and the rest 0 or null.
     */
    public ClassSimpleInfo() {

    }

    public long getTrId() {
        return trId;
    }

    public void setTrId(long trId) {
        this.trId = trId;
    }

    /**
     * Reads the same public field that callers may also assign directly.
     */
    public boolean isBooked() {
        return isBooked;
    }

    public void setBooked(boolean booked) {
        isBooked = booked;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsKnowledge() {
        return isKnowledge;
    }

    public void setIsKnowledge(int isKnowledge) {
        this.isKnowledge = isKnowledge;
    }

    public int getIsExercise() {
        return isExercise;
    }

    public void setIsExercise(int isExercise) {
        this.isExercise = isExercise;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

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

    public String getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(String currentpage) {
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

    public int getClassWay() {
        return classWay;
    }

    public void setClassWay(int classWay) {
        this.classWay = classWay;
    }

    public int getPackageTypeFlag() {
        return packageTypeFlag;
    }

    public void setPackageTypeFlag(int packageTypeFlag) {
        this.packageTypeFlag = packageTypeFlag;
    }

    public String getClassLong() {
        return classLong;
    }

    public void setClassLong(String classLong) {
        this.classLong = classLong;
    }

    public int getParticipation() {
        return participation;
    }

    public void setParticipation(int participation) {
        this.participation = participation;
    }

    @Override
    public String toString() {
        // Prints the parceled fields in Parcel order and omits trId, isBooked, status, isKnowledge
        // and isExercise, so two instances differing only in those print the same.
        return "ClassSimpleInfo{" +
                "score=" + score +
                ", cnName='" + cnName + '\'' +
                ", url='" + url + '\'' +
                ", categoryId=" + categoryId +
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
                ", currentpage='" + currentpage + '\'' +
                ", address='" + address + '\'' +
                ", folderName='" + folderName + '\'' +
                ", textbooksName='" + textbooksName + '\'' +
                ", grade='" + grade + '\'' +
                ", classWay=" + classWay +
                ", packageTypeFlag=" + packageTypeFlag +
                ", classLong='" + classLong + '\'' +
                ", participation=" + participation +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is fixed and starts with score and ends with participation. Longs use writeLong,
        // Strings use writeString and ints use writeInt. A new field must be appended at the end
        // here and at the same point in the Parcel constructor. Otherwise every later read shifts;
        // for example, inserting an int before cnName would make readString consume the int's
        // bytes.
        dest.writeFloat(this.score);
        dest.writeString(this.cnName);
        dest.writeString(this.url);
        dest.writeInt(this.categoryId);
        dest.writeLong(this.lessonId);
        dest.writeLong(this.teacherId);
        dest.writeInt(this.classType);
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
        dest.writeString(this.currentpage);
        dest.writeString(this.address);
        dest.writeString(this.folderName);
        dest.writeString(this.textbooksName);
        dest.writeString(this.grade);
        dest.writeInt(this.classWay);
        dest.writeInt(this.packageTypeFlag);
        dest.writeString(this.classLong);
        dest.writeInt(this.participation);
    }

    protected ClassSimpleInfo(Parcel in) {
        // Mirrors writeToParcel step by step. For example, an instance with itemNum
        // Integer.MIN_VALUE and cnName null reads both back unchanged. The five unparceled fields
        // are left at their initializers: trId 0, isBooked false, status -1, isKnowledge and
        // isExercise 0.
        this.score = in.readFloat();
        this.cnName = in.readString();
        this.url = in.readString();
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
        this.currentpage = in.readString();
        this.address = in.readString();
        this.folderName = in.readString();
        this.textbooksName = in.readString();
        this.grade = in.readString();
        this.classWay = in.readInt();
        this.packageTypeFlag = in.readInt();
        this.classLong = in.readString();
        this.participation = in.readInt();
    }

    /**
     * Parcel readers call createFromParcel to run the Parcel constructor. newArray only allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<ClassSimpleInfo> CREATOR = new Parcelable.Creator<ClassSimpleInfo>() {
        @Override
        public ClassSimpleInfo createFromParcel(Parcel source) {
            return new ClassSimpleInfo(source);
        }

        @Override
        public ClassSimpleInfo[] newArray(int size) {
            return new ClassSimpleInfo[size];
        }
    };
}
