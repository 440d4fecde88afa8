/*
 * Wraps two native methods, one that registers native crash interception and one that deliberately
 * triggers a native error; onNativeCrashed itself only logs a debug message.
 */
package valbetra;

import android.util.Log;

public class NativeCacheHandler {

    public NativeCacheHandler() {
    }

    //注册native代码的崩溃拦截
    public void registerNativeCacheHandler() {
        // The int status from native registration is discarded, so failure is not reported to the
        // caller.
        nativeRegisterHandler();
    }

    /**
     * 当Native代码崩溃了，native钩子调用这个方法。
     */
    public void onNativeCrashed() {
        Log.d("wtest","捕获到本地异常,执行到这里");
    }


    @Deprecated
    public void makeError() {
        nativeMakeError();
    }

    //Native的代码
    //注册native代码的崩溃拦截
    private native int nativeRegisterHandler();

    //制造错误
    private native boolean nativeMakeError();
}
