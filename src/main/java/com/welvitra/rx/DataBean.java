/*
 * Generic response envelope. data holds the payload and status the result code, and there are two
 * error-code fields for the two key spellings. isSuccess holds an optional value that RxUtil
 * returns in place of data when it is present.
 */
package com.welvitra.rx;

public class DataBean<T> {

    public T data;
    public int status;
    public String error_code;
    public String errorCode;
    public T isSuccess;

    public DataBean(T data, int status, String error_code, String errorCode, T isSuccess) {
        this.data = data;
        this.status = status;
        this.error_code = error_code;
        this.errorCode = errorCode;
        this.isSuccess = isSuccess;
    }

    @Override
    public String toString() {
        return "DataBean{" +
                "data=" + data +
                ", status=" + status +
                ", error_code='" + error_code + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", isSuccess=" + isSuccess +
                '}';
    }
}
