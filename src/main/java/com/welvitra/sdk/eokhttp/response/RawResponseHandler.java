/*
 * Handler that receives the response body as a string and ignores progress by default.
 */
package com.welvitra.sdk.eokhttp.response;

public abstract class RawResponseHandler implements IResponseHandler {

    public abstract void onSuccess(int statusCode, String rawData);
    
    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    	
    }
}
