package com.galdetec.welvitra.data.model;

/*根据返回的status状态，选择业务操作
 * Status.SUCCESS
 * Status.ERROR
 * Status.LOADING
 * */
public enum Status {
    SUCCESS,
    ERROR,
    /**
     * LOADING has no counterpart among JsonResult's numeric status codes 1 and 0.
     */
    LOADING
}
