/*
 * Builds Retrofit service proxies and unwraps DataBean responses. getApiService puts an OkHttp
 * client with a default-trust TLS socket factory and body-level logging into Retrofit, together
 * with a custom Gson converter and the RxJava call adapter. The services then return
 * Observable<DataBean<T>>, which getObserveableData maps to its payload or turns into an
 * ApiException.
 */
package com.welvitra.rx;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxUtil {

    /**
     * The only status value that getObserveableData treats as success.
     */
    public static final int SUCCESS_CODE = 1;

    public static SSLSocketFactory getSSLSocketFactory() throws Exception {
        // Use the platform's default trust store to validate server certificates
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] tm = trustManagerFactory.getTrustManagers();
        // The key managers are null, so no client certificate is presented; only the default trust
        // managers are used.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, tm, new SecureRandom());

        return sslContext.getSocketFactory();
    }

    public static <T> T getApiService(Class<T> serviceInterface, String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // The logger receives every log line, bodies included; a line that mentions
                // SocketTimeoutException is thrown as an ApiException from inside the interceptor,
                // and the other branches do nothing.
                if (message.contains("SocketTimeoutException")) {
                    throw new ApiException("SocketTimeoutException");
                } else if (message.contains("--> GET") || message.contains("--> POST")) {
                } else if (message.contains("{")) {
                }
            }
        });

        // At BODY level, request and response lines, headers and bodies all pass through the
        // logger above.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient mOkHttpClient = null;
        try {
            mOkHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(getSSLSocketFactory())
                    .addInterceptor(logging)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        return retrofit.create(serviceInterface);
    }

    /**
     * Both subscribeOn and observeOn use io, so the map and the downstream subscribers run on an
     * io thread unless the caller adds its own observeOn.
     */
    public static <T> Observable<T> getObserveableData(Observable<DataBean<T>> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<DataBean<T>, T>() {
                    @Override
                    public T call(DataBean<T> tDataBean) {
                        // For example, status 0 with error_code null and errorCode "E1" throws
                        // ApiException("E1"), while status 1 returns isSuccess when it is set and
                        // data otherwise.
                        if (tDataBean.status != SUCCESS_CODE) {
                            String errCode = tDataBean.error_code;
                            if (errCode == null) {
                                errCode = tDataBean.errorCode;
                            }
                            throw new ApiException(errCode);
                        } else if (tDataBean.isSuccess != null) {
                            return tDataBean.isSuccess;
                        }
                        return tDataBean.data;
                    }
                });
    }
}
