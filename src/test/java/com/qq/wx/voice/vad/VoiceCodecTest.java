/*
 * Sends a synthetic tone through the Voice, TRSpeexDecoder and TRAmrHandler codecs. Each result is
 * judged by its correlation with the input, not by byte equality, because the codecs do not return
 * the input samples exactly. It also checks the coded length for each block size, where the
 * decoder's dump file is written, and the TRSpeex error codes.
 */
package com.qq.wx.voice.vad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unity.plugins.vx.Voice;

/** The voice plug-in needs no part of the game's own application. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceCodecTest {

	/** A 440 Hz tone as 16-bit little-endian PCM. */
	private static byte[] tone(int rate, int bytes) {
		byte[] pcm = new byte[bytes];
		// Each sample takes two bytes, low byte first, so a buffer of bytes holds bytes/2 samples;
		// an amplitude of 8000 stays well inside the signed 16-bit range.
		for (int i = 0; i < bytes / 2; i++) {
			short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate));
			pcm[2 * i] = (byte) s;
			pcm[2 * i + 1] = (byte) (s >> 8);
		}
		return pcm;
	}

	/** Best normalised correlation of b against a, over the codec's delay of up to 480 samples. */
	private static void assertSoundsLike(byte[] a, byte[] b) {
		assertEquals(a.length, b.length);
		double best = 0;
		int n = a.length / 2;
		// Tries every shift of b from 0 to 479 samples and keeps the best score, since decoded
		// audio can start late; the +1 prevents division by zero on silence.
		for (int lag = 0; lag < 480; lag++) {
			double ab = 0, aa = 0, bb = 0;
			for (int i = 0; i + lag < n; i++) {
				// Rebuilds each little-endian sample; masking the low byte keeps its sign bit from
				// spreading into the high byte.
				double x = (short) ((a[2 * i] & 0xff) | (a[2 * i + 1] << 8));
				double y = (short) ((b[2 * (i + lag)] & 0xff) | (b[2 * (i + lag) + 1] << 8));
				ab += x * y;
				aa += x * x;
				bb += y * y;
			}
			best = Math.max(best, ab / Math.sqrt(aa * bb + 1));
		}
		assertTrue("correlation " + best, best > 0.9);
	}

	@Test
	public void voiceChatEncodesAndDecodes() {
		// 1280 bytes is 640 samples, 40 ms at 16000 Hz; five such blocks must code to 600 bytes,
		// 120 per block.
		byte[] pcm = tone(16000, 1280 * 5);
		byte[] coded = Voice.FullVoiceEncode(pcm, pcm.length);
		assertEquals(120 * 5, coded.length);
		assertSoundsLike(pcm, Voice.FullVoiceDecode(coded, coded.length));
	}

	@Test
	public void speexToPcmDecodesAndSaves() throws Exception {
		byte[] pcm = tone(16000, 1280 * 10);
		File dir = new File(System.getProperty("java.io.tmpdir"), "wxpcm");
		// The dump folder is emptied first, so finding exactly one file afterwards shows that this
		// decode wrote it.
		for (File old : dir.exists() ? dir.listFiles() : new File[0])
			old.delete();
		byte[] out = TRSpeexDecoder.processSpeexToPCM(Voice.FullVoiceEncode(pcm, pcm.length));
		assertSoundsLike(pcm, out);
		// The dump stays in the app's own folder, not in shared storage.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "wxpcm").exists());
		File[] saved = dir.listFiles();
		assertEquals(1, saved.length);
		assertArrayEquals(out, Files.readAllBytes(saved[0].toPath()));
	}

	@Test
	public void amrEncodesAndDecodes() throws Exception {
		// At 8000 Hz, 320 bytes is 160 samples or 20 ms; ten such blocks must code to 320 bytes,
		// 32 per block.
		byte[] pcm = tone(8000, 320 * 10);
		TRAmrHandler amr = new TRAmrHandler();
		assertEquals(TRAmr.TRAmr_SUCCESS, amr.init());
		byte[] coded = amr.Encode(pcm, 0, pcm.length);
		assertEquals(32 * 10, coded.length);
		assertSoundsLike(pcm, amr.decode(coded, 0, coded.length));
	}

	@Test
	public void speexErrors() {
		TRSpeex speex = new TRSpeex();
		// Decoding before speexDecodeInit must throw with TRSPEEX_ERROR_UN_INIT; after a
		// successful init, an empty buffer must be refused with TRSPEEX_ERROR_ILLEGAL_PARAM.
		assertEquals(TRSpeex.TRSPEEX_ERROR_UN_INIT,
				assertThrows(TRSpeexException.class, () -> speex.speexDecode(new byte[60], 0, 60)).getErrorCode());
		assertEquals(TRSpeex.TRSPEEX_SUCCESS, speex.speexDecodeInit());
		assertEquals(TRSpeex.TRSPEEX_ERROR_ILLEGAL_PARAM,
				assertThrows(TRSpeexException.class, () -> speex.speexDecode(new byte[0], 0, 0)).getErrorCode());
	}
}
