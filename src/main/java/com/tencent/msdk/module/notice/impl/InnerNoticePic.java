/*
 * Represents one notice image and manages the image download cache. saveNoticePics turns an
 * InnerNoticeInfo's landscape and portrait URLs into InnerNoticePic jobs, and downloadNoticePic
 * runs each job on one shared background thread. The lookup methods find finished files by notice
 * ID and hash alone. NoticeModule.sNoticePicPath is read on every call to locate the cache
 * directory.
 */
package com.tencent.msdk.module.notice.impl;

import com.tencent.msdk.libware.net.AsyncHttpClient;
import com.tencent.msdk.libware.util.HexUtils;
import com.tencent.msdk.libware.util.Logger;
import com.tencent.msdk.libware.util.T;
import com.tencent.msdk.module.notice.MSDKNoticePic;
import com.tencent.msdk.module.notice.eNoticeScreenDir;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 公告图片。图片下载到NoticeModule.sNoticePicPath下，文件名为notice_公告ID_hash，
 * 下载内容的MD5与hash一致才保存，所以文件存在即图片完整。
 */
public class InnerNoticePic implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final String PIC_PREFIX = "notice_";
	/**
	 * 单线程依次下载，同一张图片不会同时下载两次
	 */
	private static final ExecutorService sDownloader = Executors.newSingleThreadExecutor();

	public String mNoticeId = "";
	public String mPicUrl = "";
	public eNoticeScreenDir mScreenDir = eNoticeScreenDir.SENSOR;
	public String mPicHash = "";

	/**
	 * Nothing is checked here. A picture with an empty ID or hash is never reported present and
	 * never saved.
	 */
	public InnerNoticePic(String noticeId, String url, eNoticeScreenDir screenDir, String hash) {
		mNoticeId = noticeId;
		mPicUrl = url;
		mScreenDir = screenDir;
		mPicHash = hash;
	}

	public MSDKNoticePic getNoticePic() {
		MSDKNoticePic pic = new MSDKNoticePic();
		pic.mNoticeId = mNoticeId;
		pic.mPicUrl = mPicUrl;
		pic.mScreenDir = mScreenDir;
		pic.mPicHash = mPicHash;
		return pic;
	}

	private static File getPicFile(String noticeId, String hash) {
		// For example, notice 12 with hash ab12 maps to notice_12_ab12 in the cache directory.
		return new File(NoticeModule.sNoticePicPath, PIC_PREFIX + noticeId + "_" + hash);
	}

	/**
	 * 图片已下载时返回本地路径，否则返回""
	 */
	public static String getFilePathByNoticeIdAndHashValue(String noticeId, String url, String hash) {
		// The url argument plays no part in the lookup, so two URLs with the same notice ID and
		// hash share one file.
		if (!noticePicExist(noticeId, url, hash)) {
			return "";
		}
		return getPicFile(noticeId, hash).getAbsolutePath();
	}

	public static boolean noticePicExist(String noticeId, String url, String hash) {
		// An empty hash also means the MD5 comparison in downloadNoticePic can never match, so
		// such a picture is fetched on every request and never stored.
		if (T.ckIsEmpty(noticeId) || T.ckIsEmpty(hash)) {
			return false;
		}
		return getPicFile(noticeId, hash).isFile();
	}

	/**
	 * 下载公告的横屏和竖屏图片
	 */
	public static void saveNoticePics(InnerNoticeInfo noticeInfo) {
		// An empty URL skips that orientation. Each orientation queues its own job, so both images
		// download one after the other.
		if (!T.ckIsEmpty(noticeInfo.mNoticeHImgUrl)) {
			downloadNoticePic(new InnerNoticePic(noticeInfo.mNoticeId, noticeInfo.mNoticeHImgUrl, eNoticeScreenDir.LANDSCAPE, noticeInfo.mNoticeHImgHash));
		}
		if (!T.ckIsEmpty(noticeInfo.mNoticeVImgUrl)) {
			downloadNoticePic(new InnerNoticePic(noticeInfo.mNoticeId, noticeInfo.mNoticeVImgUrl, eNoticeScreenDir.PORTRAIT, noticeInfo.mNoticeVImgHash));
		}
	}

	/**
	 * 异步GET图片，MD5与hash不符时丢弃
	 */
	public static void downloadNoticePic(final InnerNoticePic pic) {
		sDownloader.execute(new Runnable() {
			@Override
			public void run() {
				// Rechecked on the worker thread, so a picture queued twice for the same file
				// downloads only once.
				if (noticePicExist(pic.mNoticeId, pic.mPicUrl, pic.mPicHash)) {
					return;
				}
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(pic.mPicUrl).openConnection();
					// Connecting and reading each get fifteen seconds.
					conn.setConnectTimeout(15 * 1000);
					conn.setReadTimeout(15 * 1000);
					// Any status other than 200, such as 206 or 304, ends the job without saving
					// anything.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						Logger.w("MSDK_NOTICE", "download pic failed, status:" + conn.getResponseCode() + ";url:" + pic.mPicUrl);
						return;
					}
					// Hashes exactly the bytes that AsyncHttpClient.readAll returns for the body.
					byte[] data = AsyncHttpClient.readAll(conn.getInputStream());
					// HexUtils gives uppercase, so the comparison ignores case and matches hashes
					// sent in either case.
					String md5 = HexUtils.bytes2HexStr(MessageDigest.getInstance("MD5").digest(data));
					if (!md5.equalsIgnoreCase(pic.mPicHash)) {
						Logger.w("MSDK_NOTICE", "pic hash mismatch, notice:" + pic.mNoticeId + ";url:" + pic.mPicUrl);
						return;
					}
					// 先写临时文件再改名，半个文件不会被当成已下载
					File file = getPicFile(pic.mNoticeId, pic.mPicHash);
					File tmp = new File(file.getPath() + ".tmp");
					FileOutputStream out = new FileOutputStream(tmp);
					out.write(data);
					out.close();
					tmp.renameTo(file);
					Logger.d("MSDK_NOTICE", "pic saved:" + file.getAbsolutePath());
				} catch (Exception e) {
					Logger.w("MSDK_NOTICE", "download pic error:" + pic.mPicUrl + ";" + e.getMessage());
				} finally {
					// Runs on every path, including the early returns for a bad status or a hash
					// mismatch.
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	/**
	 * 删除某条公告的全部图片
	 */
	public static void deleteNoticePicByNoticeId(int noticeId) {
		// listFiles returns null when the directory is missing or unreadable, which the next check
		// treats as nothing to delete.
		File[] files = new File(NoticeModule.sNoticePicPath).listFiles();
		if (files == null) {
			return;
		}
		// The trailing underscore keeps notice 1 from matching notice 12's files. That notice's
		// leftover .tmp files match the prefix too and are removed.
		String prefix = PIC_PREFIX + noticeId + "_";
		for (File file : files) {
			if (file.getName().startsWith(prefix)) {
				file.delete();
			}
		}
	}
}
