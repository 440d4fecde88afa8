package com.elbelix.etthree.bean.vm;

/**
 * Class timer: the elapsed seconds, their display text and the normal lesson length in seconds.
 */
public class CourseTimeBean {
    private int normalDuration;
    private int time;
    private String timeStr;

    public int getNormalDuration() {
        return normalDuration;
    }

    public void setNormalDuration(int normalDuration) {
        this.normalDuration = normalDuration;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
