/*
 * A single-method interface, so an anonymous class or lambda can serve.
 */
package com.jalnorix.bbs.http.callback;

/**
 * Receives a keyword that the user picked.
 */
public interface StringCallback {
	void onKeyword(String keyword);
}
