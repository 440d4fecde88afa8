/*
 * Runs one HTTP request at a time through OkHttp's async queue and exposes the outcome by polling
 * instead of callbacks. ET_Request enqueues the call, OkHttp's callback fills in status, body and
 * error, and callers read them through ET_Check, getUid and ET_GetError; ET_Reset cancels and
 * clears.
 */
package com.elbelix.etthree.etmedia;

import android.text.TextUtils;

import com.elbelix.etthree.etmedia.fragment.EtMediajni;
import com.galdetec.welvitra.http.HttpManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpProxy {
    private OkHttpClient okHttpClient;
    /**
     * ET_Check returns 1 for success, -1 for failure and 0 while running; statusCode starts at 0
     * before any request.
     */
    private int RESULT_SUCCESS = 1;
    private int RESULT_FAIL = -1;
    private int RESULT_RUNING = 0;
    private int statusCode = RESULT_RUNING;
    private String errorResult = "";

    private String succeccResult = "";
    private Call call;


    public HttpProxy() {
        if (okHttpClient == null) {
            okHttpClient = HttpManager.getNoSslClient();
        }
    }


    public void ET_Request(String aurl) {
        statusCode = RESULT_RUNING;
        String tmpUrl;
        if (aurl.contains("/GET")) {
            tmpUrl = aurl.replace("/GET", "");
        } else if (aurl.contains("/POST")) {
            tmpUrl = aurl.replace("/POST", "");
        } else {
            tmpUrl = aurl;
        }
        if(TextUtils.isEmpty(tmpUrl)) {
            statusCode = RESULT_FAIL;
            return;
        }
        EtMediajni.getInstance().EtLog("ET_Request url =" +tmpUrl);
        Request request;
        try {

            // Request.Builder.url throws on text it cannot parse as an http or https URL, which
            // ends the request as failed.
            request = new Request.Builder()
                    .url(tmpUrl)
                    .build();
        } catch (Exception e) {
            EtMediajni.getInstance().EtLog("ET_Request unsupported URL");
            statusCode = RESULT_FAIL;
            errorResult = "unsupported URL";
            return;
        }


        call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Results for a call replaced by a later ET_Request or cleared by ET_Reset are
                // dropped, so they cannot overwrite newer state.
                if (call != HttpProxy.this.call) {
                    return;
                }
                statusCode = RESULT_FAIL;
                errorResult = e.getMessage();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (call != HttpProxy.this.call) {
                    return;
                }
                succeccResult = body;
                // Success needs an HTTP 2xx code and a non-empty body; the body is stored even on
                // failure, so getUid may return an error page.
                if (!response.isSuccessful() || "".equals(succeccResult) || succeccResult == null) {
                    statusCode = RESULT_FAIL;
                } else {
                    statusCode = RESULT_SUCCESS;
                }
            }
        });
    }


    public int ET_Check() {
        return statusCode;
    }

    public String getUid() {

        return succeccResult;
    }


    public String ET_GetError() {
        return errorResult;
    }


    public void ET_Reset() {
        errorResult = "";
        succeccResult = "";
        // After a reset ET_Check reports failure, not running, until the next ET_Request.
        statusCode = RESULT_FAIL;
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
