/*
 * File helpers that read the tail of a text file, pick the app's external files directory with an
 * internal fallback, and delete a file tree recursively.
 */
package com.tencent.msdk.libware.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

public class FileUtils {

	/**
	 * 文件最后lines行，文件不存在或读取失败时返回null
	 */
	public static String readLastLines(File file, int lines, String charset) {
		if (file == null || !file.isFile()) {
			return null;
		}
		try {
			// The whole file is read into memory before the tail is taken.
			List<String> all = Files.readAllLines(file.toPath(), Charset.forName(charset));
			// Math.max keeps the start index at zero when the file is shorter than lines. For
			// example, a 3-line file with lines=10 returns all 3 lines joined by \n, with no
			// trailing newline.
			return String.join("\n", all.subList(Math.max(0, all.size() - lines), all.size()));
		} catch (IOException e) {
			Logger.w("FileUtils", "read " + file + " failed: " + e.getMessage());
			return null;
		}
	}

	/**
	 * 应用的外部存储目录，没有外部存储时用内部目录
	 */
	public static File getExternalRootDir(Context ctx) {
		File dir = ctx.getExternalFilesDir(null);
		return dir != null ? dir : ctx.getFilesDir();
	}

	/**
	 * 删除文件或整个目录
	 */
	public static boolean delFiles(File file) {
		// listFiles returns null for a plain file, so the recursion stops there and the file is
		// deleted directly.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delFiles(child);
			}
		}
		// A file that is already gone also counts as a success.
		return file.delete() || !file.exists();
	}
}
