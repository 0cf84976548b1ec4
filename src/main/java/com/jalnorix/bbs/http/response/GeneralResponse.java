/*
 * The answer of ApiClient's profile, verify code, mobile and avatar calls.
 */
package com.jalnorix.bbs.http.response;

public class GeneralResponse {
	public int ResponseCode;
	public int ResultCode;
	public String ResultDescripts;
}
