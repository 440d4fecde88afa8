/*
 * Handler that records its generic type T when it is constructed, for Gson-based parsing; progress
 * is ignored by default.
 */
package com.welvitra.sdk.eokhttp.response;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GsonResponseHandler<T> implements IResponseHandler {
   Type mType;
   
    public GsonResponseHandler() {
        // T is read from the subclass's generic superclass, so an instance must come from a
        // subclass that names T, such as new GsonResponseHandler<Foo>(){}.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        mType = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
    
    public final Type getType() {
        return mType;
    }
    
    public abstract void onSuccess(int statusCode, T response);
    
    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    	
    }
}
