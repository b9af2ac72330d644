/*
 * Stand-in for libegmediasdk.so, the native half of cn.alrebex.it.pad.hdsdk.EgMediaPlayer: the
 * door station camera's video/audio SDK (TUTK/IOTC based), which is not available here. Built by
 * the build (pom.xml) with the machine's gcc against the JDK's JNI headers into
 * target/native/libegmediasdk.so, which the tests and the start find on java.library.path.
 *
 * It plays a door camera that is always there: connect(uuid, ...) to a non-empty uuid reports, on
 * a thread of its own and a few ms apart, the states a real connect goes through through
 * EgMediaPlayer.dispatchEventFromNative: 1 connecting, 2 connected, 3 device started; play() on a
 * started device reports 4 playing. An empty uuid cannot be connected: connect answers false and
 * reports -1 (failed). speak/stopspeak, mute/unmute, quality and the audio the app hands in are
 * kept per player; there are no frames, so saving an MP4 or a JPEG answers false. release() ends
 * the player. The Java class egmedia.EgMediaState reads a player's state back (stand-in side
 * only, no app code calls it).
 */
#include <jni.h>
#include <pthread.h>
#include <stddef.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

enum { EV_FAILED = -1, EV_START = 0, EV_CONNECTING = 1, EV_CONNECTED = 2, EV_STARTED = 3, EV_PLAYING = 4 };

typedef struct {
    jobject owner;          /* global reference to the EgMediaPlayer */
    jmethodID dispatch;     /* its dispatchEventFromNative(int, long, long, float) */
    pthread_t connector;
    int has_connector;
    pthread_mutex_t lock;
    char uuid[128];
    int started, playing, speaking, muted, quality;
    long long audio_bytes;
} player_t;

static JavaVM *vm;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    vm = jvm;
    return JNI_VERSION_1_6;
}

static jfieldID instance_field(JNIEnv *env, jobject thiz) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    return (*env)->GetFieldID(env, cls, "mInstance", "J");
}

static player_t *player_of(JNIEnv *env, jobject thiz) {
    return (player_t *) (intptr_t) (*env)->GetLongField(env, thiz, instance_field(env, thiz));
}

static void dispatch(JNIEnv *env, player_t *p, int event) {
    (*env)->CallVoidMethod(env, p->owner, p->dispatch, (jint) event, (jlong) 0, (jlong) 0, (jfloat) 0);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

/* The camera answering a connect: connecting, connected, device started. */
static void *connect_run(void *arg) {
    player_t *p = arg;
    JNIEnv *env;
    if ((*vm)->AttachCurrentThread(vm, (void **) &env, NULL) != JNI_OK) {
        return NULL;
    }
    int events[] = {EV_CONNECTING, EV_CONNECTED, EV_STARTED};
    for (int i = 0; i < 3; i++) {
        usleep(20 * 1000);
        if (events[i] == EV_STARTED) {
            pthread_mutex_lock(&p->lock);
            p->started = 1;
            pthread_mutex_unlock(&p->lock);
        }
        dispatch(env, p, events[i]);
    }
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

static void join_connector(player_t *p) {
    if (p->has_connector) {
        pthread_join(p->connector, NULL);
        p->has_connector = 0;
    }
}

JNIEXPORT jlong JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativenew(JNIEnv *env, jobject thiz) {
    player_t *p = calloc(1, sizeof(player_t));
    pthread_mutex_init(&p->lock, NULL);
    p->owner = (*env)->NewGlobalRef(env, thiz);
    p->dispatch = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, thiz), "dispatchEventFromNative", "(IJJF)V");
    return (jlong) (intptr_t) p;
}

