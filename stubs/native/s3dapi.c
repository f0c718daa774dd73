/*
 * Stand-in for the vendor's native 3D display library libS3DApi.so (JNI methods of
 * com.galnetra.S3DApi.S3DParamJni), built for the host JVM so that the app runs under Robolectric.
 *
 * What it does:
 * - Keeps every value that is set (user rotate/move/WpFix/DFix, MoIndex, display/input/output/plus
 *   mode, orientation, depths, eye-tracking settings) and returns it from the matching getter.
 * - Display parameters live in a local file "<dir>/S3DParams.json" ({"Ver":n,"LcdCotB":..}); the
 *   versions and the file checks are computed from that file. Saved user values go to
 *   "<dir>/S3DUser.json".
 * - No server is ever called from here. The vendor's remote parameter set is not reachable, so the
 *   "download" writes the stand-in's own built-in default parameter set (version
 *   S3D_BUILTIN_VER) into the given dir, and the model's parameter version is that built-in
 *   version; the user parameters from the network and the debug parameters are never available.
 * - Activation is ALWAYS refused: the status is "not activated", activation, 1.55 activation and
 *   UUID update fail, the activated-device list is empty.
 * - It cannot see eyes or the calibration pattern: eye detection reports "no eye" for every frame
 *   and auto calibration ends with -6 (pattern not found) after S3D_AUTO_FRAMES frames.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <errno.h>

#define S3D_BUILTIN_VER 1
#define S3D_AUTO_FRAMES 30
#define PARAM_FILE "S3DParams.json"
#define USER_FILE "S3DUser.json"

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
#define LOCK pthread_mutex_lock(&lock)
#define UNLOCK pthread_mutex_unlock(&lock)

typedef struct {
    int ver;
    double cotB, d, bestL, wp, cover, lineWidth;
    double plusOnLight, plusOffLight;
    int cameraXfix, cameraYfix, screenCurved;
} Params;

static const Params builtin = {S3D_BUILTIN_VER, 3.0, 0.5, 400.0, 5.0, 0.0, 1.0, 0.9, 0.6, 320, 240, 0};

static Params params = {0, 3.0, 0.5, 400.0, 5.0, 0.0, 1.0, 0.9, 0.6, 320, 240, 0};
static char dirPath[1024];
static char model[256], uuid[256], pkg[256];

static double userRotate, userMove, userWpFix, userDFix;
static int moIndex;
static int saved;
static int outputType = 1, inputType, displayMode, plusMode, othersType, orientation;
static float displayParam, xDepth, yDepth;
static int s3dUpdate;

static int eyeJust, restX, restY, eyeStat;
static long framesSeen;

static char autoDir[1024];
static int autoFrames;

static void copyString(JNIEnv *env, jstring s, char *out, size_t n) {
    out[0] = 0;
    if (s == NULL) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    if (c == NULL) return;
    snprintf(out, n, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static void filePath(JNIEnv *env, jstring dir, const char *name, char *out, size_t n) {
    char d[1024];
    copyString(env, dir, d, sizeof d);
    snprintf(out, n, "%s/%s", d, name);
}

static char *readFile(const char *path) {
    FILE *f = fopen(path, "rb");
    if (f == NULL) return NULL;
    fseek(f, 0, SEEK_END);
    long len = ftell(f);
    fseek(f, 0, SEEK_SET);
    if (len < 0 || len > 65536) { fclose(f); return NULL; }
    char *buf = malloc(len + 1);
    size_t got = fread(buf, 1, len, f);
    buf[got] = 0;
    fclose(f);
    return buf;
}

/* Number under "key" in a flat JSON object; 0 when missing. */
static int jsonNumber(const char *json, const char *key, double *out) {
    char pat[64];
    snprintf(pat, sizeof pat, "\"%s\"", key);
    const char *p = strstr(json, pat);
    if (p == NULL) return 0;
    p += strlen(pat);
    while (*p == ' ' || *p == ':') p++;
    char *end;
    double v = strtod(p, &end);
    if (end == p) return 0;
    *out = v;
    return 1;
}

