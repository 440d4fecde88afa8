/*
 * Stand-in for the classroom's native media core, libetthree-media.so (real-time audio/video,
 * whiteboard and chat talking to a class server). It is not a media engine: it connects to no
 * server, captures, encodes, plays and draws nothing, and records no class.
 *
 * What it does:
 *  - keeps global references to the objects it calls back: the EtViewModle, the room, the chat
 *    window, the material page and the Person of createETCore (the other view models and the
 *    http/ftp/download bridges it is handed are called back only by a real engine);
 *  - createETCore with a course id other than 0 shows the room on the calling (main) thread: tab
 *    fragment, hidden chat fragment, word and "more" tabs, then ends loading and shows the
 *    material page;
 *  - msg_interface_send_text echoes the typed text back into the chat as if the class server had
 *    returned it;
 *  - pen_interface_et_event echoes the student's stroke back into the material page through
 *    EtMaterialFragment.ET_DoPen, as the class server returns every stroke (the page draws only
 *    what comes back);
 *  - get/setAutomaticVideoTag keep one flag per path and id in a file under the given path;
 *  - etcore_release drops all references, msg_interface_realease the chat window's and
 *    pen_interface_realease the material page's.
 * Callbacks are looked up by name at call time; a missing method is skipped and an exception
 * thrown by a callback is printed and cleared.
 */
#include <jni.h>
#include <errno.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

#define FRAGMENT_PKG "com/elbelix/etthree/etmedia/fragment/"

static jobject et_view_model;       /* EtViewModle, from createEtTab */
static jobject room;                /* EtMediaRoom, from etcore_interface_et_CreateWindow */
static jobject chat_window;         /* EtChatFragment, from msg_interface_create_window */
static jobject self_person;         /* Person, from createETCore */
static jobject material_window;     /* EtMaterialFragment, from the room's createMaterialFragment */

/* Colour of the student's echoed strokes. */
#define STUDENT_PEN_COLOR ((jint) 0xFFE53935)

static void keep_ref(JNIEnv *env, jobject *slot, jobject obj)
{
    if (*slot != NULL) {
        (*env)->DeleteGlobalRef(env, *slot);
        *slot = NULL;
    }
    if (obj != NULL) {
        *slot = (*env)->NewGlobalRef(env, obj);
    }
}

static void drop_ref(JNIEnv *env, jobject *slot)
{
    keep_ref(env, slot, NULL);
}

/* Looks up a method of obj's class; NULL (with no pending exception) when obj is NULL or the
 * method does not exist. */
static jmethodID find_method(JNIEnv *env, jobject obj, const char *name, const char *sig)
{
    jclass cls;
    jmethodID mid;

    if (obj == NULL) {
        return NULL;
    }
    cls = (*env)->GetObjectClass(env, obj);
    mid = (*env)->GetMethodID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    if (mid == NULL) {
        (*env)->ExceptionClear(env);
        fprintf(stderr, "etthree-media stand-in: no method %s%s, call skipped\n", name, sig);
    }
    return mid;
}

static int clear_exception(JNIEnv *env)
{
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
        return 1;
    }
    return 0;
}

static void call_void(JNIEnv *env, jobject obj, const char *name, const char *sig, ...)
{
    jmethodID mid = find_method(env, obj, name, sig);
    va_list args;

    if (mid == NULL) {
        return;
    }
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, obj, mid, args);
    va_end(args);
    clear_exception(env);
}

static jobject call_object(JNIEnv *env, jobject obj, const char *name, const char *sig, ...)
{
    jmethodID mid = find_method(env, obj, name, sig);
    jobject result;
    va_list args;

    if (mid == NULL) {
        return NULL;
    }
    va_start(args, sig);
    result = (*env)->CallObjectMethodV(env, obj, mid, args);
    va_end(args);
    if (clear_exception(env)) {
        return NULL;
    }
    return result;
}

