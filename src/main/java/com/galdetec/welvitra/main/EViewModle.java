/*
 * Fetches two kinds of remote data over HTTPS and reports each outcome through single-shot
 * observable events. A caller starts getEInfo or checkEStart with a URL. OkHttp runs the request
 * on its own thread, and the callback parses the body with Gson into a DataBean envelope. It then
 * posts a typed EInfo, a JSON string, or the text "error" to the matching success or error event.
 * One client, built in the constructor, serves every request.
 */
package com.galdetec.welvitra.main;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.elbelix.etthree.etmedia.SingleLiveEvent;
import com.galdetec.welvitra.home.webactivity.bean.ActivityBean;
import com.galdetec.welvitra.home.webactivity.bean.EInfo;
import com.galdetec.welvitra.http.HttpManager;
import com.galdetec.welvitra.rx.DataBean;
import com.galdetec.welvitra.utils.log.EtLog;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EViewModle extends AndroidViewModel {
    private Application mApplication;
    /**
     * Built once per view model so both requests share its connection pool and TLS settings.
     */
    private OkHttpClient okHttpClient;
    private SingleLiveEvent<EInfo> eInfoData = new SingleLiveEvent<>();
    private SingleLiveEvent<String> eInfoDataError = new SingleLiveEvent<>();
    private SingleLiveEvent<String> eStart = new SingleLiveEvent<>();
    private SingleLiveEvent<String> eStartError = new SingleLiveEvent<>();
    private SingleLiveEvent<ActivityBean> activityBeanData = new SingleLiveEvent<>();

    public EViewModle(@NonNull Application mApplication) {
        super(mApplication);
        this.mApplication = mApplication;
        okHttpClient = createClient();
    }

    /**
     * Derives from HttpManager.getNoSslClient() through newBuilder, keeping its other settings,
     * but replaces the socket factory and hostname verifier with ones backed by the platform's
     * default trust store; a GeneralSecurityException becomes an IllegalStateException, so
     * constructing the view model fails.
     */
    private static OkHttpClient createClient() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            tmf.init((KeyStore) null);
            // Assumes the first trust manager is an X509TrustManager; OkHttp needs that instance
            // alongside the socket factory.
            X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return HttpManager.getNoSslClient().newBuilder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                    .build();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void getEInfo(String eInfoUrl) {
        Request request = new Request.Builder()
                .url(eInfoUrl)
                .build();
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, which is why
        // results go out with postValue rather than setValue.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (null != e) {
                    EtLog.d("getEInfo e : ", e.getMessage());
                }

                eInfoDataError.postValue("error");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()
                        && null != response.body()) {
                    // string() reads the whole body and closes it, so this branch needs no
                    // separate close.
                    String data = response.body().string();
                    EtLog.d("getEInfo data : ", data);
                    // An empty body or the literal text null counts as failure rather than being
                    // handed to Gson.
                    if ("".equals(data)
                            || null == data
                            || "null".equals(data)){
                        eInfoDataError.postValue("error");

                        return;
                    }

                    DataBean dataBean = null;
                    try {
                        dataBean = new Gson().fromJson(data, DataBean.class);
                    } catch (Exception e) {
                        if (null != e) {
                            EtLog.e("getEInfo", e.getMessage());
                        }

                        eInfoDataError.postValue("error");
                        return;
                    }

                    // A status of 0 or missing data is treated as failure; any non-zero status
                    // with data present counts as success.
                    if (null != dataBean
                            && 0 != dataBean.status
                            && null != dataBean.data){
                        Gson gson = new Gson();
                        // Writes data back to JSON and parses that as EInfo, so whatever form data
                        // took inside DataBean becomes a typed EInfo.
                        EInfo eInfo = gson.fromJson(gson.toJson(dataBean.data),EInfo.class);

                        eInfoData.postValue(eInfo);
                    } else {
                        eInfoDataError.postValue("error");
                    }

                } else {
                    if (null != response.body()) {
                        // Closing the unread body releases the connection back to the pool.
                        response.body().close();
                    }
                    eInfoDataError.postValue("error");
                }
            }
        });
    }

    /**
     * Same request and envelope checks as getEInfo, but on success posts the data field as raw
     * JSON text instead of a typed object.
     */
    public void checkEStart(String startUrl) {
        Request request = new Request.Builder().url(startUrl).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (null != e) {
                    EtLog.d("checkEStart e : ", e.getMessage());
                }

                eStartError.postValue("error");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && null != response.body()) {
                    String data = response.body().string();
                    if ("".equals(data)
                            || null == data
                            || "null".equals(data)) {

                        eStartError.postValue("error");

                        return;
                    }

                    try {
                        DataBean dataBean = null;

                        try {
                            dataBean = new Gson().fromJson(data, DataBean.class);
                        } catch (Exception e) {
                            if (null != e) {
                                EtLog.e("checkEStart", e.getMessage());
                            }
                            eStartError.postValue("error");
                            return;
                        }

                        if (null != dataBean
                                && 0 != dataBean.status
                                && null != dataBean.data){
                            Gson gson = new Gson();

                            // toJson keeps JSON formatting: a numeric data of 3 yields the text 3,
                            // while a string value abc yields "abc" with the quotes included.
                            String startNum = gson.toJson(dataBean.data);
                            EtLog.d("checkEStart startNum: ", startNum);

                            eStart.postValue(startNum);
                        } else {
                            eStartError.postValue("error");
                        }

                    } catch (Exception e) {
                        // Exceptions caught here are only logged; no eStartError is posted for
                        // them, so observers get no event for that request.
                        if (null != e) {
                            EtLog.e("checkEStart", e.getMessage());
                        }
                    }
                } else {
                    if (null != response.body()) {
                        response.body().close();
                    }
                    eStartError.postValue("error");
                }
            }
        });
    }

    public SingleLiveEvent<String> geteStartError() {
        return eStartError;
    }

    public SingleLiveEvent<String> geteInfoDataError() {
        return eInfoDataError;
    }

    public SingleLiveEvent<EInfo> geteInfoData() {
        return eInfoData;
    }

    public SingleLiveEvent<String> geteStart() {
        return eStart;
    }

    public SingleLiveEvent<ActivityBean> getActivityBeanData() {
        return activityBeanData;
    }
}
