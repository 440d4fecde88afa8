/*
 * Holds a list of StudentComment tags together with a flag saying whether an evaluation was made.
 */
package com.galdetec.welvitra.bean;

import java.util.List;

/**
 * 分享课评价
 *
 */

public class StudentCommentList {
    private List<StudentComment> evaluationTagList;
    private boolean isEvaluate;

    public List<StudentComment> getEvaluationTagList() {
        return evaluationTagList;
    }

    public void setEvaluationTagList(List<StudentComment> evaluationTagList) {
        this.evaluationTagList = evaluationTagList;
    }

    /**
     * The isEvaluate/setEvaluate pair follows the JavaBean form for a boolean property named
     * evaluate, not isEvaluate.
     */
    public boolean isEvaluate() {
        return isEvaluate;
    }

    public void setEvaluate(boolean evaluate) {
        isEvaluate = evaluate;
    }

    @Override
    public String toString() {
        return "StudentCommentList{" +
                "evaluationTagList=" + evaluationTagList +
                ", isEvaluate=" + isEvaluate +
                '}';
    }
}
