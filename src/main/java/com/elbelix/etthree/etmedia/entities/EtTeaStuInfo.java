/*
 * Pairs one student with one teacher, holding the id and name of each. It can be passed through an
 * Android Parcel. There are no setters, so the four values are fixed once constructed. The Parcel
 * constructor reads the two ids and then the two names, in the same order writeToParcel writes
 * them.
 */
package com.elbelix.etthree.etmedia.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 配对实体信息类, studentId:学生id, teacherId: 老师id
 * studentName:学生名字, teacherName:老师名字
 */

public class EtTeaStuInfo implements Parcelable {
    private int studentId;
    private int teacherId;
    private String studentName;
    private String teacherName;

    /**
     * The argument order is student id, teacher id, student name, teacher name. Ids and names for
     * the two people are not interleaved.
     */
    public EtTeaStuInfo(int studentId, int teacherId, String studentName,
                        String teacherName) {
        this.studentId = studentId;
        this.teacherId = teacherId;
        this.studentName = studentName;
        this.teacherName = teacherName;
    }

    /**
     * Must read in the order writeToParcel writes: studentId, teacherId, studentName, teacherName.
     */
    protected EtTeaStuInfo(Parcel in) {
        studentId = in.readInt();
        teacherId = in.readInt();
        studentName = in.readString();
        teacherName = in.readString();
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

    /**
     * Used by Android to rebuild instances from a Parcel through the Parcel constructor.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints go first, then strings. Changing this order breaks the reads in the Parcel
        // constructor.
        dest.writeInt(studentId);
        dest.writeInt(teacherId);
        dest.writeString(studentName);
        dest.writeString(teacherName);
    }
}
