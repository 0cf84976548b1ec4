/*
 * Sends POSTs through HttpClient.send. The multipart variant builds the whole body in memory
 * first, so the size of the files bounds memory use.
 */
package com.jalnorix.lib.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/** POSTs of raw bytes, files or streams; each returns the answer's body, or null on failure. */
public final class HttpPostHelper {
	private HttpPostHelper() {
	}

	public static byte[] post(String url, byte[] content) {
		return new HttpClient().send(url, "POST", "application/octet-stream", content);
	}

	public static byte[] post(String url, File[] files) throws IOException {
		// Entries are keyed by file name in array order; two files with the same name leave only
		// the last one in the map.
		Map<String, InputStream> streams = new LinkedHashMap<String, InputStream>();
		for (File file : files) {
			streams.put(file.getName(), new FileInputStream(file));
		}
		return post(url, streams);
	}

	/** Multipart/form-data, one part "file" a stream, with its key as the file name. */
	public static byte[] post(String url, Map<String, InputStream> streams) throws IOException {
		// The boundary is four dashes plus the current time in milliseconds, so it differs between
		// calls.
		String boundary = "----" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (Map.Entry<String, InputStream> part : streams.entrySet()) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
					+ part.getKey() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			HttpClient.copy(part.getValue(), body);
			part.getValue().close();
			body.write("\r\n".getBytes("UTF-8"));
		}
		// Each part is the boundary line, its headers, a blank line, the bytes and a CRLF; the
		// closing line with trailing dashes ends the body.
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		return new HttpClient().send(url, "POST", "multipart/form-data; boundary=" + boundary, body.toByteArray());
	}
}
