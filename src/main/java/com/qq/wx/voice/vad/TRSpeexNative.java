/*
 * Declares the codec's native methods in two sets, one for encoding and one for decoding. Each set
 * has an init returning a long, a call taking such a context with an input slice and an output
 * buffer, and a release.
 */
package com.qq.wx.voice.vad;

/**
 * JNI bindings into WXVoice. The contexts are native handles. Encode and decode return the number
 * of bytes written, or a negative error code.
 */
class TRSpeexNative {
	native long nativeTRSpeexInit();
	native int  nativeTRSpeexEncode(long context, byte[] inBuff, int offset, int inLen, byte[] outBuff);
	native int  nativeTRSpeexRelease(long context);
	native long nativeTRSpeexDecodeInit();
	native int  nativeTRSpeexDecode(long context, byte[] inBuff, int offset, int inLen, byte[] outBuff);
	native int  nativeTRSpeexDecodeRelease(long context);
}
