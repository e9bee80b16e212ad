/*
 * Stand-in for the watermark detector's native SDK (licensed, not rebuilt here): libObsario,
 * loaded by com.obsario.Obsario (System.loadLibrary("Obsario")). It also holds the native
 * methods of com.pelvivex.syncnow.Core.
 * The licence and init calls always refuse: they return LICENSE_REFUSED (negative, which both
 * Obsario.initDetector and Core.setLicense read as DETECTOR_TYPE_ERROR) or JNI_FALSE. The other
 * calls do nothing: no detector runs, so they report JNI_FALSE or no string (NULL).
 * Build: gcc -shared -fPIC -I$JDK/include -I$JDK/include/linux -o libObsario.so Obsario.c
 */
#include <jni.h>

/* The detector's licence error code (the -204 that Core maps to ERROR_LICENSE). */
#define LICENSE_REFUSED (-204)

/* ---- com.obsario.Obsario ---- */

JNIEXPORT jint JNICALL Java_com_obsario_Obsario_init(JNIEnv *env, jobject self,
        jobject context, jobject detector, jstring workDir, jstring uid)
{
    return LICENSE_REFUSED;
}

JNIEXPORT jint JNICALL Java_com_obsario_Obsario_id(JNIEnv *env, jclass cls,
        jobject context, jstring appid, jstring pid)
{
    return LICENSE_REFUSED;
}

/* ---- com.pelvivex.syncnow.Core ---- */

JNIEXPORT jint JNICALL Java_com_pelvivex_syncnow_Core_setLicenseJni(JNIEnv *env, jobject self,
        jstring license, jstring idMsd)
{
    return LICENSE_REFUSED;
}

JNIEXPORT jboolean JNICALL Java_com_pelvivex_syncnow_Core_initialize(JNIEnv *env, jobject self)
{
    return JNI_FALSE;
}

/* Nothing was set up, so there is nothing to release. */
JNIEXPORT jint JNICALL Java_com_pelvivex_syncnow_Core_releaseNative(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_pelvivex_syncnow_Core_setRecorderFilename(JNIEnv *env,
        jobject self, jstring streamFilename)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_pelvivex_syncnow_Core_setLogFilename(JNIEnv *env,
        jobject self, jstring name)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_pelvivex_syncnow_Core_setDetectorParameters(JNIEnv *env,
        jobject self, jint detectorMode, jint numberOfIdentifierBits,
        jint numberOfTimeStampBits, jboolean timeStampLoop)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_pelvivex_syncnow_Core_setAudioParameters(JNIEnv *env,
        jobject self, jint samplingRate, jint bitsPerSample, jint numChannels, jint bufferSize)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_pelvivex_syncnow_Core_getWatermarkPresence(JNIEnv *env,
        jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_pelvivex_syncnow_Core_resetHistoricDetection(JNIEnv *env,
        jobject self)
{
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL Java_com_pelvivex_syncnow_Core_getVersion(JNIEnv *env, jobject self)
{
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_pelvivex_syncnow_Core_translateIntoAbsoluteTimeStringFormat(
        JNIEnv *env, jobject self, jdouble timeStamp)
{
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_pelvivex_syncnow_Core_convertTimeStampToUtcStringFormat(
        JNIEnv *env, jobject self, jdouble time)
{
    return NULL;
}

JNIEXPORT jboolean JNICALL Java_com_pelvivex_syncnow_Core_setCurrentMotionJni(JNIEnv *env,
        jobject self, jint currentMotion)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_pelvivex_syncnow_Core_pushAudioBufferJni(JNIEnv *env,
        jobject self, jbyteArray buffer, jint size, jint instanceId)
{
    return JNI_FALSE;
}
