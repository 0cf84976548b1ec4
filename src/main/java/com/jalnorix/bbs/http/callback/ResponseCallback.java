/*
 * Implementers must check for null before reading the response.
 */
package com.jalnorix.bbs.http.callback;

/**
 * Receives the result of a request on the thread that sent it; null when the request failed.
 */
public interface ResponseCallback<T> {
	void onResponse(T response);
}
