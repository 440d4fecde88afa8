/*
 * Wraps a DownloadMaterialProxy for a poll-style download of url to zipPath. Each
 * download_ET_Request builds a new proxy from the stored context and handler and starts it. Check,
 * result, error, reset and realese all forward to the latest proxy; before the first request they
 * return -1 or an error string, or do nothing.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.content.Context;
import android.os.Handler;

public class HttpDownloadForJni {

    private DownloadMaterialProxy downloadMaterial;

    private Context mContext;
    private Handler mHandler;

    /**
     * 作用: 资源文件下载
     */
    public HttpDownloadForJni(Context context, Handler handler){
        this.mContext = context;
        this.mHandler = handler;
    }

    public void download_ET_Request(String url, String zipPath){
        // Replaces any earlier proxy, so later calls report only the newest download.
        downloadMaterial = new DownloadMaterialProxy(mContext, mHandler);
        downloadMaterial.download_ET_Request(url, zipPath);
    }

    public int download_ET_Check(){
        if (null != downloadMaterial){
            return downloadMaterial.getStatusCode();
        }
        // Reported before any download has been requested.
        return -1;
    }

    public String getResult(){
        if (null != downloadMaterial){
            return downloadMaterial.getResult();
        }
        return "error downloadMaterial == null";
    }

    public void ET_Reset(){
        if (null != downloadMaterial){
            downloadMaterial.ET_Reset();
        }
    }

    public String download_ET_GetError(){
        if (null != downloadMaterial){
            return downloadMaterial.getDownloadError();
        }
        return "error downloadMaterial == null";
    }

    public void realese(){
        if (null != downloadMaterial){
            downloadMaterial.realese();
        }
    }
}
