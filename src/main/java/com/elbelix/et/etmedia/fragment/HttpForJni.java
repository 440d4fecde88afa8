/*
 * Offers a poll-style HTTP GET. ET_Request sets statusCode to running and posts the request to
 * mHandler's thread. The EOkHttp callback stores the body or error text in result and sets
 * statusCode to 1 or -1. Callers poll ET_Check, then read result through getUid or ET_GetError,
 * which return the same field. Only one request's state is kept at a time.
 */
package com.elbelix.et.etmedia.fragment;

import android.content.Context;
import android.os.Handler;

import com.welvitra.sdk.eokhttp.EOkHttp;
import com.welvitra.sdk.eokhttp.response.RawResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 作用: JNI http请求
 *
 */
public class HttpForJni {

    private final static String TAG = "HttpForJni";
    private int RESULT_SUCCESS = 1;
    /**
     * Evaluates to -1, the failure value ET_Check reports.
     */
    private int RESULT_FAIL = RESULT_SUCCESS * -1;
    private int RESULT_RUNING = 0;

    /**
     * Volatile so a value written by the response callback is visible to a thread polling
     * ET_Check.
     */
    private volatile int statusCode = RESULT_RUNING;
    /**
     * Shared by success and failure, and holds the text from whichever callback ran last.
     */
    private volatile String result = "";

    private Context context;
    private Handler mHandler;
    private EOkHttp eOkHttp;

    public HttpForJni(Context context, Handler handler){
        EtMediajni.getInstance().http_interface(this);
        this.context = context;
        this.mHandler = handler;
        this.eOkHttp = EOkHttp.get();
    }

    /**
     * 底层用于联网请求数据
     */
    public void ET_Request(final String url){
        // Reset before posting, so a poll right after this call reports running rather than the
        // previous request's outcome.
        statusCode = RESULT_RUNING;

        // Empty parameter map, so any query has to be part of url.
        final Map<String, String> params = new HashMap<>();

        // The request is started from mHandler's thread, not the caller's.
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                eOkHttp.get(context, url, params, new RawResponseHandler(){
                    @Override
                    public void onSuccess(int returnCode, String response) {
                        // result is written before statusCode, so a poller that sees the new
                        // status also sees the new text.
                        result = response;
                        statusCode = RESULT_SUCCESS;
                    }

                    @Override
                    public void onFailure(int returnCode, String errorresult) {
                        result = errorresult;
                        statusCode = RESULT_FAIL;
                    }
                });
            }
        });
    }

    /**
     * 底层用于查询请求结果 0-running -1-fail 1-success
     */
    public int ET_Check(){
        return statusCode;
    }

    /**
     * 底层用于获取请求成功结果
     */
    public String getUid(){
        return result;
    }

    /**
     * 底层用于获取请求失败结果
     */
    public String ET_GetError(){
        return result;
    }

    public void ET_Reset(){
        mHandler.post(new Runnable() {

            @Override
            public void run(){
            }
        });
    }

}
