/*
 * Sizes and deletes files by walking folder trees recursively, formats byte counts for display,
 * and clears the image loader's memory and disk caches; rootDir and cacheDir are shared statics,
 * and cacheDir equals rootDir until something assigns it.
 */
package com.liux.app.util;

import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Locale;

/** Files and caches: sizes, clearing. */
public class FileUtils {
	/** The external storage, under which the app keeps its folders. */
	public static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
	/** The app's cache folder; the app's configuration sets it. */
	public static String cacheDir = rootDir;

	/** The size in bytes of a file, or of all files under a folder; 0 for what does not exist. */
	public static long getSize(File file) {
		// listFiles gives null for a plain file or a missing path, so a file answers its length
		// and a missing path 0, while an empty folder falls through to a sum of 0.
		File[] children = file.listFiles();
		if (children == null) {
			return file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File child : children) {
			size += getSize(child);
		}
		return size;
	}

	/** A size for people, such as 512B, 12.0KB or 3.4MB. */
	public static String formatSize(long size) {
		// Below 1024 the exact count is shown; 1536 gives 1.5KB and 1048576 gives 1.0MB, with
		// Locale.US keeping a dot as the decimal mark.
		if (size < 1024) {
			return size + "B";
		}
		if (size < 1024 * 1024) {
			return String.format(Locale.US, "%.1fKB", size / 1024.0);
		}
		return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024.0));
	}

	public static void clearMemoryCache() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	public static void clearDiskCache() {
		ImageLoader.getInstance().clearDiskCache();
	}

	/** Deletes the files under the folders whose names contain nameFilter ("" for all). */
	public static void deleteFiles(File[] dirs, String nameFilter) {
		for (File dir : dirs) {
			File[] children = dir.listFiles();
			if (children == null) {
				continue;
			}
			for (File child : children) {
				// Subfolders are always descended into and never removed themselves; only plain
				// files are matched against nameFilter.
				if (child.isDirectory()) {
					deleteFiles(new File[] {child}, nameFilter);
				} else if (child.getName().contains(nameFilter)) {
					child.delete();
				}
			}
		}
	}
}
