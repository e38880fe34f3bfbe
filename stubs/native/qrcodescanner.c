/*
 * Stand-in for the QR code scanner's native library, which the project cannot have. It is built
 * under the name that QRCodeScannerSDK and QRCodeScannerSDKActivity load (the string table's
 * placeholder for ids 1440 = 4565, so lib#1440.so) and binds QRCodeScannerSDKJNIWrapper's natives
 * to the Java stand-in QRCodeScannerSDKNativeDecoder (stubs/java), which does the decoding.
 * Built with: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *             -o 'lib#1440.so' qrcodescanner.c
 */
#include <jni.h>

static jobject call(JNIEnv *env, const char *name, const char *signature, jbyteArray data, jint w, jint h)
{
    jclass decoder = (*env)->FindClass(env, "com/cyvevex/digipass/sdk/utils/qrcodescanner/QRCodeScannerSDKNativeDecoder");
    if (decoder == NULL) {
        return NULL;
    }
    jmethodID method = (*env)->GetStaticMethodID(env, decoder, name, signature);
    if (method == NULL) {
        return NULL;
    }
    return (*env)->CallStaticObjectMethod(env, decoder, method, data, w, h);
}

JNIEXPORT jbyteArray JNICALL
Java_com_cyvevex_digipass_sdk_utils_qrcodescanner_QRCodeScannerSDKJNIWrapper_DecodeQRImage(
        JNIEnv *env, jclass cls, jbyteArray data, jint w, jint h)
{
    (void) cls;
    return (jbyteArray) call(env, "decodeQRImage", "([BII)[B", data, w, h);
}

JNIEXPORT jobject JNICALL
Java_com_cyvevex_digipass_sdk_utils_qrcodescanner_QRCodeScannerSDKJNIWrapper_PredecodeCrontoImage(
        JNIEnv *env, jclass cls, jbyteArray data, jint w, jint h)
{
    (void) cls;
    return call(env, "predecodeCronto",
                "([BII)Lcom/cyvevex/digipass/sdk/utils/qrcodescanner/QRCodeScannerSDKJNIResult;", data, w, h);
}
