/*
 * Wraps the Aliyun OSS Android client for uploading local files and downloading published objects.
 * initOss must run first: it builds the client with a credential provider that fetches temporary
 * STS keys over HTTP using the stored person token, and every transfer method uses that client.
 * uploadFile starts an asynchronous put and limits how often progress is reported. uploadFileSync
 * blocks the caller, attaches an MD5 content header and maps each failure type to its own callback
 * argument. download fetches an object from a fixed bucket and prefix and passes the result or
 * error straight to the caller.
 */
package com.galdetec.welvitra.aliyun.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.log.EtLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class OssUtil {

    /**
     * Bucket names callers may pass to the upload methods; download always reads from
     * BUCKET_RESOURCES_SZ.
     */
    public static final String BUCKET_WELVITRA = "welvitra";
    public static final String BUCKET_RESOURCES_SZ = "web-resources-sz";

    /**
     * Object-key prefixes; the upload methods take the full key as given, so these are not applied
     * inside this class.
     */
    public static final String OSS_PATH_IMG_HEAD = "public/img/head/";

    public static final String OSS_PATH_RECORD_FILE = "et/video/";

    /**
     * Region endpoint handed to OSSClient in initOss.
     */
    public static final String endpoint = "http://oss-cn-shenzhen.aliyuncs.com/";
    public static final String upload_dir = "http://web-resources-sz.oss-cn-shenzhen.aliyuncs.com/";

    /**
     * Minimum gap in milliseconds between progress reports from uploadFile; uploadFileSync does
     * not use it.
     */
    public static final int MIN_UPDATE_PROGRESS_DELAY_TIME = 300;
    /**
     * Time of the last forwarded async progress report. One value serves every async upload
     * started on this instance. It is volatile so that a write made by one callback thread is seen
     * by the next.
     */
    private volatile long lastUpdateProgressTime = 0;

    private Context mContext;
    /**
     * Null until initOss runs; uploadFile, uploadFileSync and download all dereference it.
     */
    private OSS oss;

    public OssUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Builds the OSS client and must be called before any transfer. Calling it again replaces the
     * client; tasks already started keep the old one.
     */
    public void initOss() {

        // Asked for credentials through the OSSClient it is passed to; every call makes a fresh
        // HTTP request to the token service.
        OSSFederationCredentialProvider provider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {

                try {
                    // The person token is appended to the query string as it is, without URL
                    // encoding.
                    String url = "https://sts.example/interface/app_getSecurityToken.action?tokenString=" + PreferenceHelper.getPersonToken(mContext);

                    URL stsUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();

                    InputStream input = conn.getInputStream();

                    // Reads the whole response body as UTF-8 text before any parsing.
                    String response = IOUtils.readStreamAsString(input, "utf-8");
                    JSONObject jsonObjs;
                    jsonObjs = new JSONObject(response);
                    // The "data" value is read as text and parsed a second time, so it must hold a
                    // JSON object with keyId, keySecret, securityToken and expiration.
                    String data = jsonObjs.getString("data");
                    JSONObject jsonObjs1 = new JSONObject(data);
                    String ak = jsonObjs1.getString("keyId");
                    String sk = jsonObjs1.getString("keySecret");
                    String token = jsonObjs1.getString("securityToken");
                    String expiration = jsonObjs1.getString("expiration");
                    // Expiration is passed through unchanged as the server's string.
                    return new OSSFederationToken(ak, sk, token, expiration);
                } catch (Exception e) {
                    // Any failure here (connection, HTTP error status, bad JSON, missing key) is
                    // only printed, and null is returned in place of a token.
                    e.printStackTrace();
                }
                return null;
            }
        };

        // Turns on the SDK's own logging for the whole process, not just this client.
        OSSLog.enableLog();
        oss = new OSSClient(mContext, endpoint, provider);

    }

    /**
     * Starts an asynchronous put and returns the SDK task so the caller can cancel or wait on it.
     * position is not used in the request; it is echoed back in every callback so the caller can
     * tell uploads apart. Unlike uploadFileSync, no content type or MD5 metadata is set.
     */
    public OSSAsyncTask uploadFile(String filePath, String bucketName, String objectKey, final int position, final UploadCallback callback) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                long time = System.currentTimeMillis();

                // Example: with the last report at 1000 ms, progress at 1200 is dropped (200 is
                // not more than 300) and progress at 1301 is forwarded. Because of this, the final
                // 100% report can be dropped; onSuccess still follows.
                if (time - lastUpdateProgressTime > MIN_UPDATE_PROGRESS_DELAY_TIME) {
                    lastUpdateProgressTime = time;

                    callback.onProgress(currentSize, totalSize, position);
                }
            }
        });

        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The PutObjectResult is discarded; the callback only learns which position
                // finished.
                callback.onSuccess(position);
            }


            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                // On this path the IOException argument is always null; only the SDK's client or
                // service exception can be set.
                callback.onFail(position, null, clientExcepion, serviceException);
            }
        });

        return task;
    }


    /**
     * Uploads on the calling thread and returns only after the callback has run, so it must not be
     * called on the main thread. Progress is forwarded on every SDK report, without the throttle
     * used by uploadFile.
     */
    public void uploadFileSync(String filePath, String bucketName, String objectKey, final int position, final UploadCallback callback) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, filePath);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                callback.onProgress(currentSize, totalSize, position);
            }
        });
        try {

            ObjectMetadata meta = new ObjectMetadata();
            meta.setContentType("application/octet-stream");
            // Computing the MD5 reads the whole file before the upload starts; a missing or
            // unreadable file raises IOException here, and no request is sent.
            meta.setContentMD5(BinaryUtil.calculateBase64Md5(filePath));
            put.setMetadata(meta);

            // Blocks until the server accepts or rejects the object; the sent MD5 lets the server
            // reject content that arrived changed.
            oss.putObject(put);
            // Runs on the calling thread, before the success log line.
            callback.onSuccess(position);
            EtLog.e("uploadFileSync", "uploadFileSync success");
        } catch (IOException e) { // local exception, encounter file exception
            EtLog.e("uploadFileSync", "uploadFileSync IOException =" + e.getMessage());
            callback.onFail(position, e, null, null);
        } catch (ClientException e) {
            EtLog.e("uploadFileSync", "uploadFileSync ClientException =" + e.getMessage());
            callback.onFail(position, null, e, null);
        } catch (ServiceException e) {
            EtLog.e("uploadFileSync", "uploadFileSync ServiceException RawMessage=" + e.getRawMessage());
            callback.onFail(position, null, null, e);
        }
    }

    /**
     * Starts an asynchronous download and returns at once. The task is not returned, so the caller
     * cannot cancel it.
     */
    public void download(String objectName, final DownloadCallback callback) {
        // The object key is the fixed prefix plus objectName; for example "app.apk" becomes
        // "public/soft/android/app.apk" in the resources bucket.
        GetObjectRequest get = new GetObjectRequest(BUCKET_RESOURCES_SZ, "public/soft/android/" + objectName);

        // The listener body is empty, so download progress is never reported to the caller.
        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
            }
        });
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                callback.onSuccess(request, result);
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                callback.onFailure(request, clientExcepion, serviceException);
            }
        });
    }

    public interface DownloadCallback {
        void onSuccess(GetObjectRequest request, GetObjectResult result);

        void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException);
    }

    /**
     * position is the caller's own index, passed to the upload method and returned unchanged.
     */
    public interface UploadCallback {
        void onProgress(long currentSize, long totalSize, int position);

        void onSuccess(int position);

        /**
         * At most one of the three exception arguments is non-null in each call made by this
         * class.
         */
        void onFail(int position, IOException e, ClientException clientException, ServiceException serviceException);
    }
}
