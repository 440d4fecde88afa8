package com.galdetec.welvitra.bean;

/**
 * 可预约的时间段
 */
public class BookingTime {

    /**
     * 0 unavailable, 1 free, 2 booked by me, 3 full or public holiday.
     */
    private int state;
    /**
     * "1" marks a slot of the student's own teacher.
     */
    private String cflag;
    private String classTimestamp;
    private String buttonText;
    private String classStartTime;
    private String classEndTime;
    /**
     * Set once the slot is booked.
     */
    private long lessonId;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCflag() {
        return cflag;
    }

    public String getClassTimestamp() {
        return classTimestamp;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public String getClassEndTime() {
        return classEndTime;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    @Override
    public String toString() {
        return "BookingTime{" +
                "state=" + state +
                ", cflag='" + cflag + '\'' +
                ", classTimestamp='" + classTimestamp + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", classStartTime='" + classStartTime + '\'' +
                ", classEndTime='" + classEndTime + '\'' +
                ", lessonId=" + lessonId +
                '}';
    }
}
