/*
 * Stores JSON text as files in a json folder under the cache folder, one file per key, and parses
 * bytes into a class with the shared Gson of JsonUtils. writeCache goes through save, which makes
 * the folders. readCache reads the whole file and hands it to parse, so every failure on the read
 * side comes back as null: a missing file, a read error or JSON of another shape.
 */
package com.jalnorix.lib.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Responses kept as JSON text in the app's cache folder, one file a key, and parsed on reading.
 */
public final class JsonCache {
	private JsonCache() {
	}

	/** The JSON parsed into the class; null when it is missing or not that JSON. */
	public static <T> T parse(byte[] json, Class<T> type) {
		if (json == null) {
			return null;
		}
		try {
			// The bytes are decoded as UTF-8, the same charset save writes with; Gson's parse
			// errors are runtime exceptions, caught below and logged.
			return JsonUtils.getConverter().fromJson(new String(json, StandardCharsets.UTF_8), type);
		} catch (RuntimeException e) {
			ToastUtils.log("JsonCache", "not " + type.getSimpleName() + ": " + e);
			return null;
		}
	}

	public static <T> T readCache(Context context, String key, Class<T> type) {
		File file = cacheFile(context, key);
		try {
			// A missing file and a read error both end in null, so a caller can't tell them apart.
			return file.exists() ? parse(Files.readAllBytes(file.toPath()), type) : null;
		} catch (IOException e) {
			return null;
		}
	}

	public static void writeCache(Context context, String key, String json) {
		save(context, cacheFile(context, key).getPath(), json);
	}

	/** Writes the text to the file at path, making its folders. */
	public static void save(Context context, String path, String text) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(text.getBytes(StandardCharsets.UTF_8));
			out.close();
		} catch (IOException e) {
			ToastUtils.log("JsonCache", "cannot write " + path + ": " + e);
		}
	}

	/** The root of the shared storage. */
	public static String getRootPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/** The last part of a url's path, as a file name. */
	public static String getFileName(String url) {
		String path = url.split("[?#]")[0];
		// With the query and fragment cut off, "/img/a.jpg?w=2" gives "a.jpg"; a url with no slash
		// comes back whole, since lastIndexOf gives -1.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	private static File cacheFile(Context context, String key) {
		return new File(new File(context.getCacheDir(), "json"), key);
	}
}
