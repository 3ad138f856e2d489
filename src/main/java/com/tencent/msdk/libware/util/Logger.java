/*
 * Static logger whose d, w and e all funnel into one synchronized write. write always prints to
 * logcat and appends a timestamped line to sLogFile when that file is set. setLogType is the only
 * method that sets or clears the file, so until it runs with a context only logcat receives
 * output. getLogFilePath reports the current choice.
 */
package com.tencent.msdk.libware.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SDK日志：每行都写logcat；本地日志等级(LOCALLOG_LEVEL)大于0时同时追加到应用目录下的日志文件，
 * 云端 reportLogFile 命令上报的就是这个文件的最后几行。
 */
public class Logger {
	private static final String LOG_FILE_NAME = "msdk.log";
	/**
	 * Null means logcat only; this is the state before setLogType is called.
	 */
	private static File sLogFile = null;

	/**
	 * level "0" turns the local file off; any other value (or one that is not a number) keeps it.
	 */
	public static void setLogType(Context ctx, String level) {
		// The default of 1 keeps the file on when the level is null or unparsable. For example, "
		// 2 " parses to 2 and enables the file, while "0" or "-1" disables it.
		int logLevel = 1;
		try {
			logLevel = Integer.parseInt(level.trim());
		} catch (Exception e) {
			Log.w("Logger", "bad log level: " + level);
		}
		// A null context also disables the file, whatever the level.
		sLogFile = (logLevel > 0 && ctx != null) ? new File(ctx.getFilesDir(), LOG_FILE_NAME) : null;
	}

	/**
	 * 本地日志文件路径，没有本地日志时返回""
	 */
	public static String getLogFilePath(Context ctx) {
		return sLogFile == null ? "" : sLogFile.getAbsolutePath();
	}

	public static void d(String tag, Object msg) {
		write(Log.DEBUG, "D", tag, msg);
	}

	public static void w(String tag, Object msg) {
		write(Log.WARN, "W", tag, msg);
	}

	public static void e(String tag, Object msg) {
		write(Log.ERROR, "E", tag, msg);
	}

	/**
	 * Synchronized so that lines written from different threads do not interleave in the file.
	 */
	private static synchronized void write(int priority, String level, String tag, Object msg) {
		String text = String.valueOf(msg);
		Log.println(priority, tag, text);
		if (sLogFile == null) {
			return;
		}
		// Each line looks like "<timestamp> W/tag: text". Opening the writer in append mode on
		// every call means no file handle stays open between lines.
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
		FileWriter writer = null;
		try {
			writer = new FileWriter(sLogFile, true);
			writer.write(time + " " + level + "/" + tag + ": " + text + "\n");
		} catch (IOException e) {
			Log.w("Logger", "write log file failed: " + e.getMessage());
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
