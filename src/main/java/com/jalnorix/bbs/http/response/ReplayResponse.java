/*
 * Wraps one Replay under Result, like CommentResponse but not Serializable.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Replay;

public class ReplayResponse {
	public Replay Result;
}
