/*
 * Receives a response's data payload as text, or its error code.
 */
package com.galdetec.welvitra.data.model;

/**
 * Json返回结果回调.
 */
public interface JsonDataCallback {
    void onSuccess(String jsonData);

    void onError(String errorCode);
}
