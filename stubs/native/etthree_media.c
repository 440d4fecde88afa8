/*
 * Stand-in for the classroom's native media core, libetthree-media.so (real-time audio/video,
 * whiteboard and chat talking to a class server). It is not a media engine: it connects to no
 * server, captures, encodes, plays and draws nothing, and records no class.
 *
 * What it does:
 *  - keeps global references to the objects it calls back: the EtViewModle, the MaterialViewModle,
 *    the room, the chat window, the material page, the download bridge and the Person of
 *    createETCore (the word view model and the http/ftp bridges it is handed are called back only
 *    by a real engine);
 *  - createETCore with a course id other than 0 shows the room on the calling (main) thread: tab
 *    fragment, hidden chat fragment, word and "more" tabs, then ends loading and shows the
 *    material page, with the course id in the header, or for the self test (course id
 *    2147483648) the self-test window, which selfTestDone closes again;
 *  - for a lesson it fetches the material on a thread of its own through the download bridge
 *    (HttpDownloadForJni): the lesson's textbook and page (app_searchLessonInfoById with the
 *    Person's token), then the textbook's page images p1.jpg, p2.jpg, ... from files.example until
 *    one is missing, into <resource path>/material/<course id>/; it then shows the lesson's page
 *    (ET_DisplayMaterial, ET_DisplayPageIndex, ET_PrevEnable, ET_NextEnable), and nextMaterial,
 *    prevMaterial and jumpMaterial turn to another fetched page;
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
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define FRAGMENT_PKG "com/elbelix/etthree/etmedia/fragment/"

static jobject et_view_model;       /* EtViewModle, from createEtTab */
static jobject room;                /* EtMediaRoom, from etcore_interface_et_CreateWindow */
static jobject chat_window;         /* EtChatFragment, from msg_interface_create_window */
static jobject self_person;         /* Person, from createETCore */
static jobject material_window;     /* EtMaterialFragment, from the room's createMaterialFragment */
static jobject material_view_model; /* MaterialViewModle, from createMaterialViewModle */
static jobject download_bridge;     /* HttpDownloadForJni, from http_interface_download */
static JavaVM *jvm;

/* The course id SettingFragment's self test opens the room with. */
#define SELF_TEST_COURSE_ID 2147483648LL
#define LESSON_INFO_URL "https://api.school.example/interface/app_searchLessonInfoById.action"
#define PAGE_URL "http://files.example/"
/* Polls of a download (10 ms apart) before it counts as failed. */
#define DOWNLOAD_POLLS 1500

/* The fetched material; the fetching thread sets it, the main thread turns its pages. */
static pthread_mutex_t material_lock = PTHREAD_MUTEX_INITIALIZER;
static char material_dir[4096];
static int material_pages;          /* pages fetched, 0 while none */
static int material_page;           /* the page shown */
static int material_generation;     /* raised by each core and release: an older fetch stops */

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
/* Material                                                                                    */

static int make_parent_dirs(const char *file);

/* What a fetching thread works with: references of its own, which a release leaves alone. */
struct fetch {
    jobject bridge;
    jobject material_vm;
    jobject et_vm;
    char dir[4096];
    char info_url[1024];
    int generation;
};

/* Shows page (1 to pages) of the page files in dir, with its number and the arrows it allows. */
static void show_page(JNIEnv *env, jobject material_vm, jobject et_vm, const char *dir, int page, int pages)
{
    char text[4200];
    jstring value;
    jstring total;

    snprintf(text, sizeof text, "%s/p%d.jpg", dir, page);
    value = (*env)->NewStringUTF(env, text);
    call_void(env, material_vm, "ET_DisplayMaterial", "(Ljava/lang/String;)V", value);
    delete_local(env, value);
    snprintf(text, sizeof text, "%d", page);
    value = (*env)->NewStringUTF(env, text);
    snprintf(text, sizeof text, "%d", pages);
    total = (*env)->NewStringUTF(env, text);
    call_void(env, et_vm, "ET_DisplayPageIndex", "(Ljava/lang/String;Ljava/lang/String;)V", value, total);
    delete_local(env, value);
    delete_local(env, total);
    call_void(env, material_vm, "ET_PrevEnable", "(Z)V", (jboolean) (page > 1));
    call_void(env, material_vm, "ET_NextEnable", "(Z)V", (jboolean) (page < pages));
}

