/*
 * Holds one lesson's evaluation: a complaint text, star count, material and package names, release
 * time, class way, teacher login, student level and rank, plus lists of Mistake and Comment
 * entries.
 */
package com.galdetec.welvitra.bean;

import java.util.List;

/**
 * 表现
 *
 */

public class Performance {

    private String complaint;
    /**
     * starNum and studentLevel are primitives and read as 0 when never set, while the String
     * fields read as null.
     */
    private int starNum;
    private String materialsName;
    private String packageName;
    private String releaseTime;
    private String classWay;
    private String teacherLogin;
    private int studentLevel;
    private String studentRank;

    /**
     * The setter stores this reference and the getter returns it without copying, as with
     * performance below, so edits to the list are seen by every holder.
     */
    private List<Mistake> mistakes;

    /**
     * Despite the field's name, getPerformance returns a List of Comment, not a Performance.
     */
    private List<Comment> performance;

    public List<Comment> getPerformance() {
        return performance;
    }

    public void setPerformance(List<Comment> performance) {
        this.performance = performance;
    }

    public List<Mistake> getMistakes() {
        return mistakes;
    }

    public void setMistakes(List<Mistake> mistakes) {
        this.mistakes = mistakes;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public String getMaterialsName() {
        return materialsName;
    }

    public void setMaterialsName(String materialsName) {
        this.materialsName = materialsName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getClassWay() {
        return classWay;
    }

    public void setClassWay(String classWay) {
        this.classWay = classWay;
    }

    public String getTeacherLogin() {
        return teacherLogin;
    }

    public void setTeacherLogin(String teacherLogin) {
        this.teacherLogin = teacherLogin;
    }

    public int getStudentLevel() {
        return studentLevel;
    }

    public void setStudentLevel(int studentLevel) {
        this.studentLevel = studentLevel;
    }

    public String getStudentRank() {
        return studentRank;
    }

    public void setStudentRank(String studentRank) {
        this.studentRank = studentRank;
    }

    /**
     * Prints the two lists first and then the scalar fields, in an order that differs from the
     * declarations; a null list prints as null.
     */
    @Override
    public String toString() {
        return "Performance{" +
                "performance=" + performance +
                ", mistakes=" + mistakes +
                ", complaint='" + complaint + '\'' +
                ", starNum=" + starNum +
                ", materialsName='" + materialsName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", releaseTime='" + releaseTime + '\'' +
                ", classWay='" + classWay + '\'' +
                ", teacherLogin='" + teacherLogin + '\'' +
                ", studentLevel=" + studentLevel +
                ", studentRank='" + studentRank + '\'' +
                '}';
    }
}