static jlong call_long(JNIEnv *env, jobject obj, const char *name, const char *sig)
{
    jmethodID mid = find_method(env, obj, name, sig);
    jlong result;

    if (mid == NULL) {
        return 0;
    }
    result = (*env)->CallLongMethod(env, obj, mid);
    if (clear_exception(env)) {
        return 0;
    }
    return result;
}

static void delete_local(JNIEnv *env, jobject obj)
{
    if (obj != NULL) {
        (*env)->DeleteLocalRef(env, obj);
    }
}

/* ------------------------------------------------------------------------------------------ */
/* EtMediajni                                                                                  */

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_createEtTab(JNIEnv *env, jobject thiz, jobject etTab)
{
    keep_ref(env, &et_view_model, etTab);
}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_etcore_1interface_1et_1CreateWindow(JNIEnv *env, jobject thiz, jobject context)
{
    keep_ref(env, &room, context);
}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_msg_1interface_1create_1window(JNIEnv *env, jobject thiz, jobject message)
{
    keep_ref(env, &chat_window, message);
}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_msg_1interface_1realease(JNIEnv *env, jobject thiz)
{
    drop_ref(env, &chat_window);
}

/*
 * Shows the room as the core does once it has joined the class: everything runs synchronously on
 * the calling thread, which is the room's main thread (onCreate), because showEtTabFragment and
 * showMsgFragment commit fragments with commitNow.
 */
JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_createETCore(JNIEnv *env, jobject thiz,
        jstring serverurl, jint serverport, jobject self, jlong courseId, jint handid,
        jstring validateCode, jint isTaped)
{
    jobject tab;
    jobject material;

    keep_ref(env, &self_person, self);
    if (courseId == 0) {
        return;
    }

    tab = call_object(env, room, "createEtTabFragment", "()L" FRAGMENT_PKG "EtTabFragment;");
    call_void(env, room, "showEtTabFragment", "()V");
    delete_local(env, call_object(env, room, "createMsgFragment", "()L" FRAGMENT_PKG "EtChatFragment;"));
    call_void(env, room, "showMsgFragment", "()V");
    material = call_object(env, room, "createMaterialFragment", "()L" FRAGMENT_PKG "EtMaterialFragment;");
    keep_ref(env, &material_window, material);
    delete_local(env, material);
    if (tab != NULL) {
        delete_local(env, call_object(env, tab, "createWordTab", "()L" FRAGMENT_PKG "EtWordFragment;"));
        delete_local(env, call_object(env, tab, "createMoreTab", "()L" FRAGMENT_PKG "EtCustomFragment;"));
        delete_local(env, tab);
    }

    call_void(env, et_view_model, "ET_ShowLoginStatus", "(I)V", (jint) 0);
    call_void(env, et_view_model, "ET_ViewCourseID", "(I)V", (jint) courseId);
    call_void(env, et_view_model, "ET_DisplayExhibitPage", "(I)V", (jint) 0);
    call_void(env, et_view_model, "showMoreTab", "()V");
}

/*
 * Echoes the typed text back into the chat as the student's own message (level 0, role 1), as if
 * the class server had returned it, then clears the input field.
 */
JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_msg_1interface_1send_1text(JNIEnv *env, jobject thiz)
{
    jobject text;
    jobject name;
    jlong uid;

    if (chat_window == NULL) {
        return;
    }
    text = call_object(env, chat_window, "ET_GetTextContext", "()Ljava/lang/String;");
    if (text == NULL) {
        return;
    }
    name = call_object(env, self_person, "getLoginName", "()Ljava/lang/String;");
    uid = call_long(env, self_person, "getPersonid", "()J");
    call_void(env, chat_window, "ET_SendTextToRecvWindow",
              "(Ljava/lang/String;ILjava/lang/String;III)V",
              name, (jint) uid, text, (jint) 1, (jint) 0, (jint) 1);
    call_void(env, chat_window, "ET_ClearSendWindow", "()V");
    delete_local(env, name);
    delete_local(env, text);
}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_pen_1interface_1et_1event(JNIEnv *env, jobject thiz,
        jint eventType, jfloat x, jfloat y)
{
    /* The page's events are 0 down, 2 move, 1 up; ET_DoPen takes 1 down, 2 move, 3 up. */
    static const jint keys[] = { 1, 3, 2 };

    if (eventType < 0 || eventType > 2) {
        return;
    }
    call_void(env, material_window, "ET_DoPen", "(IIIIIIII)V",
              (jint) 0, (jint) 0, (jint) 0, (jint) x, (jint) y, keys[eventType],
              STUDENT_PEN_COLOR, (jint) 1);
}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_pen_1interface_1realease(JNIEnv *env, jobject thiz)
{
    drop_ref(env, &material_window);
}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_etcore_1release(JNIEnv *env, jobject thiz)
{
    drop_ref(env, &et_view_model);
    drop_ref(env, &room);
    drop_ref(env, &chat_window);
    drop_ref(env, &material_window);
    drop_ref(env, &self_person);
}

/* ------------------------------------------------------------------------------------------ */
/* Automatic video tag. The callers pass (resource path, person id). The file                  */
/* <path>/automatic_video_<id> holds '1' (on) or '0' (off); a missing file reads as off.       */

/* Makes the folders above file (each part up to a '/'); 0 when one cannot be made. */
static int make_parent_dirs(const char *file)
{
    char *p = strdup(file);
    char *s;
    int ok = p != NULL;

    for (s = p; ok && *s != '\0'; s++) {
        if (*s == '/' && s != p) {
            *s = '\0';
            ok = mkdir(p, 0777) == 0 || errno == EEXIST;
            *s = '/';
        }
    }
    free(p);
    return ok;
}

/* Writes the flag file name for (path, id) into buf; 0 when path is null or empty. */
static int tag_file(JNIEnv *env, jstring path, jlong id, char *buf, size_t size)
{
    const char *p;
    int n;

    if (path == NULL) {
        return 0;
    }
    p = (*env)->GetStringUTFChars(env, path, NULL);
    if (p == NULL) {
        return 0;
    }
    n = p[0] == '\0' ? 0 : snprintf(buf, size, "%s/automatic_video_%lld", p, (long long) id);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return n > 0 && (size_t) n < size;
}

