/*
 * Mutable holder pairing a lesson id with a star count and a position, exposed only through plain
 * getters and setters.
 */
package com.galdetec.welvitra.bean;

public class EvaluateBean {
    private int position;
    private int starNum;
    private long lessonId;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStarNum() {
        return starNum;
    }

    public void setStarNum(int starNum) {
        this.starNum = starNum;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }
}
