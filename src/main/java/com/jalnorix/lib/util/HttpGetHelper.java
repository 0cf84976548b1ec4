/*
 * Turns HttpClient's null failure into an IOException, and decodes the body as UTF-8 whatever
 * charset the server declares.
 */
package com.jalnorix.lib.util;

import java.io.IOException;

/** A GET whose answer is text. */
public final class HttpGetHelper {
	private HttpGetHelper() {
	}

	/** The body as UTF-8 text; a failed request throws. */
	public static String get(String url) throws IOException {
		byte[] body = new HttpClient().get(url);
		if (body == null) {
			throw new IOException("no answer from " + url);
		}
		return new String(body, "UTF-8");
	}
}
