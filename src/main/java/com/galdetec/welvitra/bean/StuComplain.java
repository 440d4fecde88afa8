/*
 * Declares six complaint fields but no methods, so nothing in the class reads or writes them.
 */
package com.galdetec.welvitra.bean;

/**
 * 发送学生投诉信息
 */
public class StuComplain {

    private String complain;
    private String attitude;
    private String practiceCorrection;
    private String networkEffect;
    private String articulation;
    private int instruction;


}
