/*
 * Copies an asset folder tree into storage: it recurses into each entry that lists children and
 * copies every other entry as a file through HttpClient.copy.
 */
package com.liux.app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.jalnorix.lib.util.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies the app's bundled files (assets) to storage. */
public class AssetUtils {

	/** Copies the asset folder assetDir with all it holds into the folder destDir. */
	public static void copyAssets(Context context, String assetDir, String destDir) {
		AssetManager assets = context.getAssets();
		try {
			String[] names = assets.list(assetDir);
			new File(destDir).mkdirs();
			for (String name : names) {
				String path = assetDir + "/" + name;
				File dest = new File(destDir, name);
				// An entry that lists children counts as a folder; anything else is opened as a
				// file.
				if (assets.list(path).length > 0) {
					copyAssets(context, path, dest.getPath());
				} else {
					copy(assets.open(path), dest);
				}
			}
		} catch (IOException e) {
			// Each level catches its own failure, so an error stops the rest of that folder only,
			// and the parent's loop moves on.
			Log.e("AssetUtils", "can't copy " + assetDir + " to " + destDir, e);
		}
	}

	private static void copy(InputStream in, File dest) throws IOException {
		OutputStream out = new FileOutputStream(dest);
		try {
			HttpClient.copy(in, out);
		} finally {
			// Both streams close even when the copy throws, the output first; an existing file at
			// dest is overwritten.
			out.close();
			in.close();
		}
	}
}
