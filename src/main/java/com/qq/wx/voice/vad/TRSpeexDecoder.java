/*
 * Turns a whole Speex byte array into PCM through one shared static TRSpeex. processSpeexToPCM
 * opens its decode session and feeds the data through speexDecode in 1024-byte chunks. It always
 * releases the session in finally, then writes the result to a timestamped file. Because the
 * session lives in a static field, two calls running at once would share one decode handle, and
 * one call's release would end it for the other.
 */
package com.qq.wx.voice.vad;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TRSpeexDecoder {
    private static String TAG = "VoiceRecognizerDecoder";
    
    static TRSpeex mTRSpeex = new TRSpeex();
    
    public static byte[] processSpeexToPCM(byte[] inBytes)
    {
        byte[] outBytes = inBytes;
        // 解码
        if (null == inBytes)  // 空的不用解码
        {
            outBytes = null;
        }
        else
        {
            if (inBytes.length > 0 && mTRSpeex != null)
            {
                try
                {
                    // The init result is ignored. If init fails, speexDecode throws
                    // TRSPEEX_ERROR_UN_INIT, which is caught below, and outBytes stays as the
                    // undecoded input.
                    mTRSpeex.speexDecodeInit();
                    outBytes = speexDecode(inBytes, 0 , inBytes.length );
                }
                catch (TRSpeexException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    mTRSpeex.speexDecodeRelease();
                }
            }
            // Runs for any non-null input. An empty array is saved as an empty file, and a failed
            // decode saves the original Speex bytes with a pcm extension.
            saveVoice(outBytes,"pcm");
        }
        return outBytes;
    }
    

    public static byte[] speexDecode(final byte[] speexData, int offset, int len)
            throws TRSpeexException
    {
        if (null == speexData || len <= offset)
        {
            return null;
        }
        int chunkSize = 1024;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // len serves as an end position, not a count. For 2500 bytes from offset 0, the chunks
        // start at 0, 1024 and 2048 with lengths 1024, 1024 and 452.
        for (int i = offset; i < len; i += chunkSize)
        {
            int remaining = len - i;
            int chunkLen = remaining > chunkSize ? chunkSize : remaining;
            byte[] decodedChunk = mTRSpeex.speexDecode(speexData, i, chunkLen);
            // A chunk that yields no PCM adds nothing to the output.
            if (decodedChunk != null)
            {
                Log.d(TAG, "speex len = " + chunkSize + " pcm len = " + decodedChunk.length);
                try
                {
                    out.write(decodedChunk);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        try
        {
            out.flush();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return out.toByteArray();
    }
    
    @SuppressLint("SimpleDateFormat")
    private   static void saveVoice( byte[] buffer, String fileType ){          
        if( buffer == null){
            Log.d( TAG, "buffer is null" );
        } else{
            // java.io.tmpdir is the app's own cache folder on Android, which other apps can't read.
            String filepath = System.getProperty("java.io.tmpdir") + "/wxpcm/";
            File outputDir = new File( filepath );
            if ( !outputDir.exists() ){
                outputDir.mkdirs();
            }
            Date date = new Date( );  
            SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyyMMddHHmmss" );  
            String timestamp = dateFormat.format(date);
            // Names have one-second resolution, so two saves within the same second reuse one
            // file, and the later write replaces the earlier contents.
            File pcmFile = new File( filepath, timestamp + "." + fileType ); 
            if( !pcmFile.exists() ){  
                try {  
                    pcmFile.createNewFile();
                } catch (IOException e) {  
                    e.printStackTrace();  
                }                
           } 
            
            FileOutputStream pcmOutputStream = null;  
            try {  
                pcmOutputStream = new FileOutputStream(pcmFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } 
            
            // If opening failed, nothing is written and no error reaches the caller.
            if (pcmOutputStream != null) {
                try {
                    pcmOutputStream.write(buffer, 0, buffer.length);  
                } catch (IOException e) {  
                    e.printStackTrace();  
                } finally {
                    try {
                        pcmOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    
}
