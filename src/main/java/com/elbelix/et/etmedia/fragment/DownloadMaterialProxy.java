/*
 * Downloads one courseware file into the folder named by its local path, and reports progress only
 * through fields that a caller polls. download_ET_Request first checks for an existing copy, then
 * posts the download to the supplied Handler. The download callbacks set statusCode (0 running, 1
 * done, -1 failed), result and downloadError. Files are fetched under a .tmp name and renamed when
 * they finish, except cfg.json, which is fetched under its own name on every request. ET_Reset and
 * realese both cancel the current download.
 */
package com.elbelix.et.etmedia.fragment;

import android.content.Context;
import android.os.Handler;

import com.welvitra.sdk.eokhttp.EOkHttp;
import com.welvitra.sdk.eokhttp.response.DownloadResponseHandler;

import java.io.File;

/**
 * 课件下载管理器
 */
public class DownloadMaterialProxy {

	private Context mContext;
	private Handler handler;
	private EOkHttp eOkHttp;
	public static final String CFG_JSON = "cfg.json";

	private int statusCode = -1;
	private String result = "";
	private String downloadError;

	public DownloadMaterialProxy(Context context, Handler h) {
		this.mContext = context;
		this.handler = h;
	}

	public void download_ET_Request(String srcFile, String filepath) {

		// 初始化下载状态:0 下载中  1 下载成功  -1 下载失败
		statusCode = 0;
		// 文件已存在
		if ( !srcFile.contains(CFG_JSON) && new File(srcFile).exists()) {
			// On this early return no request is made, and result keeps whatever an earlier
			// download left in it.
			statusCode = 1;
			return;
		}
		// 文件本地默认路径
		int lastIndex = srcFile.lastIndexOf("/");
		String dir = srcFile.substring(0,lastIndex);
		String name = srcFile.substring(lastIndex + 1);
		final String tmpName = name + ".tmp";

		eOkHttp = new EOkHttp();

		handler.post(new Runnable() {
			@Override
			public void run() {
				String fileName = tmpName;
				// cfg.json 每次都需要重新下载一次
				if(name.equals(CFG_JSON)){
					fileName = name;
				}
				eOkHttp.download(mContext, filepath, dir,fileName,
						new DownloadResponseHandler() {
							@Override
							public void onFinish(File download_file) {
								// 更改文件名字
								if (download_file != null) {
									String localFile = dir + File.separator + name;
									File target = new File(localFile);
									// If the rename fails, result points at the downloaded .tmp
									// file instead of the final name.
									result = download_file.renameTo(target) ? target.getAbsolutePath() : download_file.getAbsolutePath();
								}
								statusCode = 1;
							}

							@Override
							public void onProgress(long currentBytes, long totalBytes) {
								statusCode = 0;
							}

							@Override
							public void onFailure(String error_msg) {
								statusCode = -1;
								downloadError = error_msg;
							}
						});
			}
		});
	}

	/**
	 * 下载状态
	 */
	public int getStatusCode() {
		return statusCode;
	}

	public String getResult() {
		return result;
	}

	public void ET_Reset() {
		if(eOkHttp != null){
			eOkHttp.cancel(mContext);
		}
	}

	public String getDownloadError(){
		return  downloadError;
	}

	public void realese(){
		if(eOkHttp != null){
			eOkHttp.cancel(mContext);
		}
	}
}
