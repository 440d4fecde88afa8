package com.galdetec.welvitra.bean.guide;

/**
 * A time slot; both times come as 'T'-separated date times, e.g. 2017-09-30T08:00:00.
 */
public class TimeInfo {

    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
