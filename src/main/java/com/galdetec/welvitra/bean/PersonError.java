package com.galdetec.welvitra.bean;

/**
 * 老师点评里的一条错误
 */
public class PersonError {

    /**
     * "1" syntax, "2" pronunciation, "3" vocabulary.
     */
    private String errorType;
    private String errorInfo;
    private String correctInfo;

    public String getErrorType() {
        return errorType;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCorrectInfo() {
        return correctInfo;
    }

    @Override
    public String toString() {
        return "PersonError{" +
                "errorType='" + errorType + '\'' +
                ", errorInfo='" + errorInfo + '\'' +
                ", correctInfo='" + correctInfo + '\'' +
                '}';
    }
}