/* Parses a parameter file; returns 1 when it is complete and its version is positive. */
static int parseParams(const char *path, Params *p) {
    char *json = readFile(path);
    if (json == NULL) return 0;
    double v[12];
    static const char *keys[] = {"Ver", "LcdCotB", "LcdD", "LcdBestL", "LcdWp", "LcdCover", "LcdLineWidth",
                                 "PlusOnLight", "PlusOffLight", "CameraXfix", "CameraYfix", "ScreenCurved"};
    int ok = 1;
    for (int i = 0; i < 12 && ok; i++) ok = jsonNumber(json, keys[i], &v[i]);
    free(json);
    if (!ok || v[0] < 1) return 0;
    p->ver = (int) v[0];
    p->cotB = v[1]; p->d = v[2]; p->bestL = v[3]; p->wp = v[4]; p->cover = v[5]; p->lineWidth = v[6];
    p->plusOnLight = v[7]; p->plusOffLight = v[8];
    p->cameraXfix = (int) v[9]; p->cameraYfix = (int) v[10]; p->screenCurved = (int) v[11];
    return 1;
}

static int writeParams(const char *path, const Params *p) {
    FILE *f = fopen(path, "w");
    if (f == NULL) return 0;
    fprintf(f, "{\"Ver\":%d,\"LcdCotB\":%.6f,\"LcdD\":%.6f,\"LcdBestL\":%.6f,\"LcdWp\":%.6f,\"LcdCover\":%.6f,"
               "\"LcdLineWidth\":%.6f,\"PlusOnLight\":%.4f,\"PlusOffLight\":%.4f,\"CameraXfix\":%d,"
               "\"CameraYfix\":%d,\"ScreenCurved\":%d}\n",
            p->ver, p->cotB, p->d, p->bestL, p->wp, p->cover, p->lineWidth, p->plusOnLight, p->plusOffLight,
            p->cameraXfix, p->cameraYfix, p->screenCurved);
    return fclose(f) == 0;
}

static void loadUser(void) {
    char path[1200];
    snprintf(path, sizeof path, "%s/%s", dirPath, USER_FILE);
    char *json = readFile(path);
    if (json == NULL) return;
    double v;
    if (jsonNumber(json, "Rotate", &v)) userRotate = v;
    if (jsonNumber(json, "Move", &v)) userMove = v;
    if (jsonNumber(json, "WpFix", &v)) userWpFix = v;
    if (jsonNumber(json, "DFix", &v)) userDFix = v;
    if (jsonNumber(json, "MIndex", &v)) moIndex = (int) v;
    saved = 1;
    free(json);
}

static void changed(void) { s3dUpdate = 1; }

#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_galnetra_S3DApi_S3DParamJni_##name
#define ARGS JNIEnv *env, jclass cls

/* ---- activation: always refused ---- */

FN(jboolean, nativeGetActivationStatus)(ARGS, jstring a, jstring b) { return JNI_FALSE; }

FN(jint, nativeSetActivation)(ARGS, jstring a, jstring b, jstring c, jstring d, jstring e) { return -1; }

FN(jboolean, nativeSet155Activation)(ARGS, jstring a, jstring b, jstring c, jstring d) { return JNI_FALSE; }

FN(jboolean, nativeUpdateActivationUUID)(ARGS, jstring a, jstring b, jstring c) { return JNI_FALSE; }

FN(jstring, nativeGetActivationDevices)(ARGS, jstring a, jstring b, jstring c, jstring d) {
    return (*env)->NewStringUTF(env, "");
}

/* ---- parameters ---- */

