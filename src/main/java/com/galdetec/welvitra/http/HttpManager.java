package com.galdetec.welvitra.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The shared OkHttpClient (the classroom's resource servers and the app's activity pages). It
 * checks server certificates and host names with OkHttp's defaults. Callers that need other
 * settings derive their own client from it with newBuilder(). Shared by the app and the classroom.
 */
public class HttpManager {

    private static OkHttpClient noSslClient;

    public static synchronized OkHttpClient getNoSslClient() {
        if (noSslClient == null) {
            noSslClient = createNoSslClient();
        }
        return noSslClient;
    }

    private static OkHttpClient createNoSslClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}
