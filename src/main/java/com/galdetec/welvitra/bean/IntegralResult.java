/*
 * Holds one points record plus a running total; the class has no accessors, and toString is the
 * only member that reads the fields.
 */
package com.galdetec.welvitra.bean;

/**
 * 积分
 *
 */
public class IntegralResult {

    private String ways;
    private String recordTime;
    private String integral;
    private String remark;
    private int type;

    private int totalIntegral;

    @Override
    public String toString() {
        return "IntegralResult{" +
                "ways='" + ways + '\'' +
                ", recordTime='" + recordTime + '\'' +
                ", integral='" + integral + '\'' +
                ", remark='" + remark + '\'' +
                ", type=" + type +
                ", totalIntegral=" + totalIntegral +
                '}';
    }
}