/* Has the download bridge save url as file and waits for the outcome; 1 when the file is there. */
static int download(JNIEnv *env, jobject bridge, const char *file, const char *url)
{
    jmethodID check = find_method(env, bridge, "download_ET_Check", "()I");
    jstring jfile = (*env)->NewStringUTF(env, file);
    jstring jurl = (*env)->NewStringUTF(env, url);
    int status = 0;
    int polls;

    call_void(env, bridge, "download_ET_Request", "(Ljava/lang/String;Ljava/lang/String;)V", jfile, jurl);
    delete_local(env, jfile);
    delete_local(env, jurl);
    for (polls = 0; check != NULL && status == 0 && polls < DOWNLOAD_POLLS; polls++) {
        usleep(10000);
        status = (*env)->CallIntMethod(env, bridge, check);
        if (clear_exception(env)) {
            status = -2;
        }
    }
    return status == 1;
}

/* The text after "name": in json up to the next quote, comma or brace; 0 when there is none. */
static int json_value(const char *json, const char *name, char *out, size_t size)
{
    char key[64];
    const char *p;
    size_t n = 0;

    snprintf(key, sizeof key, "\"%s\":", name);
    p = strstr(json, key);
    if (p == NULL) {
        return 0;
    }
    p += strlen(key);
    p += *p == '"';
    while (p[n] != '\0' && strchr("\",}", p[n]) == NULL && n + 1 < size) {
        n++;
    }
    memcpy(out, p, n);
    out[n] = '\0';
    return n > 0;
}

static void *fetch_material(void *arg)
{
    struct fetch *f = arg;
    JNIEnv *env;
    char file[4200];
    char url[2048];
    char json[16384];
    char address[1024];
    char first[16];
    FILE *in;
    size_t n = 0;
    int pages = 0;
    int page;
    int current = 1;

    if ((*jvm)->AttachCurrentThread(jvm, (void **) &env, NULL) != JNI_OK) {
        return NULL;
    }
    snprintf(file, sizeof file, "%s/lesson.json", f->dir);
    if (make_parent_dirs(file) && download(env, f->bridge, file, f->info_url)
            && (in = fopen(file, "r")) != NULL) {
        n = fread(json, 1, sizeof json - 1, in);
        fclose(in);
    }
    json[n] = '\0';
    if (!json_value(json, "textbooksPath", address, sizeof address)) {
        fprintf(stderr, "etthree-media stand-in: no material for the course: %s\n", json);
    } else {
        page = json_value(json, "pageindex", first, sizeof first) ? atoi(first) : 1;
        while (current) {
            snprintf(file, sizeof file, "%s/p%d.jpg", f->dir, pages + 1);
            snprintf(url, sizeof url, PAGE_URL "%s/p%d.jpg", address, pages + 1);
            if (!download(env, f->bridge, file, url)) {
                break;
            }
            pages++;
            pthread_mutex_lock(&material_lock);
            current = f->generation == material_generation;
            pthread_mutex_unlock(&material_lock);
        }
        page = page < 1 ? 1 : page > pages ? pages : page;
        pthread_mutex_lock(&material_lock);
        if (pages > 0 && f->generation == material_generation) {
            snprintf(material_dir, sizeof material_dir, "%s", f->dir);
            material_pages = pages;
            material_page = page;
            show_page(env, f->material_vm, f->et_vm, f->dir, page, pages);
        }
        pthread_mutex_unlock(&material_lock);
    }
    (*env)->DeleteGlobalRef(env, f->bridge);
    (*env)->DeleteGlobalRef(env, f->material_vm);
    (*env)->DeleteGlobalRef(env, f->et_vm);
    free(f);
    (*jvm)->DetachCurrentThread(jvm);
    return NULL;
}

