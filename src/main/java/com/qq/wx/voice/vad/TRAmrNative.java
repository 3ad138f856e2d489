/*
 * JNI declarations whose bodies come from the WXVoice library that TRAmr loads; TRAmr reads
 * negative int results as error codes.
 */
package com.qq.wx.voice.vad;

class TRAmrNative {
	native int  nativeTRAmrInit();
	native void nativeTRAmrReset();
	native int  nativeTRAmrRelease(int amrContext);
	native int  nativeTRAmrEncode(int context, byte[] inBuff, int offset, int inLen, byte[] outBuff);
	native int  nativeTRAmrDecode(int context, byte[] inBuff, int offset, int inLen, byte[] outBuff);
	native int  nativeTRAmrDecodeRelease(int context);
}
