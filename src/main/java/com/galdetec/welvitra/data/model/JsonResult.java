/*
 * Unwraps server replies shaped as a status, data and error_code envelope and hands the result to
 * callbacks. The core getDataResult reads the integer status: on 1 it passes the data field as a
 * JSON string, whether that field is an object or an array, and on 0 it passes error_code. The
 * typed variants add Gson on top, mapping the string to one object or, through getDataList, to a
 * list. The async variants build a Handler on the calling thread, parse on a new Thread, and post
 * the delivery back through that Handler, so they must be called from a thread with a Looper.
 */
package com.galdetec.welvitra.data.model;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.galdetec.welvitra.data.source.DataSource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析类.
 */
public class JsonResult {
    /**
     * Keys of the response envelope; the status value is compared against SUCCESS_CODE and
     * ERROR_CODE.
     */
    public static final String key_result_status = "status";
    public static final String key_result_data = "data";
    public static final String key_result_error = "error_code";
    public static final int SUCCESS_CODE = 1;
    public static final int ERROR_CODE = 0;

    /**
     * Synchronous typed form: Gson maps the data string onto clazz, and the result reaches
     * callback on the current thread. An empty data string makes Gson return null, so onDataLoaded
     * can receive null.
     */
    public static <T> void getDataResult(JSONObject result, final Class<T> clazz,
                                          final DataSource.GetDataCallback<T> callback) {
        getDataResult(result, new JsonDataCallback() {
            @Override
            public void onSuccess(String jsonData) {
                T data = new Gson().fromJson(jsonData, clazz);
                callback.onDataLoaded(data);
            }

            @Override
            public void onError(String errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    /**
     * 检验结果返回来自Json.
     */
    public static void getDataResult(JSONObject result, final JsonDataCallback callback) {
        // A missing or non-integer status, or a missing error_code on failure, throws
        // JSONException; it is only printed, and neither callback runs.
        try {
            int status = result.getInt(key_result_status);
            // Any status other than 1 or 0 falls through both branches, and no callback is
            // invoked.
            if (SUCCESS_CODE == status) {
                // data 可能是对象，也可能是数组
                Object jsonObject = result.optJSONObject(key_result_data);
                // optJSONObject returns null when data is absent or is an array, so the array form
                // is tried next.
                if (jsonObject ==null){
                    jsonObject = result.optJSONArray(key_result_data);
                }
                // If data is neither an object nor an array (absent, null or a primitive), success
                // still fires, with an empty string; e.g. {"status":1} gives onSuccess("").
                if (jsonObject == null) {
                    jsonObject = "";
                }
                callback.onSuccess(jsonObject.toString());
            } else if (status == ERROR_CODE) {
                callback.onError(result.getString(key_result_error));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 单个数据解析(异步).
     */
    public static <T> void asyncGetDataResult(JSONObject result, Class<T> clazz,
                                              final DataSource.GetDataCallback callback) {
        // The Handler is created here, so it binds to the caller's Looper. Each call starts a
        // fresh thread. Passing null as the list callback selects the single-object path in
        // getDatasResult.
        new Thread(new AsyncParseJsonRunnable(new Handler(), result, clazz, null, callback)).start();
    }

    /**
     * 返回数据处理(异步).
     */
    public static <T> void asyncGetDatasResult(JSONObject result, final Class<T> clazz,
                                         final DataSource.LoadDatasCallback callback) {
        // Only the list callback is set, so the data is parsed as an array of clazz.
        new Thread(new AsyncParseJsonRunnable(new Handler(), result, clazz, callback, null)).start();
    }

    /**
     * Runs on the worker thread. The list callback wins when both are set. On success the data is
     * parsed on this thread and only the delivery is posted; errors are posted to whichever
     * callback is non-null. With both null, nothing is delivered.
     */
    private static <T> void getDatasResult(final Handler handler, JSONObject result, final Class<T> clazz,
                                          final DataSource.LoadDatasCallback callback,
                                          final DataSource.GetDataCallback getDataCallback) {
        getDataResult(result, new JsonDataCallback() {

            @Override
            public void onSuccess(String jsonData) {
                if (callback != null) {
                    final List<T> list = getDataList(jsonData, clazz);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDatasLoaded(list);
                        }
                    });
                } else if (getDataCallback != null) {
                    final T data = new Gson().fromJson(jsonData, clazz);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            getDataCallback.onDataLoaded(data);
                        }
                    });
                }
            }

            @Override
            public void onError(final String errorCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(errorCode);
                        } else if (getDataCallback != null) {
                            getDataCallback.onError(errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Maps each array element with one shared Gson instance. Any failure is printed, and the
     * elements added so far are returned, so callers get an empty or partial list instead of an
     * error. Failures include an empty string or an object where an array is expected.
     */
    private static <T> List<T> getDataList(String jsonData, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        JsonArray jsonArray;
        try {
            Gson gson = new Gson();
            jsonArray = new JsonParser().parse(jsonData).getAsJsonArray();
            for (JsonElement jsonElement : jsonArray) {
                T t = gson.fromJson(jsonElement, clazz);
                list.add(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Carries one async call's arguments to the worker thread; each public async method sets one
     * callback and passes null for the other.
     */
    private static class AsyncParseJsonRunnable implements Runnable {
        private JSONObject response;
        private DataSource.LoadDatasCallback callback;
        private DataSource.GetDataCallback getDatacallback;
        private Class cls;
        private Handler handler;

        public AsyncParseJsonRunnable(Handler handler, JSONObject response, Class cls,
                               DataSource.LoadDatasCallback callback, DataSource.GetDataCallback getDatacallback) {
            this.response = response;
            this.cls = cls;
            this.callback = callback;
            this.getDatacallback = getDatacallback;
            this.handler = handler;
        }

        @Override
        public void run() {
            getDatasResult(handler, response, cls, callback, getDatacallback);
        }
    }
}
