/*
 * Wraps one DownloadUtil download and reports its outcome through getters that callers poll,
 * rather than through callbacks. download_ET_Request splits the target path into directory and
 * name, and downloads to a .tmp name unless the file is cfg.json. On success the listener renames
 * the file into place and records its absolute path. The listener writes statusCode, result and
 * downloadError, which the getters read back. ET_Reset and realese both cancel by the most
 * recently requested URL.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.content.Context;
import android.os.Handler;

import com.elbelix.etthree.utils.DownloadUtil;

import java.io.File;
import java.io.FileNotFoundException;

public class DownloadMaterialProxy {
    //下载动画时错误结果
    private String downloadError;

    private Context mContext;
    private Handler handler;
    private String tabUrl;
    /**
     * -1 before any request or after a not-found failure, 0 while in progress, 1 on success, -2 on
     * any other failure.
     */
    private int statusCode=-1;
    public static final String CFG_JSON = "cfg.json";
    private String result = "";

    public DownloadMaterialProxy(Context context, Handler handler) {
        this.mContext = context;
        this.handler = handler;
    }


    /*
    savePath = 保存路径
    url = 下载地址
     */
    public void download_ET_Request(String savePath,String url) {
        tabUrl = url;
        statusCode=0;
        // 生成缓存文件名称
        int lastPathIndex = savePath.lastIndexOf("/");
        String fileDirPath = savePath.substring(0,lastPathIndex);
        String fileName = savePath.substring(lastPathIndex + 1);
        final String tmpName = fileName+".tmp";
        final String dir = fileDirPath;
        final String name = fileName;
        // cfg.json is downloaded under its final name, so the rename on success targets the same
        // path.
        if (!fileName.equals(CFG_JSON)){
            fileName = tmpName;
        }
        DownloadUtil.get().download(tabUrl, fileDirPath, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File fileid) {
                // 下载成功
               if (fileid!=null){
                    // Moves the finished file from its temporary name to the name taken from
                    // savePath.
                    fileid.renameTo(new File(dir+ File.separator+name));
                   result = new File(dir+ File.separator+name).getAbsolutePath();
               }
                statusCode=1;
            }

            @Override
            public void onDownloading(int progress) {
                statusCode=0;
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // 下载失败: 文件不存在 -1, 其他 -2
                if (e instanceof FileNotFoundException){
                    statusCode=-1;
                }else {
                    statusCode=-2;
                }
                downloadError = "download error";
            }
        });
    }
    public int getStatusCode(){
        return statusCode;
    }

    public String getResult(){
        return result;
    }

    /**
     * Cancels by tabUrl, so only the latest request is affected; statusCode is left unchanged.
     */
    public void ET_Reset(){
        DownloadUtil.get().cancel(tabUrl);
    }

    public String getDownloadError(){
        return downloadError;
    }

    public void realese() {
        DownloadUtil.get().cancel(tabUrl);
    }
}
