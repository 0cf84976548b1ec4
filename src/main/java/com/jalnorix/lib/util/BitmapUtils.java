/*
 * Compresses a Bitmap straight into a file, replacing any file already at the path.
 */
package com.jalnorix.lib.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/** Pictures written to files. */
public final class BitmapUtils {
	private BitmapUtils() {
	}

	/** Writes the picture to path, as PNG when the name ends in .png, otherwise as JPEG. */
	public static void saveBitmap(String path, Bitmap bitmap, int quality) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		try {
			// The suffix test ignores case, so a.PNG is written as PNG; PNG ignores quality, which
			// only JPEG uses.
			bitmap.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, quality, out);
		} finally {
			out.close();
		}
	}
}
