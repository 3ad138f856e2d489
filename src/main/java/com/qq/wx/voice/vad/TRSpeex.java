/*
 * Holds two independent native Speex sessions, one for encoding and one for decoding, each
 * identified by a long handle that is 0 while no session is open. Each side runs init, then any
 * number of encode or decode calls, then release. Init on an open session returns
 * TRSPEEX_ERROR_ALREADY_INIT, encode or decode without a session throws TRSPEEX_ERROR_UN_INIT, and
 * release without one returns that code. Output buffers are allocated at init and dropped at
 * release, and each result is copied out of them.
 */
package com.qq.wx.voice.vad;

public class TRSpeex {
	
	static{
		// Runs when the class initializes, so the library is in place before any native call on an
		// instance.
		System.loadLibrary("WXVoice");
	}
	
	public static final int TRSPEEX_SUCCESS	= 0;
	public static final int TRSPEEX_ERROR_ENGINE	= -101;
	public static final int TRSPEEX_ERROR_OUT_OF_MEMORY	= -100;
	public static final int TRSPEEX_ERROR_UN_INIT	= -102;
	public static final int TRSPEEX_ERROR_ALREADY_INIT	= -103;
	public static final int TRSPEEX_ERROR_ILLEGAL_PARAM = -104;

	static final String TRSPEEX_ERROR_ENGINE_MSG	= "speex engine error";
	static final String TRSPEEX_ERROR_OUT_OF_MEMORY_MSG	= "out of memory";
	static final String TRSPEEX_ERROR_UN_INIT_MSG	= "should init at first";
	static final String TRSPEEX_ERROR_ALREADY_INIT_MSG	= "already init";
	static final String TRSPEEX_ERROR_ILLEGAL_PARAM_MSG	= "null param or 0 length";

	public static int MAX_FRAME_SIZE = 2000;

	private byte[] mOutBytes = null;
	private byte[] mDecodeOutBytes = null;
	
	TRSpeexNative mSpeexNative;
	/**
	 * Nonzero only between a successful speexInit and speexRelease; the decode handle below
	 * follows the same rule with its own init and release pair.
	 */
	private long mNativeSpeexEncodeContext = 0;
	private long mNativeSpeexDecodeContext = 0;
	
	public TRSpeex()	{
		mSpeexNative = new TRSpeexNative();
	}
	


	public int speexInit()	{
		int ret = TRSPEEX_SUCCESS;
		if (mNativeSpeexEncodeContext !=0)	{
			ret = TRSPEEX_ERROR_ALREADY_INIT;
			return ret;
		}
		long result = mSpeexNative.nativeTRSpeexInit();
		// -1 and -100 to -102 count as failure; any other value is stored as the encode context.
		if (result == -1 || result == TRSPEEX_ERROR_OUT_OF_MEMORY || result == TRSPEEX_ERROR_ENGINE || result == TRSPEEX_ERROR_UN_INIT) {
			// The failure codes fit in an int, so the narrowing cast keeps their value.
			ret = (int)result;
			return ret;
		}
		else {
			ret = TRSPEEX_SUCCESS;
			mNativeSpeexEncodeContext = result;
			// This is 20000 bytes at the default MAX_FRAME_SIZE; the decode buffer is 30000.
			mOutBytes = new byte [TRSpeex.MAX_FRAME_SIZE*10];
		}
		return ret;
	}
	



	public byte [] speexEncode(byte [] inBytes, int offset, int len) throws TRSpeexException{
		if (mNativeSpeexEncodeContext == 0) 	{
			throw new TRSpeexException( TRSPEEX_ERROR_UN_INIT );
		}
		
		if (inBytes == null || inBytes.length == 0)	{
			throw new TRSpeexException( TRSPEEX_ERROR_ILLEGAL_PARAM );
		}
		
		// offset and len go to native unchecked. Only a null or empty array is rejected above.
		int size = mSpeexNative.nativeTRSpeexEncode(mNativeSpeexEncodeContext, inBytes, offset, len, mOutBytes);
		if(size < 0){
			throw new TRSpeexException( size );
		}
			

		byte [] outBytes = null;
		// A native size of 0 means no output, which is returned as null instead of an empty array.
		if (size != 0)
		{
		    outBytes = new byte[size];
		    System.arraycopy(mOutBytes, 0 , outBytes, 0, size);
		}
		return outBytes;
	}
	

	public int speexRelease(){
		if (mNativeSpeexEncodeContext == 0)		{
			return TRSPEEX_ERROR_UN_INIT;
		}
		mOutBytes = null;
		int result = mSpeexNative.nativeTRSpeexRelease(mNativeSpeexEncodeContext);
		// Clearing the handle after the native release lets speexInit open a fresh session. It
		// also makes a second release return TRSPEEX_ERROR_UN_INIT instead of freeing the same
		// handle again.
		mNativeSpeexEncodeContext = 0;
		return result;
	}
	
	
	public int speexDecodeInit()	{
		int ret = TRSPEEX_SUCCESS;
		if (mNativeSpeexDecodeContext !=0)	{
			ret = TRSPEEX_ERROR_ALREADY_INIT;
			return ret;
		}
		long result = mSpeexNative.nativeTRSpeexDecodeInit();
		// As in encode init, -1 and -100 to -102 count as failure.
		if (result == -1 || result == TRSPEEX_ERROR_OUT_OF_MEMORY || result == TRSPEEX_ERROR_ENGINE || result == TRSPEEX_ERROR_UN_INIT) {
			ret = (int)result;
			return ret;
		}else {
			ret = TRSPEEX_SUCCESS;
			mNativeSpeexDecodeContext = result;
			mDecodeOutBytes = new byte [TRSpeex.MAX_FRAME_SIZE*15];
		}
		return ret;
	}
	



	public byte [] speexDecode(byte [] inBytes, int offset, int len) throws TRSpeexException{
		if (mNativeSpeexDecodeContext == 0) 	{
			throw new TRSpeexException( TRSPEEX_ERROR_UN_INIT );
		}
		
		if (inBytes == null || inBytes.length == 0)	{
			throw new TRSpeexException( TRSPEEX_ERROR_ILLEGAL_PARAM );
		}
		
		int size = mSpeexNative.nativeTRSpeexDecode(mNativeSpeexDecodeContext, inBytes, offset, len, mDecodeOutBytes);
		if(size < 0){
			throw new TRSpeexException( size );
		}
			
		byte [] outBytes = null;
		if (size != 0)
		{
			outBytes = new byte[size];
		    System.arraycopy(mDecodeOutBytes, 0 , outBytes, 0, size);
		}
		return outBytes;

	}
	

	public int speexDecodeRelease(){
		if (mNativeSpeexDecodeContext == 0)		{
			return TRSPEEX_ERROR_UN_INIT;
		}
		mDecodeOutBytes = null;
		int result = mSpeexNative.nativeTRSpeexDecodeRelease(mNativeSpeexDecodeContext);
		mNativeSpeexDecodeContext = 0;
		return result;
	}
		
}
