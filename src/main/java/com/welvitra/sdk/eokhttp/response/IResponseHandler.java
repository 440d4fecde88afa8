/*
 * Failure and progress callbacks shared by the response handlers.
 */
package com.welvitra.sdk.eokhttp.response;

public interface IResponseHandler {

    void onFailure(int statusCode, String error_msg);
    
    void onProgress(long currentBytes, long totalBytes);
}
