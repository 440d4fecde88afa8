/*
 * Parcelable holder for one lesson booking's details, so it can be written to and rebuilt from a
 * Parcel. A Parcel is read by position, so writeToParcel and the Parcel constructor must handle
 * the fields in exactly the same order and with the same types. Android rebuilds instances through
 * CREATOR.
 */
package com.galdetec.welvitra.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 确认预约界面的实体类
 */

public class BookClassCourse implements Parcelable {
    private long lessonId;
    private String materialName;
    private String teacher;
    /**
     * payMoney is a float while emoney is kept as a String. Each uses a different Parcel call, so
     * changing either type means changing both the write and the read.
     */
    private float payMoney;
    private String emoney;
    private String packageName;
    private String classWayName;
    private String classTime;

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public String getEmoney() {
        return emoney;
    }

    public void setEmoney(String emoney) {
        this.emoney = emoney;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassWayName() {
        return classWayName;
    }

    public void setClassWayName(String classWayName) {
        this.classWayName = classWayName;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    @Override
    public String toString() {
        return "BookClassCourse{" +
                "lessonId=" + lessonId +
                ", materialName='" + materialName + '\'' +
                ", teacher='" + teacher + '\'' +
                ", payMoney=" + payMoney +
                ", emoney='" + emoney + '\'' +
                ", packageName='" + packageName + '\'' +
                ", classWayName='" + classWayName + '\'' +
                ", classTime='" + classTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is lessonId, materialName, teacher, payMoney, emoney, packageName,
        // classWayName, classTime. A new field must be appended here and read at the same position
        // in the Parcel constructor.
        dest.writeLong(this.lessonId);
        dest.writeString(this.materialName);
        dest.writeString(this.teacher);
        dest.writeFloat(this.payMoney);
        dest.writeString(this.emoney);
        dest.writeString(this.packageName);
        dest.writeString(this.classWayName);
        dest.writeString(this.classTime);
    }

    /**
     * Leaves lessonId at 0, payMoney at 0.0 and every String null until the setters run.
     */
    public BookClassCourse() {
    }

    protected BookClassCourse(Parcel in) {
        // Reads back in write order. Reading teacher before materialName, for example, would
        // silently swap the two strings instead of failing.
        this.lessonId = in.readLong();
        this.materialName = in.readString();
        this.teacher = in.readString();
        this.payMoney = in.readFloat();
        this.emoney = in.readString();
        this.packageName = in.readString();
        this.classWayName = in.readString();
        this.classTime = in.readString();
    }

    /**
     * Parcel readers call createFromParcel to run the Parcel constructor. newArray only allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<BookClassCourse> CREATOR = new Parcelable.Creator<BookClassCourse>() {
        @Override
        public BookClassCourse createFromParcel(Parcel source) {
            return new BookClassCourse(source);
        }

        @Override
        public BookClassCourse[] newArray(int size) {
            return new BookClassCourse[size];
        }
    };
}
