/*
 * Builds the URL that AsyncClientTask fetches from two subclass-supplied pieces, a path and a
 * parameter string; the path may be a full http(s) address or relative to AppConfig.BASE_URL.
 */
package com.jalnorix.bbs.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.lib.util.JsonUtils;
import com.jalnorix.lib.util.ToastUtils;

public abstract class AbsoluteApiRequest {
	protected final static String baseUrl = AppConfig.BASE_URL;
	
	private final static Gson converter = JsonUtils.getConverter();
	
	/**
	 * 构建访问路径
	 */
	protected abstract String buildPath();
	
	/**
	 * 构建参数链接
	 */
	protected abstract String buildParams();
	
	public String buildUrl() {
		String path = buildPath( );
		if( TextUtils.isEmpty( path ) )
			throw new RuntimeException( "访问路径不能为空！" );
		try {
			String params = buildParams( );
			ToastUtils.debug("网络访问", this.getClass().getSimpleName() + " 请求参数:" + params);
			// 完整地址直接使用，否则拼接基础地址
			if (path.startsWith("http://") || path.startsWith("https://")) {
				return path + params;
			}
			
			// Plain concatenation with no separator added: path "topic/list" and params "?page=2"
			// give BASE_URL + "topic/list?page=2".
			return baseUrl + path + params;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
}
