/*
 * Stand-in for the native crash handlers (a Breakpad-style minidump writer behind
 * valbetra.onlinecache.breakpad.NativeBreakpad, and the signal hook behind
 * valbetra.NativeCacheHandler). Built into libetthree-media.so; their Java classes load no
 * library of their own.
 *
 * It installs no handler, writes no dump and never crashes on purpose: nativeInit and
 * nativeRegisterHandler report 0 (nothing installed, so NativeBreakpad.init returns false),
 * nativeTestCrash returns 0 and nativeMakeError returns false. onNativeCrashed is never called.
 */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_valbetra_onlinecache_breakpad_NativeBreakpad_nativeInit(JNIEnv *env, jclass clazz, jstring dumpFilePath)
{
    return 0;
}

JNIEXPORT jint JNICALL
Java_valbetra_onlinecache_breakpad_NativeBreakpad_nativeTestCrash(JNIEnv *env, jclass clazz)
{
    return 0;
}

JNIEXPORT jint JNICALL
Java_valbetra_NativeCacheHandler_nativeRegisterHandler(JNIEnv *env, jobject thiz)
{
    return 0;
}

JNIEXPORT jboolean JNICALL
Java_valbetra_NativeCacheHandler_nativeMakeError(JNIEnv *env, jobject thiz)
{
    return JNI_FALSE;
}
