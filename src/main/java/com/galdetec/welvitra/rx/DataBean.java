/*
 * Generic response envelope. RxUtil.getObserveableData treats status 1 as success. The error text
 * may sit in either error_code or errorCode. isSuccess, typed like data, is returned in preference
 * to data when it is present. The Throwable constructor builds the status-0 bean that RxUtil emits
 * in place of an error.
 */
package com.galdetec.welvitra.rx;

public class DataBean<T> {

    public static final Object NEW_OBJ= new Object();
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

    public DataBean() {
    }

    public DataBean(Throwable throwable){
        this.status = 0;
        this.error_code = throwable.getMessage();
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
