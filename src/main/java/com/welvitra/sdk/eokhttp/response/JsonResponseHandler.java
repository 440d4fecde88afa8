/*
 * Handler that receives the parsed JSONObject on success and ignores progress by default.
 */
package com.welvitra.sdk.eokhttp.response;

import org.json.JSONObject;

public abstract class JsonResponseHandler implements IResponseHandler {
	
    public abstract void onSuccess(int statusCode, JSONObject response);

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    	
    }
    
}
