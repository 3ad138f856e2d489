package com.qq.wx.voice.vad;

public class TRAmrHandler extends TRAmr{  
	/**
	 * Encodes a copy of len bytes starting at offset i. A null input or a len below 1 returns null
	 * without encoding.
	 */
	public byte [] Encode(byte [] inBytes, int i, int len) throws TRAmrException{
		
		byte [] inoutBytes =null ;
		  	if(inBytes !=null && len > 0){
		  		 inoutBytes = new byte[len];
    			 System.arraycopy(inBytes, i, inoutBytes, 0, len);
    			try {
    				// the copy starts at index 0
    				inoutBytes = encode(inoutBytes, 0, len);
    			} catch (TRAmrException e1) {
    				e1.printStackTrace();
    				throw e1;
    			}      		
    		}
		return inoutBytes;
      }
}