FN(jint, nativeInit)(ARGS, jobject ctx, jstring m, jstring u, jstring dir, jstring p) {
    LOCK;
    copyString(env, m, model, sizeof model);
    copyString(env, u, uuid, sizeof uuid);
    copyString(env, dir, dirPath, sizeof dirPath);
    copyString(env, p, pkg, sizeof pkg);
    char path[1200];
    snprintf(path, sizeof path, "%s/%s", dirPath, PARAM_FILE);
    Params loaded;
    if (parseParams(path, &loaded)) params = loaded;
    loadUser();
    UNLOCK;
    return 0;
}

FN(jint, nativeGetMoParamVer)(ARGS, jstring m, jstring u, jstring p) {
    return S3D_BUILTIN_VER;
}

FN(jint, nativeGetLocalJsonParamVer)(ARGS, jstring dir) {
    char path[1200];
    filePath(env, dir, PARAM_FILE, path, sizeof path);
    Params p;
    return parseParams(path, &p) ? p.ver : 0;
}

FN(jboolean, nativeDownloadParamFile)(ARGS, jstring dir, jstring m, jstring u, jstring p, jboolean force) {
    char path[1200];
    filePath(env, dir, PARAM_FILE, path, sizeof path);
    Params local;
    int have = parseParams(path, &local);
    if (have && !force && local.ver >= S3D_BUILTIN_VER) return JNI_TRUE;
    if (have && local.ver > S3D_BUILTIN_VER) return JNI_TRUE;
    return writeParams(path, &builtin) ? JNI_TRUE : JNI_FALSE;
}

FN(jstring, nativeGetNetUserParaStr)(ARGS, jstring m, jstring u) {
    return (*env)->NewStringUTF(env, "");
}

FN(jboolean, nativeCheckParams)(ARGS, jstring dir) {
    char path[1200];
    filePath(env, dir, PARAM_FILE, path, sizeof path);
    Params p;
    return parseParams(path, &p) ? JNI_TRUE : JNI_FALSE;
}

FN(jboolean, nativeDeleteParams)(ARGS, jstring dir) {
    char path[1200], user[1200];
    filePath(env, dir, PARAM_FILE, path, sizeof path);
    filePath(env, dir, USER_FILE, user, sizeof user);
    unlink(user);
    LOCK;
    saved = 0;
    UNLOCK;
    return (unlink(path) == 0 || errno == ENOENT) ? JNI_TRUE : JNI_FALSE;
}

FN(jboolean, nativeCheckUpdateParaVer)(ARGS, jint ver) {
    jboolean newer = JNI_FALSE;
    LOCK;
    if (ver > params.ver) {
        char path[1200];
        snprintf(path, sizeof path, "%s/%s", dirPath, PARAM_FILE);
        Params loaded;
        if (parseParams(path, &loaded) && loaded.ver > params.ver) {
            params = loaded;
            newer = JNI_TRUE;
            changed();
        }
    }
    UNLOCK;
    return newer;
}

FN(jstring, nativeDebugHost)(ARGS) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "fan3d.server");
    jstring val = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, key);
    char host[512];
    copyString(env, val, host, sizeof host);
    size_t n = strlen(host);
    if (n > 0 && host[n - 1] != '/' && n + 1 < sizeof host) strcat(host, "/");
    return (*env)->NewStringUTF(env, host);
}

FN(jboolean, nativeGetDebugPara)(ARGS) { return JNI_FALSE; }

FN(jboolean, nativeGetSave)(ARGS) {
    LOCK;
    int s = saved;
    UNLOCK;
    return s ? JNI_TRUE : JNI_FALSE;
}

FN(void, nativeSetSave)(ARGS) {
    LOCK;
    char path[1200];
    snprintf(path, sizeof path, "%s/%s", dirPath, USER_FILE);
    FILE *f = dirPath[0] ? fopen(path, "w") : NULL;
    if (f != NULL) {
        fprintf(f, "{\"Rotate\":%.8f,\"Move\":%.8f,\"WpFix\":%.8f,\"DFix\":%.8f,\"MIndex\":%d}\n",
                userRotate, userMove, userWpFix, userDFix, moIndex);
        fclose(f);
    }
    saved = 1;
    UNLOCK;
}

