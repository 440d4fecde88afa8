/*
 * Abstract callbacks for a download: the finished file, byte progress, and failure with a message.
 */
package com.welvitra.sdk.eokhttp.response;

import java.io.File;

public abstract class DownloadResponseHandler {
	
    public abstract void onFinish(File downloadFile);

    public abstract void onProgress(long currentBytes, long totalBytes);

    public abstract void onFailure(String error_msg);
}
