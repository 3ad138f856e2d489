/*
 * Stand-in for libWXVoice, the native voice codec library behind com.qq.wx.voice.vad.TRSpeexNative
 * and TRAmrNative. The codec work is handed to Debian's libspeex (wideband, quality 7: a 20 ms
 * frame of 320 16-bit samples is 640 PCM bytes and 60 coded bytes, so 1280 PCM bytes give 120)
 * and libopencore-amrnb (12.2 kbit/s: 160 samples, 320 PCM bytes, give a 32-byte frame).
 * PCM is 16-bit little-endian; a short last frame is padded with silence.
 * Returns the bytes written, or a negative code as TRSpeex and TRAmrException name them.
 */
// link: -lspeex -lopencore-amrnb
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <speex/speex.h>
#include <opencore-amrnb/interf_enc.h>
#include <opencore-amrnb/interf_dec.h>

#define ERROR_OUT_OF_MEMORY -100
#define ERROR_ENGINE -101
#define ERROR_UN_INIT -102
#define ERROR_ILLEGAL_PARAM -104

#define SPEEX_PCM 640
#define SPEEX_CODED 60
#define AMR_PCM 320

typedef struct {
    void *state;
    SpeexBits bits;
    char pending[SPEEX_CODED]; /* decoder: bytes of a frame that a later call completes */
    int npending;
} Speex;

static void *amrEncoder, *amrDecoder;

/* Checks the arguments and pins the arrays; returns 0 or ERROR_ILLEGAL_PARAM. */
static int pinArrays(JNIEnv *env, jbyteArray in, jint off, jint len, jbyteArray out, jbyte **pin, jbyte **pout)
{
    if (in == NULL || out == NULL || len <= 0 || off < 0 || off + len > (*env)->GetArrayLength(env, in))
        return ERROR_ILLEGAL_PARAM;
    *pin = (*env)->GetByteArrayElements(env, in, NULL);
    *pout = (*env)->GetByteArrayElements(env, out, NULL);
    return 0;
}

static void unpin(JNIEnv *env, jbyteArray in, jbyteArray out, jbyte *pin, jbyte *pout)
{
    (*env)->ReleaseByteArrayElements(env, in, pin, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, pout, 0);
}

/* Reads up to n bytes of PCM into samples, padding with silence. */
static void toSamples(const jbyte *b, int n, short *s, int count)
{
    memset(s, 0, count * sizeof(short));
    for (int i = 0; i + 1 < n && i / 2 < count; i += 2)
        s[i / 2] = (short)((b[i] & 0xff) | (b[i + 1] << 8));
}

static void toBytes(const short *s, int count, jbyte *b)
{
    for (int i = 0; i < count; i++) {
        b[2 * i] = (jbyte)(s[i] & 0xff);
        b[2 * i + 1] = (jbyte)(s[i] >> 8);
    }
}

static jlong speexOpen(int encode)
{
    Speex *c = calloc(1, sizeof(Speex));
    if (c == NULL)
        return ERROR_OUT_OF_MEMORY;
    int quality = 7;
    c->state = encode ? speex_encoder_init(&speex_wb_mode) : speex_decoder_init(&speex_wb_mode);
    if (c->state == NULL) {
        free(c);
        return ERROR_ENGINE;
    }
    if (encode)
        speex_encoder_ctl(c->state, SPEEX_SET_QUALITY, &quality);
    speex_bits_init(&c->bits);
    return (jlong)(intptr_t)c;
}

