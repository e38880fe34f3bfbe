/*
 * Stand-in for the guard's native library lgibelmdjhjn. The real library is not part of the
 * project; this one only has the natives that Java calls at start:
 *   velp.GuardBootstrap.a(Application) answers true.
 *   velp.GuardBootstrap.c(InitCallback) keeps the first callback it is given.
 * Built with: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *             -o liblgibelmdjhjn.so lgibelmdjhjn.c
 */
#include <jni.h>

static jobject bound_callback;

JNIEXPORT jboolean JNICALL
Java_velp_GuardBootstrap_a(JNIEnv *env, jclass cls, jobject application)
{
    (void) env;
    (void) cls;
    (void) application;
    return JNI_TRUE;
}

JNIEXPORT void JNICALL
Java_velp_GuardBootstrap_c(JNIEnv *env, jclass cls, jobject callback)
{
    (void) cls;
    /* GuardBootstrap binds at most once; a second call still keeps the first callback. */
    if (bound_callback == NULL && callback != NULL) {
        bound_callback = (*env)->NewGlobalRef(env, callback);
    }
}
