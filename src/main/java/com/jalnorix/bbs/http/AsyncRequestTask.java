/*
 * Runs one POST for a BaseHttpTask on an AsyncTask, reading the request, body sources and response
 * class from the owner and writing the parsed response back to it. onStart runs on the UI thread.
 * sendRequest builds the URL, posts, decodes, parses and calls onResponse in the background.
 * deliverResult reports to the RequestCallback on the UI thread.
 */
package com.jalnorix.bbs.http;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.jalnorix.lib.util.HttpPostHelper;
import com.jalnorix.lib.util.JsonUtils;
import com.jalnorix.lib.util.ToastUtils;

import java.net.SocketTimeoutException;

import org.apache.http.conn.HttpHostConnectException;

class AsyncRequestTask extends AsyncTask {

	private int requestCode;
	private RequestCallback callback;
	
	@SuppressWarnings("rawtypes")
	final BaseHttpTask owner;

	@SuppressWarnings("rawtypes")
	AsyncRequestTask(BaseHttpTask owner, int requestCode, RequestCallback callback) {
		this.owner = owner;
		this.requestCode = requestCode;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// execute passes a String array so this cast holds; its contents are ignored.
		return sendRequest( (String[]) params );
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		callback.onStart();
		
	}

	@Override
	protected void onPostExecute(Object result) {
		// sendRequest returns null on success; for a cancelled task AsyncTask calls onCancelled
		// instead of this, so the callback hears nothing more.
		deliverResult( (Exception) result );
	}
	
	protected Exception sendRequest(String... params) {
		Exception exception = null;
		try {
			this.owner.cancelled = false;
			long t1 = System.currentTimeMillis( );
			this.owner.onPrepare( requestCode , this.owner.request ); //任务执行前调用
			String url = this.owner.request.buildUrl();
			ToastUtils.debug( "网络访问" , this.owner.request.getClass().getSimpleName() +" 请求路径：" + url);
			long t2 = System.currentTimeMillis( );
			ToastUtils.debug( "网络访问" , this.owner.request.getClass().getSimpleName() +" 请求耗时：--" + ( t2 - t1 ) + "ms--");
			
			byte[] _content = null;
			// Only one body source is sent: files win over inputStreams, which win over content.
			// None of them is cleared here, so a set source carries over to the next execute.
			if (this.owner.files != null) {
				_content = HttpPostHelper.post(url, this.owner.files);
			} else if (this.owner.inputStreams != null) {
				_content = HttpPostHelper.post(url, this.owner.inputStreams);
			} else {
				_content = HttpPostHelper.post(url, this.owner.content);
			} 
			
			// The body is always decoded as UTF-8 before Gson parsing, whatever charset the server
			// declares.
			String data = new String(_content, "UTF-8");
			long t3 = System.currentTimeMillis( );
			ToastUtils.debug("网络访问" , this.owner.request.getClass().getSimpleName() + " 网络耗时：--" + ( t3 - t2 ) + "ms--");
			ToastUtils.debug("网络访问" , this.owner.request.getClass().getSimpleName() + " 响应内容：" + data);
			// A request cancelled by a newer execute still finishes its network call but skips
			// parsing and onResponse.
			if (!isCancelled() ) {
				this.owner.response = (BaseResponse) JsonUtils.getConverter().fromJson(data, this.owner.responseClass);
				long t4 = System.currentTimeMillis();
				ToastUtils.debug("网络访问" , this.owner.request.getClass().getSimpleName() +" 解析耗时：--" + ( t4 - t3 ) + "ms--");
				this.owner.onResponse(requestCode, this.owner.request, this.owner.response);
				long t5 = System.currentTimeMillis();
				ToastUtils.debug("网络访问" , this.owner.request.getClass().getSimpleName() +" 响应耗时：--" + ( t5 - t4 ) + "ms--");
				ToastUtils.debug("网络访问" , this.owner.request.getClass().getSimpleName() +" 总耗时：--" + ( t5 - t1 ) + "ms--");
			}
			
		} catch (Exception ex) {
			exception = ex;
			ToastUtils.debug("网络访问" , "请求发送异常 -- " + ex.getMessage());
			if ( ex != null ) {
				String Tag = "网络访问";
				if ( this.owner.request != null ) {
					Tag = this.owner.request.getClass().getSimpleName();
					Log.e( "网络访问", Tag + " 发生错误：" + ex.getMessage() );
				}
				this.owner.response = null;
				ex.printStackTrace();
			}
		} finally {
			// A newer execute has already put its own task and request in place: leave them.
			if (this.owner.task == this) {
				this.owner.task = null;
				this.owner.request = null;
			}
		}
		return exception;
	}
	
	protected void deliverResult( Exception exception )  {
		// Callbacks run only while the owner's cancelled flag is false; sendRequest sets it false
		// when it starts.
		if (!this.owner.cancelled ) {
			if ( exception == null ) {
				callback.onSuccess( this.owner.response );
			} else {
				// Timeouts and refused connections get a toast as well as onFailure; other
				// exceptions reach onFailure only.
				if ( exception instanceof SocketTimeoutException )
					Toast.makeText(this.owner.context, "网络连接超时", Toast.LENGTH_LONG).show( );
				else if ( exception instanceof HttpHostConnectException )
					Toast.makeText(this.owner.context, "网络无法连接", Toast.LENGTH_LONG).show( );
				callback.onFailure( exception, exception.getLocalizedMessage() );
			}
			callback.onFinish();
		}
	}
}
