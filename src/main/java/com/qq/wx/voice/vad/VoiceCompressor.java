/*
 * Adapter that exposes one TRSpeex instance through init, encode, decode and release. That single
 * instance carries both the encoder and the decoder state.
 */
package com.qq.wx.voice.vad;

/**
 * Speex codec for voice chat through TRSpeex. init mode 1 opens the encoder, mode 2 the decoder;
 * release closes both. encode and decode never return null: a failure gives an empty array.
 */
public class VoiceCompressor {
	private TRSpeex mTRSpeex = new TRSpeex();

	public int init(int type, int mode) {
		// Only mode 1 selects the encoder; every other value, 0 included, opens the decoder.
		return mode == 1 ? mTRSpeex.speexInit() : mTRSpeex.speexDecodeInit();
	}

	public void release() {
		// Both sides are released whichever init was called before.
		mTRSpeex.speexRelease();
		mTRSpeex.speexDecodeRelease();
	}

	public byte[] encode(byte[] inBytes, int offset, int len, int flag) {
		try {
			byte[] outBytes = mTRSpeex.speexEncode(inBytes, offset, len);
			if (outBytes != null)
				return outBytes;
		} catch (TRSpeexException e) {
			e.printStackTrace();
		}
		return new byte[0];
	}

	public byte[] decode(byte[] inBytes, int offset, int len, int flag) {
		try {
			byte[] outBytes = mTRSpeex.speexDecode(inBytes, offset, len);
			if (outBytes != null)
				return outBytes;
		} catch (TRSpeexException e) {
			e.printStackTrace();
		}
		return new byte[0];
	}
}
