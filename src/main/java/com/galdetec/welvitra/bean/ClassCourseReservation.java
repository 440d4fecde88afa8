/*
 * Pairs one day's label with that day's list of ClassCourse entries. There is no parceling here,
 * and the setter stores and the getter returns the same list reference, so callers share it.
 */
package com.galdetec.welvitra.bean;

import com.galdetec.welvitra.data.bean.ClassCourse;

import java.util.List;

/**
 * 选择预约时间界面对应的实体类
 */

public class ClassCourseReservation {

    private String classDay;

    private List<ClassCourse> classList;


    public String getClassDay() {
        return classDay;
    }

    public void setClassDay(String classDay) {
        this.classDay = classDay;
    }

    public List<ClassCourse> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassCourse> classList) {
        this.classList = classList;
    }


    @Override
    public String toString() {
        return "ClassCourseReservation{" +
                "classDay='" + classDay + '\'' +
                ", classList=" + classList +
                '}';
    }
}