/* Starts fetching the material of the course into <res_path>/material/<course id>. */
static void start_fetch(JNIEnv *env, jstring res_path, jlong course_id)
{
    struct fetch *f;
    const char *chars;
    jobject token;
    pthread_t thread;

    if (download_bridge == NULL || res_path == NULL || (f = calloc(1, sizeof *f)) == NULL) {
        return;
    }
    chars = (*env)->GetStringUTFChars(env, res_path, NULL);
    snprintf(f->dir, sizeof f->dir, "%s/material/%lld", chars == NULL ? "" : chars, (long long) course_id);
    (*env)->ReleaseStringUTFChars(env, res_path, chars);
    token = call_object(env, self_person, "getTokenString", "()Ljava/lang/String;");
    chars = token == NULL ? NULL : (*env)->GetStringUTFChars(env, token, NULL);
    snprintf(f->info_url, sizeof f->info_url, LESSON_INFO_URL "?tokenString=%s&lessonId=%lld",
             chars == NULL ? "" : chars, (long long) course_id);
    if (chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, token, chars);
    }
    delete_local(env, token);
    f->bridge = (*env)->NewGlobalRef(env, download_bridge);
    f->material_vm = (*env)->NewGlobalRef(env, material_view_model);
    f->et_vm = (*env)->NewGlobalRef(env, et_view_model);
    pthread_mutex_lock(&material_lock);
    f->generation = ++material_generation;
    material_pages = 0;
    pthread_mutex_unlock(&material_lock);
    if (pthread_create(&thread, NULL, fetch_material, f) != 0) {
        (*env)->DeleteGlobalRef(env, f->bridge);
        (*env)->DeleteGlobalRef(env, f->material_vm);
        (*env)->DeleteGlobalRef(env, f->et_vm);
        free(f);
        return;
    }
    pthread_detach(thread);
}

/* Shows another fetched page: the shown one moved by step, or page when step is 0. */
static void turn_page(JNIEnv *env, int step, int page)
{
    pthread_mutex_lock(&material_lock);
    page = step != 0 ? material_page + step : page;
    if (material_pages > 0 && page >= 1 && page <= material_pages) {
        material_page = page;
        show_page(env, material_view_model, et_view_model, material_dir, page, material_pages);
    }
    pthread_mutex_unlock(&material_lock);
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
    (*env)->GetJavaVM(env, &jvm);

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
    if (courseId == SELF_TEST_COURSE_ID) {
        call_void(env, et_view_model, "ET_ShowSelfTestWindow", "(Z)V", JNI_TRUE);
    } else {
        call_void(env, et_view_model, "ET_ViewCourseID", "(I)V", (jint) courseId);
    }
    call_void(env, et_view_model, "ET_DisplayExhibitPage", "(I)V", (jint) 0);
    call_void(env, et_view_model, "showMoreTab", "()V");
    if (courseId != SELF_TEST_COURSE_ID) {
        start_fetch(env, serverurl, courseId);
    }
}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_selfTestDone(JNIEnv *env, jobject thiz)
{
    call_void(env, et_view_model, "ET_ShowSelfTestWindow", "(Z)V", JNI_FALSE);
}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_createMaterialViewModle(JNIEnv *env, jobject thiz, jobject vm)
{
    keep_ref(env, &material_view_model, vm);
}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_http_1interface_1download(JNIEnv *env, jobject thiz, jobject body)
{
    keep_ref(env, &download_bridge, body);
}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMaterialFragment_nextMaterial(JNIEnv *env, jobject thiz)
{
    turn_page(env, 1, 0);
}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMaterialFragment_prevMaterial(JNIEnv *env, jobject thiz)
{
    turn_page(env, -1, 0);
}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtTabFragment_jumpMaterial(JNIEnv *env, jobject thiz, jint pageNum)
{
    turn_page(env, 0, pageNum);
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
    drop_ref(env, &material_view_model);
    drop_ref(env, &download_bridge);
    pthread_mutex_lock(&material_lock);
    material_generation++;
    material_pages = 0;
    pthread_mutex_unlock(&material_lock);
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
/* word-page navigation, recording, class events and logging belong to the real engine and its */
/* server, which this stand-in does not have; so do the view model and bridges that only such  */
/* an engine calls back.                                                                       */

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_createWordViewModle(JNIEnv *env, jobject thiz, jobject vm) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtMediajni_http_1interface(JNIEnv *env, jobject thiz, jobject body) {}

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

JNIEXPORT jboolean JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtRemoteVideoFragment_glInit(JNIEnv *env, jobject thiz,
        jobject remoteView, jint width, jint height, jint render) { return JNI_FALSE; }

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtRemoteVideoFragment_glRender(JNIEnv *env, jobject thiz, jint render) {}

JNIEXPORT void JNICALL
Java_com_elbelix_etthree_etmedia_fragment_EtTabFragment_bellNotify(JNIEnv *env, jobject thiz) {}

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
