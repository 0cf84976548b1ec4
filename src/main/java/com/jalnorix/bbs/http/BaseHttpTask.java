/*
 * Base for POST calls: a subclass sets a request and one body source, then calls execute, which
 * starts an AsyncRequestTask that calls back onPrepare and onResponse and reports through a
 * RequestCallback.
 */
package com.jalnorix.bbs.http;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class BaseHttpTask<REQUEST extends ApiRequest, RESPONSE extends BaseResponse> {
	protected Context context;
	Class<RESPONSE> responseClass;
	/** 请求数据内容*/
	public byte[] content = null;
	/** 文件流、文件（二选其一）*/
	public Map<String, InputStream> inputStreams = null;
	public File[] files = null;

	REQUEST request;
	protected RESPONSE response;
	AsyncRequestTask task;
	boolean cancelled = false;

	public BaseHttpTask(Context context) {
		this.context = context;
		// Same lookup as BaseHttpClient: type argument index 1 is RESPONSE, taken from the direct
		// superclass.
		this.responseClass = (Class<RESPONSE>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
	}
	
	/**
	 * 任务执行前调用
	 */
	protected abstract void onPrepare(int requestCode, REQUEST request);

	/**
	 * 任务取回结果
	 * @param request HTTP请求对象
	 * @param response HTTP响应对象
	 */
	protected abstract void onResponse(int requestCode, REQUEST request,
			RESPONSE response);

	protected void setRequest(REQUEST request) {
		this.request = request;
	}
	
	/**
	 * 执行网络访问
	 */
	@SuppressWarnings("rawtypes")
	protected void execute(int requestCode, RequestCallback callback) {
		// A running task is cancelled, with interruption, before the new one starts, and its
		// response is dropped; the old task's finally then leaves the new task and request in
		// place.
		if (this.task != null) {
			this.task.cancel(true);
			this.response = null;
			Log.w("网络访问", this.request.getClass().getSimpleName() +" 前一个任务被取消");
		}
		task = new AsyncRequestTask(this, requestCode, callback);
		task.execute(new String[] { "" });
	}
	
}
