/*
 * Holds payment data: a list of ClassWay entries, a deducted-points string, a float amount with
 * its type string, and an int flag.
 */
package com.galdetec.welvitra.bean;

import java.util.List;

/**
 * 支付
 *
 */
public class PayCurrency {

    private List<ClassWay> classWays;
    private String deductIntegral;
    /**
     * Stored as a float, so amounts carry binary rounding; for example 0.1f is held as about
     * 0.100000001.
     */
    private float payCurrencyNum;
    private String payCurrencyType;
    private int isEATea;

    /**
     * The list reference is passed through as it is, so changes made through it affect this
     * object.
     */
    public List<ClassWay> getClassWays() {
        return classWays;
    }

    public void setClassWays(List<ClassWay> classWays) {
        this.classWays = classWays;
    }

    public String getDeductIntegral() {
        return deductIntegral;
    }

    public void setDeductIntegral(String deductIntegral) {
        this.deductIntegral = deductIntegral;
    }

    public float getPayCurrencyNum() {
        return payCurrencyNum;
    }

    public void setPayCurrencyNum(float payCurrencyNum) {
        this.payCurrencyNum = payCurrencyNum;
    }

    public String getPayCurrencyType() {
        return payCurrencyType;
    }

    public void setPayCurrencyType(String payCurrencyType) {
        this.payCurrencyType = payCurrencyType;
    }

    public int getIsEATea() {
        return isEATea;
    }

    public void setIsEATea(int isEATea) {
        this.isEATea = isEATea;
    }

    /**
     * Leaves classWays out, so printing an instance never walks the list.
     */
    @Override
    public String toString() {
        return "PayCurrency{" +
                "deductIntegral='" + deductIntegral + '\'' +
                ", payCurrencyNum=" + payCurrencyNum +
                ", payCurrencyType='" + payCurrencyType + '\'' +
                ", isEATea=" + isEATea +
                '}';
    }
}