FN(void, nativeSetReset)(ARGS) {
    LOCK;
    userRotate = userMove = userWpFix = userDFix = 0;
    moIndex = 0;
    changed();
    UNLOCK;
}

FN(void, nativeSaveDebug)(ARGS) {
    LOCK;
    char path[1200];
    snprintf(path, sizeof path, "%s/S3DDebug.json", dirPath);
    FILE *f = dirPath[0] ? fopen(path, "w") : NULL;
    if (f != NULL) {
        fprintf(f, "{\"Model\":\"%s\",\"Ver\":%d,\"Rotate\":%.8f,\"Move\":%.8f,\"WpFix\":%.8f,\"DFix\":%.8f,"
                   "\"MIndex\":%d,\"DisplayMode\":%d,\"PlusMode\":%d}\n",
                model, params.ver, userRotate, userMove, userWpFix, userDFix, moIndex, displayMode, plusMode);
        fclose(f);
    }
    UNLOCK;
}

#define SETTER(name, type, var) \
    FN(void, name)(ARGS, type v) { LOCK; var = v; changed(); UNLOCK; }
#define GETTER(name, type, expr) \
    FN(type, name)(ARGS) { LOCK; type r = (type) (expr); UNLOCK; return r; }

SETTER(nativeSetUserRotate, jdouble, userRotate)
SETTER(nativeSetUserMove, jdouble, userMove)
SETTER(nativeSetUserWpFix, jdouble, userWpFix)
SETTER(nativeSetUserDFix, jdouble, userDFix)
SETTER(nativeSetMoIndex, jint, moIndex)
SETTER(nativeSetOutputType, jint, outputType)
SETTER(nativeSetInputType, jint, inputType)
SETTER(nativeSetDisplayMode, jint, displayMode)
SETTER(nativeSetPlusMode, jint, plusMode)
SETTER(nativeSetOthersTypePara, jint, othersType)
SETTER(nativeSetOriention, jint, orientation)
SETTER(nativeSetxDepth, jfloat, xDepth)
SETTER(nativeSetyDepth, jfloat, yDepth)

FN(void, nativeSetDisplayMode2)(ARGS, jint mode, jfloat param) {
    LOCK;
    displayMode = mode;
    displayParam = param;
    changed();
    UNLOCK;
}

GETTER(nativeGetUserRotate, jdouble, userRotate)
GETTER(nativeGetUserMove, jdouble, userMove)
GETTER(nativeGetUserWpFix, jdouble, userWpFix)
GETTER(nativeGetUserDFix, jdouble, userDFix)
GETTER(nativeGetSaveUserMove, jdouble, userMove)
GETTER(nativeGetMoIndex, jint, moIndex)
GETTER(nativeGetOutputType, jint, outputType)
GETTER(nativeGetInputType, jint, inputType)
GETTER(nativeGetDisplayMode, jint, displayMode)
GETTER(nativeGetPlusMode, jint, plusMode)
GETTER(nativeGetOriention, jint, orientation)
GETTER(nativeGetxDepth, jfloat, xDepth)
GETTER(nativeGetyDepth, jfloat, yDepth)
GETTER(nativeGetPlusValue, jfloat, plusMode ? params.plusOnLight : params.plusOffLight)
GETTER(nativeGetPlusPiexGValue, jfloat, displayParam)
GETTER(nativeGetPlusOnLightValue, jdouble, params.plusOnLight)
GETTER(nativeGetPlusOffLightValue, jdouble, params.plusOffLight)
GETTER(nativeGetLcdCotB, jdouble, params.cotB)
GETTER(nativeGetLcdD, jdouble, params.d)
GETTER(nativeGetLcdBestL, jdouble, params.bestL)
GETTER(nativeGetLcdWp, jdouble, params.wp)
GETTER(nativeGetLcdCover, jdouble, params.cover)
GETTER(nativeGetLcdLineWidth, jdouble, params.lineWidth)
GETTER(nativeGetCameraXfix, jint, params.cameraXfix)
GETTER(nativeGetCameraYfix, jint, params.cameraYfix)
GETTER(nativeGetScreenCurvedValue, jint, params.screenCurved)
GETTER(nativeGetEyeStat, jint, eyeStat)
GETTER(nativeEyeGetEyeX, jdouble, 0)
/* Viewer distance is only known from a detected eye pair; none is ever detected here. */
GETTER(nativeGetLcdCurrL, jdouble, 0)
GETTER(nativeGetADJustSetp, jint, autoFrames)
GETTER(nativeGetADJustMode, jint, autoDir[0] ? 1 : 0)
GETTER(nativeAutoLineRatio, jdouble, params.wp > 0 ? params.lineWidth / params.wp : 0)

