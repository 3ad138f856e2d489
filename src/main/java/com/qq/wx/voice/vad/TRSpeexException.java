/*
 * Checked exception for the speech codec wrapper. The constructor maps the code to a text through
 * getMsgFromCode and writes both to the error log at once, so every instance that is built gets
 * logged, even one that is later caught and ignored.
 */
package com.qq.wx.voice.vad;

import android.util.Log;

/**
 * Holds a native or wrapper error code. The message is looked up from the code and logged when the
 * exception is built.
 */
public class TRSpeexException extends Exception{
	private static final long serialVersionUID = 1L;
	static final String TAG = "TRSpeexException";
	private int mErrorCode;
	private String mErrorMsg = "";
	
	/**
	 * Package-private, so only classes in this package can create one.
	 */
	TRSpeexException( int code ){
		mErrorCode 	= 	code;
		mErrorMsg	= 	getMsgFromCode( code );
		Log.e(TAG, "errorCode: " + mErrorCode + "\t msg: " + mErrorMsg);
	}
	
	public int getErrorCode(){
		return mErrorCode;
	}
	
	String getMsgFromCode( int code )
	{
		String msg;
		switch (code)
		{
			case TRSpeex.TRSPEEX_ERROR_ALREADY_INIT:
				msg = TRSpeex.TRSPEEX_ERROR_ALREADY_INIT_MSG;
				break;
			case TRSpeex.TRSPEEX_ERROR_OUT_OF_MEMORY:
				msg = TRSpeex.TRSPEEX_ERROR_OUT_OF_MEMORY_MSG;
				break;
			case TRSpeex.TRSPEEX_ERROR_ENGINE:
				msg = TRSpeex.TRSPEEX_ERROR_ENGINE_MSG;
				break;
			case TRSpeex.TRSPEEX_ERROR_ILLEGAL_PARAM: 
				msg = TRSpeex.TRSPEEX_ERROR_ILLEGAL_PARAM_MSG;
				break;
			case TRSpeex.TRSPEEX_ERROR_UN_INIT:
				msg = TRSpeex.TRSPEEX_ERROR_UN_INIT_MSG;
				break;
			// A code outside the five TRSpeex constants gets this fixed text, but getErrorCode
			// still returns the original code.
			default:
				msg = "unknown error";
		}	
		return msg;
	}
}
