/*
 * Base for GET calls. A subclass sets a request, and optionally a cache file path or key, then
 * calls execute. execute hands the work to an AsyncClientTask, which calls back onPrepare and
 * onResponse. One task runs per client, and a new execute cancels the running one.
 */
package com.jalnorix.bbs.http;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.ParameterizedType;

@SuppressWarnings("unchecked")
public abstract class BaseHttpClient<REQUEST extends AbsoluteApiRequest, RESPONSE extends BaseResponse> {
	protected Context context;
	protected Class<RESPONSE> responseClass;

	REQUEST request;
	protected RESPONSE response;
	AsyncClientTask task;
	boolean cancelled = false;
	String filePath = null;		//文件缓存路径
	String cacheKey = null;

	public BaseHttpClient(Context context) {
		this.context = context;
		// Reads RESPONSE from the direct superclass's type arguments, so FooClient extends
		// BaseHttpClient<FooRequest, FooResponse> yields FooResponse.class; a subclass that is not
		// a direct, fully typed extension fails this cast.
		this.responseClass = (Class<RESPONSE>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
	}

	protected void setRequest(REQUEST request) {
		this.request = request;
	}
	
	/**
	 * 任务执行前调用
	 */
	protected abstract void onPrepare(int requestCode, REQUEST request);
	/**
	 * 设置文件路径，需要缓存时设置
	 */
	public void setFilePath( String filePath ) {
		this.filePath = filePath;
	}
	/**
	 * 设置缓存key
	 */
	public void setCacheKey( String cacheKey ) {
		this.cacheKey = cacheKey;
	}
	/**
	 * 任务取回结果
	 * @param request HTTP请求对象
	 * @param response HTTP响应对象
	 */
	protected abstract void onResponse(int requestCode, REQUEST request,
			RESPONSE response);

	/**
	 * 执行网络访问
	 */
	@SuppressWarnings("rawtypes")
	protected void execute(int requestCode, RequestCallback callback) {
		if (this.task != null) {
			this.task.cancel(true);
			this.response = null;
			Log.w("网络访问", this.request.getClass().getSimpleName() +" 前一个任务被取消");
		}
		task = new AsyncClientTask(this, requestCode, callback);
		task.execute(new String[] { "" });
	}
	
}
