/*
 * Stand-in for the Aliyun push SDK's result callback (com.alibaba.sdk.android.push.CommonCallback),
 * written from the project's callers; it is not the SDK's code. Plain stand-in, no push server.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
