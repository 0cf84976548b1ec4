/*
 * UserGagRequest.send parses its answer into this Ok flag and Reason.
 */
package com.jalnorix.bbs.http.response;

public class ResultResponse {
	public boolean Ok;
	public String Reason;
}
