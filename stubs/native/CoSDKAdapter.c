/* Stand-in for the native game's side of libCoSDKAdapter, which is not rebuilt here: the four
 * natives of com.tencent.apollo.cosdk.adapter.ApolloObserver. Each prints what the game receives
 * (ret, flag, msg and the result's own fields) to the Android log, tag "ApolloObserver", through
 * android.util.Log, as the game's __android_log_print would on a device. */
#include <jni.h>
#include <stdio.h>

static int int_field(JNIEnv *env, jobject obj, const char *name)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    return (*env)->GetIntField(env, obj, (*env)->GetFieldID(env, cls, name, "I"));
}

static void string_field(JNIEnv *env, jobject obj, const char *name, char *out, size_t size)
{
    jclass cls = (*env)->GetObjectClass(env, obj);
    jstring s = (*env)->GetObjectField(env, obj, (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;"));
    const char *c = s == NULL ? NULL : (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, size, "%s", c == NULL ? "null" : c);
    if (c != NULL)
        (*env)->ReleaseStringUTFChars(env, s, c);
}

/* Prints "<call> ret=.. flag=.. msg=.. <name>=<value>" for the result's own field. */
static void print(JNIEnv *env, const char *call, jobject ret, const char *name, int is_string)
{
    char msg[512], value[256], line[1024];
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    string_field(env, ret, "msg", msg, sizeof(msg));
    if (is_string)
        string_field(env, ret, name, value, sizeof(value));
    else
        snprintf(value, sizeof(value), "%d", int_field(env, ret, name));
    snprintf(line, sizeof(line), "%s ret=%d flag=%d msg=%s %s=%s", call, int_field(env, ret, "ret"),
            int_field(env, ret, "flag"), msg, name, value);
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "ApolloObserver"),
            (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_tencent_apollo_cosdk_adapter_ApolloObserver_OnLogin(JNIEnv *env, jclass cls, jobject ret)
{
    print(env, "OnLogin", ret, "openId", 1);
}

JNIEXPORT void JNICALL Java_com_tencent_apollo_cosdk_adapter_ApolloObserver_OnLogout(JNIEnv *env, jclass cls, jobject ret)
{
    print(env, "OnLogout", ret, "openId", 1);
}

JNIEXPORT void JNICALL Java_com_tencent_apollo_cosdk_adapter_ApolloObserver_OnPay(JNIEnv *env, jclass cls, jobject ret)
{
    print(env, "OnPay", ret, "payOrder", 1);
}

JNIEXPORT void JNICALL Java_com_tencent_apollo_cosdk_adapter_ApolloObserver_OnAdClosed(JNIEnv *env, jclass cls, jobject ret)
{
    print(env, "OnAdClosed", ret, "type", 0);
}