JNIEXPORT jboolean JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_setAutomaticVideoTag(JNIEnv *env, jobject thiz,
        jstring path, jlong id, jboolean automaticTag)
{
    char file[4096];
    FILE *f;
    int ok;

    if (!tag_file(env, path, id, file, sizeof file) || !make_parent_dirs(file)) {
        return JNI_FALSE;
    }
    f = fopen(file, "w");
    if (f == NULL) {
        return JNI_FALSE;
    }
    ok = fputc(automaticTag ? '1' : '0', f) != EOF;
    ok = (fclose(f) == 0) && ok;
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_getAutomaticVideoTag(JNIEnv *env, jobject thiz,
        jstring path, jlong id)
{
    char file[4096];
    FILE *f;
    int c;

    if (!tag_file(env, path, id, file, sizeof file)) {
        return JNI_FALSE;
    }
    f = fopen(file, "r");
    if (f == NULL) {
        return JNI_FALSE;
    }
    c = fgetc(f);
    fclose(f);
    return c == '1' ? JNI_TRUE : JNI_FALSE;
}

/* ------------------------------------------------------------------------------------------ */
/* Everything below does nothing and returns 0/false: audio, video capture and rendering, GL,  */
/* material and word-page navigation, recording, class events and logging belong to the real   */
/* engine and its server, which this stand-in does not have; so do the view models and bridges */
/* that only such an engine calls back.                                                        */

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_createMaterialViewModle(JNIEnv *env, jobject thiz, jobject vm) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_createWordViewModle(JNIEnv *env, jobject thiz, jobject vm) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_http_1interface(JNIEnv *env, jobject thiz, jobject body) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_http_1interface_1download(JNIEnv *env, jobject thiz, jobject body) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_ftp_1interface(JNIEnv *env, jobject thiz, jobject body) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_audioClear(JNIEnv *env, jobject thiz) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_msg_1interface_1send_1picture(JNIEnv *env, jobject thiz) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_material_1interface_1realease(JNIEnv *env, jobject thiz) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_recordEvent(JNIEnv *env, jobject thiz, jint status) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_sendRecordProgress(JNIEnv *env, jobject thiz, jint time) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_selfTestDone(JNIEnv *env, jobject thiz) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_confirmClassing(JNIEnv *env, jobject thiz, jint selfUid) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_exhibit_1switch_1page(JNIEnv *env, jobject thiz, jint page) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_EtLog(JNIEnv *env, jobject thiz, jstring log) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_initLog(JNIEnv *env, jobject thiz, jstring logPath) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_eventBridgeToNative(JNIEnv *env, jobject thiz, jstring detail) {}

JNIEXPORT jint JNICALL
Java_com_elbelix_etthree_etmedia_fragment_ETVideoRendererUIView_CreateOpenGLNative(JNIEnv *env, jobject thiz,
        jlong nativeObject, jint width, jint height) { return 0; }

JNIEXPORT jboolean JNICALL
Java_com_elbelix_etthree_etmedia_fragment_ETVideoRendererUIView_DrawNative(JNIEnv *env, jobject thiz,
        jlong nativeObject) { return JNI_FALSE; }

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_ETVideoRendererUIView_setRenderViewObject(JNIEnv *env, jobject thiz,
        jint i, jobject object) {}

JNIEXPORT jboolean JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtChildVideoFragment_glInit(JNIEnv *env, jobject thiz,
        jobject object, jint definition, jint texid, jint render) { return JNI_FALSE; }

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtChildVideoFragment_glRender(JNIEnv *env, jobject thiz, jint render) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtChildVideoFragment2_setRenderViewObject(JNIEnv *env, jobject thiz,
        jobject glSurfaceView) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMaterialFragment_nextMaterial(JNIEnv *env, jobject thiz) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMaterialFragment_prevMaterial(JNIEnv *env, jobject thiz) {}

JNIEXPORT jboolean JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtRemoteVideoFragment_glInit(JNIEnv *env, jobject thiz,
        jobject remoteView, jint width, jint height, jint render) { return JNI_FALSE; }

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtRemoteVideoFragment_glRender(JNIEnv *env, jobject thiz, jint render) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtTabFragment_bellNotify(JNIEnv *env, jobject thiz) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtTabFragment_jumpMaterial(JNIEnv *env, jobject thiz, jint pageNum) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtTabFragment_jumpWoard(JNIEnv *env, jobject thiz, jint pageNum) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtWordFragment_setWordPageInfo(JNIEnv *env, jobject thiz,
        jint currentPage, jint maxPage) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtWordFragment_next(JNIEnv *env, jobject thiz) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtWordFragment_prev(JNIEnv *env, jobject thiz) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_VideoRender_initViewObject(JNIEnv *env, jobject thiz, jobject fragment) {}

JNIEXPORT jboolean JNICALL
Java_com_elbelix_etthree_etmedia_fragment_VideoRender_glInit(JNIEnv *env, jobject thiz,
        jobject view, jint width, jint height, jint render) { return JNI_FALSE; }

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_VideoRender_glRender(JNIEnv *env, jobject thiz, jint render) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_VideoRender_sendLocalVideoData(JNIEnv *env, jobject thiz,
        jbyteArray data, jint length, jint outWidth, jint outHeight, jint srcWidth, jint srcHeight,
        jint usr, jint callback) {}
