/*
 * Blocking HTTP on HttpURLConnection, so calls belong off the main thread. Every public call ends
 * in send, which writes a body only when one is given and treats any non-2xx code as failure. It
 * reads the whole response into memory and disconnects once a connection was opened.
 * HttpPostHelper calls send directly, hence its package access, and I/O errors are logged and
 * turned into null.
 */
package com.jalnorix.lib.util;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HTTP on java.net: each call returns the response body, or null when the request failed.
 */
public class HttpClient {
	/**
	 * In milliseconds, applied separately to connecting and to each read.
	 */
	private static final int TIMEOUT = 15000;
	private String url;

	public HttpClient() {
	}

	public HttpClient(String url) {
		this.url = url;
	}

	/** GET of the url given to the constructor. */
	public byte[] fetch() {
		return get(url);
	}

	public byte[] get(String url) {
		return send(url, "GET", null, null);
	}

	/** POST with an empty body. */
	public byte[] post(String url) {
		// The empty array still sets doOutput, so a POST goes out with no body and no
		// Content-Type.
		return send(url, "POST", null, new byte[0]);
	}

	/** POST of the params as a form. */
	public byte[] postForm(String url, Map params) {
		StringBuilder form = new StringBuilder();
		try {
			for (Object key : params.keySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				// Keys and values are URL-encoded in the map's order: {q="a b", page=2} becomes
				// q=a+b&page=2. A null value is sent as the text null.
				form.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
			}
			return send(url, "POST", "application/x-www-form-urlencoded; charset=UTF-8",
					form.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			return null;
		}
	}

	public byte[] postJson(String url, JSONObject json) {
		try {
			return send(url, "POST", "application/json; charset=UTF-8", json.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			return null;
		}
	}

	/** GET when there are no params, otherwise a form POST. */
	public byte[] request(String url, Map params) {
		return params == null ? get(url) : postForm(url, params);
	}

	/** POST of one file as multipart/form-data, in the part "file". */
	public byte[] upload(String url, File file) {
		try {
			return HttpPostHelper.post(url, new File[] { file });
		} catch (IOException e) {
			return null;
		}
	}

	byte[] send(String url, String method, String contentType, byte[] body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) toUrl(url).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod(method);
			if (body != null) {
				connection.setDoOutput(true);
				if (contentType != null) {
					connection.setRequestProperty("Content-Type", contentType);
				}
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			// Integer division keeps only the status class: 204 gives 2 and passes, while 404
			// gives 4 and returns null.
			if (connection.getResponseCode() / 100 != 2) {
				ToastUtils.log("HttpClient", method + " " + url + ": " + connection.getResponseCode());
				return null;
			}
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			InputStream in = connection.getInputStream();
			copy(in, data);
			in.close();
			return data.toByteArray();
		} catch (IOException e) {
			ToastUtils.log("HttpClient", method + " " + url + ": " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * The url with its non-ASCII characters percent-encoded (as UTF-8), as Android's
	 * HttpURLConnection sends them; the JDK's would send them raw, which servers refuse.
	 */
	private static URL toUrl(String url) throws IOException {
		try {
			return new URL(new URI(url).toASCIIString());
		} catch (URISyntaxException e) {
			// A url that URI rejects, such as one with a space, is used as given.
			return new URL(url);
		}
	}

	/** Copies all of in to out; closes neither. */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		// read returns -1 at the end of the stream, which ends the loop.
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
	}
}
