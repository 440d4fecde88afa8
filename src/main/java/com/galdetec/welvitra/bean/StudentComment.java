package com.galdetec.welvitra.bean;

/**
 * 评价标签
 */
public class StudentComment {

    private int id;
    private String cnName;
    /**
     * 1 when the student ticked this tag.
     */
    private int isTick;
    private int starNum;
    private String evaluation;

    public int getId() {
        return id;
    }

    public String getCnName() {
        return cnName;
    }

    public int getIsTick() {
        return isTick;
    }

    public int getStarNum() {
        return starNum;
    }

    public String getEvaluation() {
        return evaluation;
    }

    @Override
    public String toString() {
        return "StudentComment{" +
                "id=" + id +
                ", cnName='" + cnName + '\'' +
                ", isTick=" + isTick +
                ", starNum=" + starNum +
                ", evaluation='" + evaluation + '\'' +
                '}';
    }
}
