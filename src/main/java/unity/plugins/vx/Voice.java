/*
 * Compresses and decompresses whole audio byte buffers through one shared VoiceCompressor. Each
 * static method first releases the codec and inits it again, with init(1, 1) for encoding and
 * init(1, 2) for decoding, so calls must not overlap. Each then cuts the first buffersize bytes
 * into fixed pieces, passes each piece and any shorter tail to the codec, and joins the outputs in
 * order.
 */
package unity.plugins.vx;

import android.util.Log;

import com.qq.wx.voice.vad.VoiceCompressor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Voice {
	/**
	 * The one codec that both static methods release, re-init and share; its set-up is whatever
	 * the last call left.
	 */
	private VoiceCompressor mVoiceCompressor;
	private static Voice _instance;
	private String TAG="Voice";
	 private  Voice() {
		 Log.d(TAG,"========Voice========");
		 mVoiceCompressor = new VoiceCompressor();
	        if (mVoiceCompressor == null) {
	            Log.e("Voice", "mVoiceCompressor is null");
	            return;
	        }
	       
	        // one try: while the codec is not set up, encode and decode give empty arrays
	        int ret = mVoiceCompressor.init(1, 2);
	        if (ret != 0) {
	            Log.e("Voice", "mVoiceCompressor init failed" + ret);
	        } else {
	            Log.d("Voice", "mVoiceCompressor init succeed");
	        }
	        return;
		
	 }
	 
	 /**
	  * The first call builds the instance and tries the codec init once.
	  */
	 public static Voice getInstance() {	
		 Log.d("Voice","======== Voice getInstance========");
			if (_instance == null)
				_instance = new Voice();
			return _instance;
	   }
	 
	 
	 
	 public static byte[] FullVoiceDecode(byte[] buffer,int buffersize){
		 ByteArrayOutputStream bos = new ByteArrayOutputStream();
		 // Release then init(1, 2) sets the codec up for decoding whatever ran before; a failed
		 // init is only logged and decoding still goes on.
		 getInstance().mVoiceCompressor.release();
		  int ret = getInstance().mVoiceCompressor.init(1, 2);
	        if (ret != 0) {
	            Log.e("Voice", "mVoiceCompressor init failed" + ret);
	        } else {
	            Log.d("Voice", "mVoiceCompressor init succeed");
	        }
	        
		 int cutSize = 120;		
		 // For example, buffersize 300 gives n = 2, pieces at offsets 0 and 120, and a 60-byte
		 // tail from 240.
		 int n = buffersize/cutSize;
		
		 // Reused for every full piece, since each arraycopy overwrites all of it.
		 byte[] piece = new byte[cutSize]; 
		 for(int i=0;i<n;i++){		
			 System.arraycopy(buffer, i*cutSize, piece, 0, cutSize);
			 byte[] decoded = getInstance().mVoiceCompressor.decode(piece, 0, cutSize, 1);
			 try {
					bos.write(decoded);
				} catch (IOException e) {					
					e.printStackTrace();
				}
		 }
		 
		 // The tail gets its own exactly sized array so no stale bytes reach the codec; this step
		 // is skipped when buffersize is a multiple of 120, including 0.
		 if(buffersize>cutSize*n){
			 int size = buffersize-n*cutSize;
			 byte[] tail = new byte[size]; 
			 System.arraycopy(buffer, n*cutSize, tail, 0, size);
			 byte[] decoded = getInstance().mVoiceCompressor.decode(tail, 0, size, 1);
			 try {
				bos.write(decoded);
			} catch (IOException e) {			
				e.printStackTrace();
			}
		 }
		 return bos.toByteArray();
	 }
	 
	 
	 public static byte[] FullVoiceEncode(byte[] buffer,int buffersize){
		   ByteArrayOutputStream bos = new ByteArrayOutputStream();
			 getInstance().mVoiceCompressor.release();
			 
			  int ret = getInstance().mVoiceCompressor.init(1, 1);
		          
		        if (ret != 0) {
		            Log.e("Voice", "mVoiceCompressor init failed" + ret);
		        } else {
		            Log.d("Voice", "mVoiceCompressor init succeed");
		        }
			 
			 // Same flow as decoding but in 1280-byte pieces; buffersize 3000 gives two full
			 // pieces and a 440-byte tail from offset 2560.
			 int cutSize = 1280;			 
			 byte[] piece = null;
			 int n = buffersize/cutSize;			 
			 piece = new byte[cutSize]; 
			 for(int i=0;i<n;i++){		
				 System.arraycopy(buffer, i*cutSize, piece, 0, cutSize);
				 Log.e("Voice", "FullVoiceEncode System.arraycopy" + i);
				 byte[] encoded = getInstance().mVoiceCompressor.encode(piece, 0, cutSize, 1);
				 try {
						bos.write(encoded);
					} catch (IOException e) {					
						e.printStackTrace();
					}
			 }
			 
			 if(buffersize>cutSize*n){
				 int size = buffersize-n*cutSize;
				 piece = new byte[size]; 
				 System.arraycopy(buffer, n*cutSize, piece, 0, size);
				 byte[] encoded = getInstance().mVoiceCompressor.encode(piece, 0, size, 1);
				 try {
					bos.write(encoded);
				} catch (IOException e) {			
					e.printStackTrace();
				}
			 }

		
			return bos.toByteArray();
	 }
	 
	 /**
	  * Only forces the instance and its first codec init.
	  */
	 public static void TestVoicePlugin()
	 {
		 getInstance();
	 }
}
