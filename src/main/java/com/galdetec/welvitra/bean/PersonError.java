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

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCorrectInfo() {
        return correctInfo;
    }

    public void setCorrectInfo(String correctInfo) {
        this.correctInfo = correctInfo;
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
