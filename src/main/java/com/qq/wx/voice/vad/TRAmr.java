/*
 * Wraps the native AMR codec in TRAmrNative. init starts the engine and allocates fixed encode and
 * decode buffers. encode and decode let native code fill those buffers, then return a copy trimmed
 * to the reported size. release and decodeRelease drop the buffers and end the native side. Every
 * native call passes context 0, and init must come first because the buffers exist only after it
 * succeeds.
 */
package com.qq.wx.voice.vad;

public class TRAmr {
	static{
		System.loadLibrary("WXVoice");
	}
	public static final int TRAmr_SUCCESS	= 0;
	public static final int TRAmr_ERROR_ENGINE	= -101;
	public static final int TRAmr_ERROR_OUT_OF_MEMORY	= -100;
	public static final int TRAmr_ERROR_UN_INIT	= -102;
	public static final int TRAmr_ERROR_ALREADY_INIT	= -103;
	public static final int TRAmr_ERROR_ILLEGAL_PARAM = -104;
	static final String TRAmr_ERROR_ENGINE_MSG	= "Amr engine error";
	static final String TRAmr_ERROR_OUT_OF_MEMORY_MSG	= "out of memory";
	static final String TRAmr_ERROR_UN_INIT_MSG	= "should init at first";
	static final String TRAmr_ERROR_ALREADY_INIT_MSG	= "already init";
	static final String TRAmr_ERROR_ILLEGAL_PARAM_MSG	= "null param or 0 length";
	/**
	 * Read only in init, so a change affects only buffers allocated by later init calls.
	 */
	public static int MAX_FRAME_SIZE = 2000;
	
	private byte[] mOutBytes = null;
	private byte[] mDecodeOutBytes = null;

	TRAmrNative mAmrNative;
	public TRAmr()	{
		mAmrNative = new TRAmrNative();
	}
	
	
	public int init()	{
		int ret = TRAmr_SUCCESS;
		int result = mAmrNative.nativeTRAmrInit();
		if (result >= 0){
			// With the default of 2000, the encode buffer is 20000 bytes and the decode buffer
			// 30000.
			mOutBytes = new byte [MAX_FRAME_SIZE*10];
			mDecodeOutBytes = new byte [MAX_FRAME_SIZE*15];
			ret = TRAmr_SUCCESS;
		}
		else{
			// A negative native result is returned unchanged, and no buffers are allocated.
			ret = result;
		}
		return ret;
	}

	public void reset(){
		mAmrNative.nativeTRAmrReset();
	}
	
	public byte [] encode(byte [] inBytes, int offset, int len) throws TRAmrException{
		if (inBytes == null || inBytes.length == 0) {
			throw new TRAmrException( TRAmr_ERROR_ILLEGAL_PARAM );
		}
		
		int size = mAmrNative.nativeTRAmrEncode(0, inBytes, offset, len, mOutBytes);
		if(size < 0){
			throw new TRAmrException( size );
		}
			
		byte [] outBytes = null;
		// A native size of 0 yields null rather than an empty array, so callers must check for
		// null.
		if (size != 0)
		{
		    outBytes = new byte[size];
		    System.arraycopy(mOutBytes, 0 , outBytes, 0, size);
		}
		return outBytes;
	}
	
	public int release(){
		mOutBytes = null;
	    return mAmrNative.nativeTRAmrRelease(0);
	}
	
	public byte [] decode(byte [] inBytes, int offset, int len) throws TRAmrException{
		if (inBytes == null || inBytes.length == 0) {
			throw new TRAmrException( TRAmr_ERROR_ILLEGAL_PARAM );
		}
		int size = mAmrNative.nativeTRAmrDecode(0, inBytes, offset, len, mDecodeOutBytes);
		if(size < 0){
			throw new TRAmrException( size );
		}
			
		byte [] outBytes = null;
		if (size != 0)
		{
			outBytes = new byte[size];
		    System.arraycopy(mDecodeOutBytes, 0 , outBytes, 0, size);
		}
		return outBytes;

	}
	
	public int decodeRelease(){
		mDecodeOutBytes = null;
	    return mAmrNative.nativeTRAmrDecodeRelease(0);
	}
}
