/*
 * Parcelable, read-only pairing of a student and a teacher, each with an int id and a name, set
 * once through the constructor. A parcel holds both ids first and then both names, and the Parcel
 * constructor reads them back in that same order.
 */
package com.elbelix.et.etmedia.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class EtTeaStuInfo implements Parcelable {
    private int studentId;
    private int teacherId;
    private String studentName;
    private String teacherName;

    public EtTeaStuInfo(int studentId, int teacherId, String studentName, String teacherName) {
        this.studentId = studentId;
        this.teacherId = teacherId;
        this.studentName = studentName;
        this.teacherName = teacherName;
    }

    /**
     * Reads the student id before the teacher id; reversing the order on only one side would swap
     * the two ids, and likewise the two names, without any error.
     */
    protected EtTeaStuInfo(Parcel in) {
        this.studentId = in.readInt();
        this.teacherId = in.readInt();
        this.studentName = in.readString();
        this.teacherName = in.readString();
    }

    public int getStudentId() {
        return studentId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public static final Creator<EtTeaStuInfo> CREATOR = new Creator<EtTeaStuInfo>() {
        @Override
        public EtTeaStuInfo createFromParcel(Parcel in) {
            return new EtTeaStuInfo(in);
        }

        @Override
        public EtTeaStuInfo[] newArray(int size) {
            return new EtTeaStuInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.studentId);
        dest.writeInt(this.teacherId);
        dest.writeString(this.studentName);
        dest.writeString(this.teacherName);
    }
}
