package com.galdetec.welvitra.bean;

/**
 * 一个错词和它的正确写法
 */
public class WordInfo {

    private String errorInfo;
    private String correctInfo;

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCorrectInfo() {
        return correctInfo;
    }

    @Override
    public String toString() {
        return "WordInfo{" +
                "errorInfo='" + errorInfo + '\'' +
                ", correctInfo='" + correctInfo + '\'' +
                '}';
    }
}
