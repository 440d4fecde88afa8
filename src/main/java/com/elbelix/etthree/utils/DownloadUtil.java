package com.elbelix.etthree.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files in the background with OkHttp. The listener is called on OkHttp's worker
 * thread. A missing file on the server (HTTP 404) fails with a FileNotFoundException.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    private final Map<String, Call> calls = new HashMap<>();

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /**
         * @param progress percent downloaded, 0 to 100
         */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * Saves url to destFileDir/destFileName, creating the folder if needed.
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed(e);
            return;
        }
        Call call = okHttpClient.newCall(request);
        synchronized (calls) {
            calls.put(url, call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                remove(url, call);
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        if (response.code() == 404) {
                            throw new FileNotFoundException(url);
                        }
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    File file = save(response.body(), destFileDir, destFileName, listener);
                    remove(url, call);
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    remove(url, call);
                    listener.onDownloadFailed(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private File save(ResponseBody body, String destFileDir, String destFileName, OnDownloadListener listener) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        long total = body.contentLength();
        InputStream is = body.byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            long sum = 0;
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    listener.onDownloading((int) (sum * 100 / total));
                }
            }
            fos.flush();
        } finally {
            fos.close();
            is.close();
        }
        return file;
    }

    private void remove(String url, Call call) {
        synchronized (calls) {
            if (calls.get(url) == call) {
                calls.remove(url);
            }
        }
    }

    /**
     * Cancels the running download of url, which then fails. Unknown or null urls are ignored.
     */
    public void cancel(String url) {
        if (url == null) {
            return;
        }
        Call call;
        synchronized (calls) {
            call = calls.remove(url);
        }
        if (call != null) {
            call.cancel();
        }
    }
}
