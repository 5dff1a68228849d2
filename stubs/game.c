/* Stand-in for the game's native library "game", which is not in this repository:
   Dragon's two native methods, each reporting its order tag on stderr. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_vallaren_Dragon_Dragon_nativePaySuccess(JNIEnv *env, jclass cls, jint tag)
{
	fprintf(stderr, "nativePaySuccess %d\n", tag);
}

JNIEXPORT void JNICALL Java_com_vallaren_Dragon_Dragon_nativePayFaile(JNIEnv *env, jclass cls, jint tag)
{
	fprintf(stderr, "nativePayFaile %d\n", tag);
}
