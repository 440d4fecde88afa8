package com.elbelix.etthree.bean.vm;

/**
 * Textbook page status from the core (8 downloading, 9 and 10 load errors, 12 shown) with its
 * error code.
 */
public class MaterialStatus {
    private int status;
    private int errorCode;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