static jint speexClose(jlong ctx, int encode)
{
    Speex *c = (Speex *)(intptr_t)ctx;
    if (c == NULL)
        return ERROR_UN_INIT;
    if (encode)
        speex_encoder_destroy(c->state);
    else
        speex_decoder_destroy(c->state);
    speex_bits_destroy(&c->bits);
    free(c);
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_qq_wx_voice_vad_TRSpeexNative_nativeTRSpeexInit(JNIEnv *env, jobject self)
{
    jlong c = speexOpen(1);
    return c < 0 ? -1 : c;
}

JNIEXPORT jlong JNICALL Java_com_qq_wx_voice_vad_TRSpeexNative_nativeTRSpeexDecodeInit(JNIEnv *env, jobject self)
{
    return speexOpen(0);
}

JNIEXPORT jint JNICALL Java_com_qq_wx_voice_vad_TRSpeexNative_nativeTRSpeexRelease(JNIEnv *env, jobject self, jlong ctx)
{
    return speexClose(ctx, 1);
}

JNIEXPORT jint JNICALL Java_com_qq_wx_voice_vad_TRSpeexNative_nativeTRSpeexDecodeRelease(JNIEnv *env, jobject self, jlong ctx)
{
    return speexClose(ctx, 0);
}

JNIEXPORT jint JNICALL Java_com_qq_wx_voice_vad_TRSpeexNative_nativeTRSpeexEncode(JNIEnv *env, jobject self,
        jlong ctx, jbyteArray in, jint off, jint len, jbyteArray out)
{
    Speex *c = (Speex *)(intptr_t)ctx;
    jbyte *pin, *pout;
    if (c == NULL)
        return ERROR_UN_INIT;
    int ret = pinArrays(env, in, off, len, out, &pin, &pout);
    if (ret < 0)
        return ret;
    int cap = (*env)->GetArrayLength(env, out);
    short samples[SPEEX_PCM / 2];
    for (int i = 0; i < len && ret + SPEEX_CODED <= cap; i += SPEEX_PCM) {
        toSamples(pin + off + i, len - i < SPEEX_PCM ? len - i : SPEEX_PCM, samples, SPEEX_PCM / 2);
        speex_bits_reset(&c->bits);
        speex_encode_int(c->state, samples, &c->bits);
        if (speex_bits_write(&c->bits, (char *)pout + ret, SPEEX_CODED) != SPEEX_CODED) {
            ret = ERROR_ENGINE;
            break;
        }
        ret += SPEEX_CODED;
    }
    unpin(env, in, out, pin, pout);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_qq_wx_voice_vad_TRSpeexNative_nativeTRSpeexDecode(JNIEnv *env, jobject self,
        jlong ctx, jbyteArray in, jint off, jint len, jbyteArray out)
{
    Speex *c = (Speex *)(intptr_t)ctx;
    jbyte *pin, *pout;
    if (c == NULL)
        return ERROR_UN_INIT;
    int ret = pinArrays(env, in, off, len, out, &pin, &pout);
    if (ret < 0)
        return ret;
    int cap = (*env)->GetArrayLength(env, out);
    short samples[SPEEX_PCM / 2];
    for (int i = 0; i < len && ret + SPEEX_PCM <= cap; ) {
        int n = SPEEX_CODED - c->npending < len - i ? SPEEX_CODED - c->npending : len - i;
        memcpy(c->pending + c->npending, pin + off + i, n);
        c->npending += n;
        i += n;
        if (c->npending < SPEEX_CODED)
            break;
        c->npending = 0;
        speex_bits_read_from(&c->bits, c->pending, SPEEX_CODED);
        if (speex_decode_int(c->state, &c->bits, samples) != 0) {
            ret = ERROR_ENGINE;
            break;
        }
        toBytes(samples, SPEEX_PCM / 2, pout + ret);
        ret += SPEEX_PCM;
    }
    unpin(env, in, out, pin, pout);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_qq_wx_voice_vad_TRAmrNative_nativeTRAmrInit(JNIEnv *env, jobject self)
{
    if (amrEncoder == NULL)
        amrEncoder = Encoder_Interface_init(0);
    if (amrDecoder == NULL)
        amrDecoder = Decoder_Interface_init();
    return amrEncoder && amrDecoder ? 0 : ERROR_OUT_OF_MEMORY;
}

JNIEXPORT void JNICALL Java_com_qq_wx_voice_vad_TRAmrNative_nativeTRAmrReset(JNIEnv *env, jobject self)
{
    if (amrEncoder != NULL) {
        Encoder_Interface_exit(amrEncoder);
        amrEncoder = Encoder_Interface_init(0);
    }
}

JNIEXPORT jint JNICALL Java_com_qq_wx_voice_vad_TRAmrNative_nativeTRAmrRelease(JNIEnv *env, jobject self, jint ctx)
{
    if (amrEncoder == NULL)
        return ERROR_UN_INIT;
    Encoder_Interface_exit(amrEncoder);
    amrEncoder = NULL;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_qq_wx_voice_vad_TRAmrNative_nativeTRAmrDecodeRelease(JNIEnv *env, jobject self, jint ctx)
{
    if (amrDecoder == NULL)
        return ERROR_UN_INIT;
    Decoder_Interface_exit(amrDecoder);
    amrDecoder = NULL;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_qq_wx_voice_vad_TRAmrNative_nativeTRAmrEncode(JNIEnv *env, jobject self,
        jint ctx, jbyteArray in, jint off, jint len, jbyteArray out)
{
    jbyte *pin, *pout;
    if (amrEncoder == NULL)
        return ERROR_UN_INIT;
    int ret = pinArrays(env, in, off, len, out, &pin, &pout);
    if (ret < 0)
        return ret;
    int cap = (*env)->GetArrayLength(env, out);
    short samples[AMR_PCM / 2];
    unsigned char frame[64];
    for (int i = 0; i < len; i += AMR_PCM) {
        toSamples(pin + off + i, len - i < AMR_PCM ? len - i : AMR_PCM, samples, AMR_PCM / 2);
        int n = Encoder_Interface_Encode(amrEncoder, MR122, samples, frame, 0);
        if (n <= 0 || ret + n > cap) {
            ret = n <= 0 ? ERROR_ENGINE : ret;
            break;
        }
        memcpy(pout + ret, frame, n);
        ret += n;
    }
    unpin(env, in, out, pin, pout);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_qq_wx_voice_vad_TRAmrNative_nativeTRAmrDecode(JNIEnv *env, jobject self,
        jint ctx, jbyteArray in, jint off, jint len, jbyteArray out)
{
    /* bytes of a frame with its one-byte header, by the header's frame type */
    static const int sizes[16] = {13, 14, 16, 18, 20, 21, 27, 32, 6, 0, 0, 0, 0, 0, 0, 1};
    jbyte *pin, *pout;
    if (amrDecoder == NULL)
        return ERROR_UN_INIT;
    int ret = pinArrays(env, in, off, len, out, &pin, &pout);
    if (ret < 0)
        return ret;
    int cap = (*env)->GetArrayLength(env, out);
    short samples[AMR_PCM / 2];
    for (int i = 0; i < len && ret + AMR_PCM <= cap; ) {
        int n = sizes[(pin[off + i] >> 3) & 15];
        if (n == 0 || i + n > len) {
            ret = ERROR_ENGINE;
            break;
        }
        Decoder_Interface_Decode(amrDecoder, (unsigned char *)pin + off + i, samples, 0);
        toBytes(samples, AMR_PCM / 2, pout + ret);
        ret += AMR_PCM;
        i += n;
    }
    unpin(env, in, out, pin, pout);
    return ret;
}
