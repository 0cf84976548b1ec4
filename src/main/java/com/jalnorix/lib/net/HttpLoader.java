/*
 * Holds one url and fetches it with a new HttpClient GET on every load call, so two calls make two
 * requests.
 */
package com.jalnorix.lib.net;

import android.content.Context;

import com.jalnorix.lib.util.HttpClient;

/** Loads one address's bytes. */
public class HttpLoader {
	private final String url;

	public HttpLoader(Context context, String url) {
		this.url = url;
	}

	public HttpLoader(Context context, String url, Object tag) {
		this(context, url);
	}

	/** The body, or null when it can't be had. Blocks: call it off the main thread. */
	public byte[] load() {
		return new HttpClient(url).fetch();
	}
}