FN(jint, nativeGetS3DUpdate)(ARGS) {
    LOCK;
    int u = s3dUpdate;
    s3dUpdate = 0;
    UNLOCK;
    return u;
}

/* ---- GL programs: the GL engine is not part of this stand-in ---- */

FN(jint, nativeGet3DProgram)(ARGS) { return 0; }

FN(jint, nativeCreate3DProgram)(ARGS) { return 0; }

FN(jboolean, nativeDrawCamearFix)(ARGS, jint a, jint b, jint c, jint d, jint e) { return JNI_FALSE; }

FN(void, nativeDrawTemp)(ARGS, jint a, jint b, jint c, jint d, jint e, jint f, jint g, jint h) {}

/* ---- eye tracking ---- */

FN(void, nativeInitDetectEyes)(ARGS, jobject assets) {
    LOCK;
    eyeStat = 0;
    framesSeen = 0;
    UNLOCK;
}

FN(jboolean, nativeDetectProcessbuf)(ARGS, jbyteArray data, jobject bitmap, jint zoom) {
    if (data == NULL || (*env)->GetArrayLength(env, data) == 0) return JNI_FALSE;
    LOCK;
    framesSeen++;
    eyeStat = 0;
    UNLOCK;
    return JNI_FALSE;
}

FN(void, nativeDetectRestPoint)(ARGS) {
    LOCK;
    eyeStat = 0;
    UNLOCK;
}

FN(void, nativeGetEyeInfo)(ARGS, jobject info) {
    if (info == NULL) return;
    jclass c = (*env)->GetObjectClass(env, info);
    static const char *names[] = {"lx", "ly", "rx", "ry"};
    for (int i = 0; i < 4; i++) {
        jfieldID f = (*env)->GetFieldID(env, c, names[i], "I");
        if (f == NULL) return;
        (*env)->SetIntField(env, info, f, -1);
    }
}

FN(void, nativeEyeSetJust)(ARGS, jboolean just) { LOCK; eyeJust = just; UNLOCK; }

FN(void, nativeDetectSetRestXY)(ARGS, jint x, jint y) { LOCK; restX = x; restY = y; UNLOCK; }

/* ---- auto calibration ---- */

FN(void, nativeAutoAdjustInit)(ARGS, jstring dir) {
    LOCK;
    copyString(env, dir, autoDir, sizeof autoDir);
    autoFrames = 0;
    UNLOCK;
}

FN(jint, nativeAutoAdjustProcess)(ARGS, jbyteArray data) {
    if (data == NULL || (*env)->GetArrayLength(env, data) == 0) return -1;
    LOCK;
    int n = ++autoFrames;
    UNLOCK;
    return n >= S3D_AUTO_FRAMES ? -6 : 0;
}

FN(jint, nativeAutoDetect)(ARGS, jbyteArray y, jint w, jint h) {
    if (y == NULL || (*env)->GetArrayLength(env, y) < (jsize) w * h) return -1;
    return 0;
}
