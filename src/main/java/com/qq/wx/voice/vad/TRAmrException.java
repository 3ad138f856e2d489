/*
 * Checked exception that carries a native AMR error code, maps it to one of TRAmr's message
 * strings and logs both at error level when constructed. Its constructor is package-private, so
 * only this package creates it.
 */
package com.qq.wx.voice.vad;

import android.util.Log;

public class TRAmrException extends Exception{
	private static final long serialVersionUID = 1L;
	static final String TAG = "TRAmrException";
	private int mErrorCode;
	private String mErrorMsg = "";
	
	TRAmrException( int code ){
		mErrorCode 	= 	code;
		mErrorMsg	= 	getMsgFromCode( code );
		Log.e(TAG, "errorCode: " + mErrorCode + "\t msg: " + mErrorMsg);
	}
	
	public int getErrorCode(){
		return mErrorCode;
	}
	
	public String getErrorMsg(){
		return mErrorMsg;
	}
	
	String getMsgFromCode( int code )
	{
		String msg;
		switch (code)
		{
			case TRAmr.TRAmr_ERROR_ALREADY_INIT:
				msg = TRAmr.TRAmr_ERROR_ALREADY_INIT_MSG;
				break;
			case TRAmr.TRAmr_ERROR_OUT_OF_MEMORY:
				msg = TRAmr.TRAmr_ERROR_OUT_OF_MEMORY_MSG;
				break;
			case TRAmr.TRAmr_ERROR_ENGINE:
				msg = TRAmr.TRAmr_ERROR_ENGINE_MSG;
				break;
			case TRAmr.TRAmr_ERROR_ILLEGAL_PARAM: 
				msg = TRAmr.TRAmr_ERROR_ILLEGAL_PARAM_MSG;
				break;
			case TRAmr.TRAmr_ERROR_UN_INIT:
				msg = TRAmr.TRAmr_ERROR_UN_INIT_MSG;
				break;
			// Any code outside -100 to -104 ends up here, including a positive or unlisted
			// negative size from native code.
			default:
				msg = "unknown error";
		}	
		return msg;
	}
}
