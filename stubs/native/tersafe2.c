/* Stand-in for the anti-cheat library libtersafe2 (the natives of com.tencent.tersafe2.TP2Sdk),
 * which is not rebuilt here. It keeps what the game hands it (app id, app key, popup options)
 * and answers 0 for a call it takes, -1 for one it can't: a login or a string before
 * init, or a command it does not know. It checks nothing on the device. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static int app_id;
static char app_key[128];
static int popup_options;

JNIEXPORT jint JNICALL Java_com_tencent_tersafe2_TP2Sdk_init(JNIEnv *env, jclass cls, jint appId)
{
    app_id = appId;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_tencent_tersafe2_TP2Sdk_onUserLogin(JNIEnv *env, jclass cls,
        jint accountType, jint areaId, jstring account, jstring roleId)
{
    if (app_id == 0 || account == NULL)
        return -1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_tencent_tersafe2_TP2Sdk_sendCmd(JNIEnv *env, jclass cls, jstring command)
{
    int ret = -1;
    const char *cmd;
    if (command == NULL)
        return -1;
    cmd = (*env)->GetStringUTFChars(env, command, NULL);
    if (strncmp(cmd, "app_key:", 8) == 0) {
        strncpy(app_key, cmd + 8, sizeof(app_key) - 1);
        ret = 0;
    } else if (strncmp(cmd, "setoptions:", 11) == 0) {
        popup_options = atoi(cmd + 11);
        ret = 0;
    }
    (*env)->ReleaseStringUTFChars(env, command, cmd);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_tencent_tersafe2_TP2Sdk_sendStr(JNIEnv *env, jclass cls, jstring str)
{
    return (app_id == 0 || str == NULL) ? -1 : 0;
}
