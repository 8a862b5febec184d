/*
 * Stand-in for the app's native library "native-lib", built for this machine. It holds none of the
 * app's strings: getStringArray returns null, which MainActivity already handles.
 */
#include <jni.h>

JNIEXPORT jobjectArray JNICALL
Java_com_welvitec_mrsports_tvhd_MainActivity_getStringArray(JNIEnv *env, jobject thiz) {
    return NULL;
}
