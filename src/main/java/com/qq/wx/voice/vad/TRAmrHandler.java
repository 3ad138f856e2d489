package com.qq.wx.voice.vad;

public class TRAmrHandler extends TRAmr{  
	/**
	 * Encodes a copy of len bytes starting at offset. A null input or a len below 1 returns null
	 * without encoding.
	 */
	public byte [] Encode(byte [] inBytes, int offset, int len) throws TRAmrException{
		
		byte [] inoutBytes =null ;
		  	if(inBytes !=null && len > 0){
		  		 inoutBytes = new byte[len];
    			 System.arraycopy(inBytes, offset, inoutBytes, 0, len);
    			try {
    				// the copy starts at index 0
    				inoutBytes = encode(inoutBytes, 0, len);
    			} catch (TRAmrException e) {
    				e.printStackTrace();
    				throw e;
    			}      		
    		}
		return inoutBytes;
      }
}
