/*
 * Plain holder for one evaluation entry: a count, the evaluation text, a pictures string, a login
 * name and a star count, set and read through accessors with no other logic.
 */
package com.galdetec.welvitra.bean.guide;

/**
 * 老师评价
 */
public class Evaluate {

    private int evaluationNum;
    private String evaluation;
    private String pictures;
    private String loginName;
    /**
     * Stored as given with no range check, so zero or a negative value is kept unchanged.
     */
    private int starNum;

    public int getEvaluationNum() {
        return evaluationNum;
    }

    public void setEvaluationNum(int evaluationNum) {
        this.evaluationNum = evaluationNum;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }
}
