/*
 * Builds Retrofit service proxies over an OkHttpClient that has TLS and filtered body-level
 * logging, and adapts streams of DataBean responses. getApiService makes services whose calls
 * return RxJava 1 types, and getApiService2 makes services for RxJava 2 types. Both build a new
 * client and Retrofit instance on each call and share no state. getObserveableData unwraps the
 * payload and errors on a failure status. getObserveableLiveData keeps the DataBean and turns any
 * error into a status-0 bean.
 */
package com.galdetec.welvitra.rx;

import com.galdetec.welvitra.utils.log.EtLog;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Creates Retrofit services and unwraps {@code DataBean} responses on Rx streams.
 */

public class RxUtil {
    /**
     * Null key and trust managers make init use the runtime's default managers. This factory goes
     * into every client built below, and a failure here reaches the service builders' callers as
     * an IllegalStateException.
     */
    public static SSLSocketFactory getSSLSocketFactory() throws Exception {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // 使用系统默认的证书校验
        sslContext.init(null, null, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    /**
     * Creates an API service of the given class.
     * Uses the first given base url, or the default one.
     *
     * @return service instance.
     */
    public static <T> T getApiService(Class<T> serviceClass, String... baseUrl) {
        // 打印Http请求情况。
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // When a log line mentions SocketTimeoutException, the logger throws ApiException
                // from inside the logging interceptor, so the call fails with that exception.
                // Other lines are logged only if they start a GET or POST request or contain '{'.
                // This keeps JSON-like bodies and drops most header lines.
                if (message.contains("SocketTimeoutException")) {
                    throw new ApiException("SocketTimeoutException");
                } else if (message.contains("--> GET") || message.contains("--> POST") || message.contains("{")) {
                    EtLog.d("RxUtil", message);
                }
            }
        });
        // BODY level is needed for request and response bodies to reach the '{' filter above at
        // all.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient httpClient = null;
        try {
            httpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(RxUtil.getSSLSocketFactory())
                    .addInterceptor(logging)
                    .build();
        } catch (Exception e) {
            throw new IllegalStateException("Unable to build HTTP client", e);
        }
        String mBaseUrl = "https://api.school.example/";//默认的 base url
        // Only the first vararg is used, and any further base URLs are ignored. Retrofit requires
        // the base URL to end with '/', or build() throws.
        if (baseUrl.length > 0) {
            mBaseUrl = baseUrl[0];
        }
        // The RxJava 1 call adapter lets service methods return rx.Observable, which is the type
        // getObserveableData accepts.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(httpClient)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Built the same way as getApiService, with the same default base URL and log filter. The
     * difference is the RxJava 2 call adapter, which lets service methods return io.reactivex
     * types such as the Flowable that getObserveableLiveData takes.
     */
    public static <T> T getApiService2(Class<T> serviceClass, String... baseUrl) {
        // 打印Http请求情况。
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (message.contains("SocketTimeoutException")) {
                    throw new ApiException("SocketTimeoutException");
                } else if (message.contains("--> GET") || message.contains("--> POST") || message.contains("{")) {
                    EtLog.d("RxUtil", message);
                }
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient httpClient = null;
        try {
            httpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(RxUtil.getSSLSocketFactory())
                    .addInterceptor(logging)
                    .build();
        } catch (Exception e) {
            throw new IllegalStateException("Unable to build HTTP client", e);
        }
        String mBaseUrl = "https://api.school.example/";//默认的 base url
        if (baseUrl.length > 0) {
            mBaseUrl = baseUrl[0];
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(httpClient)
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * Both subscription and delivery run on the IO scheduler, so downstream code runs off the main
     * thread unless it switches. Any status other than 1 ends the stream with an ApiException. Its
     * message is error_code, or errorCode when error_code is null, and it is null when both are.
     * On success isSuccess wins over data: with status 1, isSuccess null and data "x", the stream
     * emits "x".
     */
    public static <T> Observable<T> getObserveableData(Observable<DataBean<T>> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<DataBean<T>, T>() {
                    @Override
                    public T call(DataBean<T> tBaseBean) {
                        if (tBaseBean.status != 1) {
                            String sErr = tBaseBean.error_code;
                            if (null == sErr) {
                                sErr = tBaseBean.errorCode;
                            }
                            throw new ApiException(sErr);
                        }
                        //获取成功
                        if (null != tBaseBean.isSuccess) {
                            return tBaseBean.isSuccess;
                        }
                        return tBaseBean.data;
                    }
                });
    }

    /**
     * 返回DataBean本身，出错时转换为status为0的DataBean
     */
    public static <T> Flowable<DataBean<T>> getObserveableLiveData(Flowable<DataBean<T>> observable) {
        // Unlike getObserveableData, this never delivers onError. Each bean passes through with
        // error_code filled from errorCode when it is missing. Any upstream failure, including one
        // thrown in the map, is replaced by one DataBean with status 0 and the throwable's
        // message, and the stream then completes.
        return observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<DataBean<T>, DataBean<T>>() {
                    @Override
                    public DataBean<T> apply(DataBean<T> bean) throws Exception {
                        if (null == bean.error_code) {
                            bean.error_code = bean.errorCode;
                        }
                        return bean;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends DataBean<T>>>() {
                    @Override
                    public Publisher<? extends DataBean<T>> apply(Throwable throwable) throws Exception {
                        EtLog.e("onErrorResumeNext== ", throwable.getMessage());
                        return Flowable.just(new DataBean<T>(throwable));
                    }
                });
    }
}
