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

    public void setId(int id) {
        this.id = id;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public int getIsTick() {
        return isTick;
    }

    public void setIsTick(int isTick) {
        this.isTick = isTick;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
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