JNIEXPORT jboolean JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativeconnect(JNIEnv *env, jobject thiz,
        jstring uuid, jstring server, jstring key, jstring account, jstring password) {
    player_t *p = player_of(env, thiz);
    if (p == NULL) {
        return JNI_FALSE;
    }
    join_connector(p);
    const char *id = uuid == NULL ? NULL : (*env)->GetStringUTFChars(env, uuid, NULL);
    int ok = id != NULL && id[0] != '\0';
    pthread_mutex_lock(&p->lock);
    snprintf(p->uuid, sizeof p->uuid, "%s", ok ? id : "");
    p->started = p->playing = p->speaking = 0;
    pthread_mutex_unlock(&p->lock);
    if (id != NULL) {
        (*env)->ReleaseStringUTFChars(env, uuid, id);
    }
    if (!ok) {
        dispatch(env, p, EV_FAILED);
        return JNI_FALSE;
    }
    p->has_connector = pthread_create(&p->connector, NULL, connect_run, p) == 0;
    return p->has_connector ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativeplay(JNIEnv *env, jobject thiz) {
    player_t *p = player_of(env, thiz);
    if (p == NULL) {
        return;
    }
    pthread_mutex_lock(&p->lock);
    int play = p->started && !p->playing;
    if (play) {
        p->playing = 1;
    }
    pthread_mutex_unlock(&p->lock);
    if (play) {
        dispatch(env, p, EV_PLAYING);
    }
}

static void set_flag(JNIEnv *env, jobject thiz, size_t offset, int value, int needs_start) {
    player_t *p = player_of(env, thiz);
    if (p == NULL) {
        return;
    }
    pthread_mutex_lock(&p->lock);
    if (!needs_start || p->started) {
        *(int *) ((char *) p + offset) = value;
    }
    pthread_mutex_unlock(&p->lock);
}

JNIEXPORT void JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativestop(JNIEnv *env, jobject thiz) {
    set_flag(env, thiz, offsetof(player_t, playing), 0, 0);
}

JNIEXPORT void JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativepause(JNIEnv *env, jobject thiz) {
    set_flag(env, thiz, offsetof(player_t, playing), 0, 0);
}

/* Talking back to the door station needs a started device. */
JNIEXPORT void JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativespeak(JNIEnv *env, jobject thiz) {
    set_flag(env, thiz, offsetof(player_t, speaking), 1, 1);
}

JNIEXPORT void JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativestopspeak(JNIEnv *env, jobject thiz) {
    set_flag(env, thiz, offsetof(player_t, speaking), 0, 0);
}

JNIEXPORT void JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativemute(JNIEnv *env, jobject thiz) {
    set_flag(env, thiz, offsetof(player_t, muted), 1, 0);
}

JNIEXPORT void JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativeunmute(JNIEnv *env, jobject thiz) {
    set_flag(env, thiz, offsetof(player_t, muted), 0, 0);
}

JNIEXPORT void JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativesetquality(JNIEnv *env, jobject thiz, jint quality) {
    set_flag(env, thiz, offsetof(player_t, quality), quality, 0);
}

JNIEXPORT void JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativesetaudiodata(JNIEnv *env, jobject thiz,
        jbyteArray data, jint len) {
    player_t *p = player_of(env, thiz);
    if (p != NULL && len > 0) {
        pthread_mutex_lock(&p->lock);
        p->audio_bytes += len;
        pthread_mutex_unlock(&p->lock);
    }
}

/* The stand-in sends no video to the door station and draws on no surface. */
JNIEXPORT void JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativesendVideo(JNIEnv *env, jobject thiz,
        jint blockCount, jint keyCycle, jint fps, jint width) {
}

JNIEXPORT void JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativestopSendVideo(JNIEnv *env, jobject thiz) {
}

JNIEXPORT void JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativesetplayview(JNIEnv *env, jobject thiz, jobject surface) {
}

JNIEXPORT void JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativesetvideodata(JNIEnv *env, jobject thiz,
        jbyteArray data, jint len) {
}

JNIEXPORT jboolean JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativesaveasmp4(JNIEnv *env, jobject thiz, jstring path) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativestopsave(JNIEnv *env, jobject thiz) {
}

JNIEXPORT jboolean JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativesavejpeg(JNIEnv *env, jobject thiz, jstring path) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativeisplaying(JNIEnv *env, jobject thiz) {
    player_t *p = player_of(env, thiz);
    if (p == NULL) {
        return JNI_FALSE;
    }
    pthread_mutex_lock(&p->lock);
    int playing = p->playing;
    pthread_mutex_unlock(&p->lock);
    return playing ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_cn_alrebex_it_pad_hdsdk_EgMediaPlayer_nativerelease(JNIEnv *env, jobject thiz) {
    player_t *p = player_of(env, thiz);
    if (p == NULL) {
        return;
    }
    join_connector(p);
    (*env)->SetLongField(env, thiz, instance_field(env, thiz), (jlong) 0);
    (*env)->DeleteGlobalRef(env, p->owner);
    pthread_mutex_destroy(&p->lock);
    free(p);
}

/* egmedia.EgMediaState.of(player): "released", or the player's state as key=value pairs. */
JNIEXPORT jstring JNICALL Java_egmedia_EgMediaState_of(JNIEnv *env, jclass cls, jobject player) {
    player_t *p = player_of(env, player);
    if (p == NULL) {
        return (*env)->NewStringUTF(env, "released");
    }
    char text[256];
    pthread_mutex_lock(&p->lock);
    snprintf(text, sizeof text, "uuid=%s started=%d playing=%d speaking=%d muted=%d", p->uuid,
            p->started, p->playing, p->speaking, p->muted);
    pthread_mutex_unlock(&p->lock);
    return (*env)->NewStringUTF(env, text);
}
