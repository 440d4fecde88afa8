/*
 * Carries a course id with two flags, one for a mistaken course and one for a demo course. The
 * constructor sets all three together, the setters can change them later, and toString prints all
 * three.
 */
package com.elbelix.etthree.bean.vm;

public class CourseBean {
    private int courseId;
    private boolean bIsMistakenCourse;
    private boolean bIsDemoCourse;


    /**
     * There is no no-argument constructor, so every instance starts with all three values supplied
     * by the caller.
     */
    public CourseBean(int courseId, boolean bIsMistakenCourse, boolean bIsDemoCourse) {
        this.courseId = courseId;
        this.bIsMistakenCourse = bIsMistakenCourse;
        this.bIsDemoCourse = bIsDemoCourse;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public boolean isbIsMistakenCourse() {
        return bIsMistakenCourse;
    }

    public void setbIsMistakenCourse(boolean bIsMistakenCourse) {
        this.bIsMistakenCourse = bIsMistakenCourse;
    }

    public boolean isbIsDemoCourse() {
        return bIsDemoCourse;
    }

    public void setbIsDemoCourse(boolean bIsDemoCourse) {
        this.bIsDemoCourse = bIsDemoCourse;
    }

    @Override
    public String toString() {
        return "CourseBean{" +
                "courseId=" + courseId +
                ", bIsMistakenCourse=" + bIsMistakenCourse +
                ", bIsDemoCourse=" + bIsDemoCourse +
                '}';
    }
}
