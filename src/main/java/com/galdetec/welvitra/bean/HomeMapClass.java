/*
 * Holds home-page schedule data: a version string, paging figures for finished classes, and two
 * lists of class summaries, one for booked classes and one for finished ones.
 */
package com.galdetec.welvitra.bean;

import java.util.List;

/**
 * 首页课程表Entity
 *
 */

public class HomeMapClass {
    private String etVersion;
    private int finishClassMaxPage;
    private int finishClassSize;
    private List<ClassSimpleInfo> classBooked;
    private List<ClassSimpleInfo> finishClass;

    public String getEtVersion() {
        return etVersion;
    }

    public void setEtVersion(String etVersion) {
        this.etVersion = etVersion;
    }

    public int getFinishClassMaxPage() {
        return finishClassMaxPage;
    }

    public void setFinishClassMaxPage(int finishClassMaxPage) {
        this.finishClassMaxPage = finishClassMaxPage;
    }

    public int getFinishClassSize() {
        return finishClassSize;
    }

    public void setFinishClassSize(int finishClassSize) {
        this.finishClassSize = finishClassSize;
    }

    /**
     * The getters and setters pass list references through without copying, so changes a caller
     * makes to a returned list show up in this object.
     */
    public List<ClassSimpleInfo> getClassBooked() {
        return classBooked;
    }

    public void setClassBooked(List<ClassSimpleInfo> classBooked) {
        this.classBooked = classBooked;
    }

    public List<ClassSimpleInfo> getFinishClass() {
        return finishClass;
    }

    public void setFinishClass(List<ClassSimpleInfo> finishClass) {
        this.finishClass = finishClass;
    }

    /**
     * Leaves out etVersion and puts a line break before finishClass, so the two lists print on
     * separate lines.
     */
    @Override
    public String toString() {
        return "HomeMapClass{" +
                "finishClassMaxPage=" + finishClassMaxPage +
                ", finishClassSize=" + finishClassSize +
                ", classBooked=" + classBooked + "\n"+
                ", finishClass=" + finishClass +
                '}';
    }
}
