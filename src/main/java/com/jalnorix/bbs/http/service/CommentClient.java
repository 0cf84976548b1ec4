/*
 * For each fetch, one CommentListRequest is set on the client and then executed with request code
 * 0; onPrepare logs it under serviceName before it is sent. Each request copies the device and
 * access keys when it is made and puts them, with the slice bounds, into the query string.
 */
package com.jalnorix.bbs.http.service;

import android.content.Context;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.http.AbsoluteApiRequest;
import com.jalnorix.bbs.http.BaseCallback;
import com.jalnorix.bbs.http.BaseHttpClient;
import com.jalnorix.bbs.http.response.CommentListResponse;
import com.jalnorix.lib.util.ToastUtils;

/**
 * Loads the floors of a topic, a slice at a time: GET {bbsUrl}/Comment/{id}?offset=&count=.
 */
public class CommentClient extends BaseHttpClient<CommentClient.CommentListRequest, CommentListResponse> {
	private String serviceName = "CommentClient";

	public CommentClient(Context context) {
		super(context);
	}

	/** The name that the client's log lines carry. */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/** The first 20 floors. */
	public void loadComments(String threadId, BaseCallback callback) {
		fetchComments(threadId, 0, 20, callback);
	}

	public void fetchComments(String threadId, int offset, int count, BaseCallback callback) {
		// The request is set first, since execute takes only the request code and the callback.
		setRequest(new CommentListRequest(threadId, offset, count));
		execute(0, callback);
	}

	@Override
	protected void onPrepare(int requestCode, CommentListRequest request) {
		ToastUtils.debug(serviceName, "floors of " + request.threadId + " from " + request.offset);
	}

	@Override
	protected void onResponse(int requestCode, CommentListRequest request, CommentListResponse response) {
	}

	static class CommentListRequest extends AbsoluteApiRequest {
		final String threadId;
		final int offset;
		final int count;
		/**
		 * Read when the request is built, so a login or logout after that does not change this
		 * request's keys.
		 */
		private final String deviceKey = AppConfig.deviceKey;
		private final String accessKey = AppConfig.accessKey;

		CommentListRequest(String threadId, int offset, int count) {
			this.threadId = threadId;
			this.offset = offset;
			this.count = count;
		}

		@Override
		protected String buildPath() {
			return AppConfig.bbsUrl + "/Comment/" + threadId;
		}

		@Override
		protected String buildParams() {
			// Example: offset 20 and count 20 give "?offset=20&count=20&dk=…&ak=…", the second
			// slice of twenty floors.
			return "?offset=" + offset + "&count=" + count + "&dk=" + deviceKey + "&ak=" + accessKey;
		}
	}
}
