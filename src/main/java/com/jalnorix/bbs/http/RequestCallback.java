/*
 * BaseCallback supplies empty bodies, so a caller need not implement all four steps.
 */
package com.jalnorix.bbs.http;

/**
 * The steps of one AsyncTask request, on the main thread: start, then success or failure, then
 * finish.
 */
public interface RequestCallback {
	void onStart();

	/** The parsed answer. */
	void onSuccess(Object response);

	void onFailure(Throwable error, String message);

	void onFinish();
}
