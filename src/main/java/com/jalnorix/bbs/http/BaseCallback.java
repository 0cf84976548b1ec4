/*
 * Subclasses override the no-argument onResponse and onFailure; onStart and onFinish do nothing
 * unless overridden.
 */
package com.jalnorix.bbs.http;

/**
 * A RequestCallback that overrides only what it needs: a success hands the answer to
 * onResponse, a failure ends in onFailure().
 */
public class BaseCallback implements RequestCallback {
	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object response) {
		onResponse(response);
	}

	public void onResponse(Object response) {
	}

	@Override
	public void onFailure(Throwable error, String message) {
		// The error and message are dropped here; a subclass that needs them overrides this
		// two-argument form instead.
		onFailure();
	}

	public void onFailure() {
	}

	@Override
	public void onFinish() {
	}
}
