/*
 * Serializable, holding one Replay, itself Serializable, under Result.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Replay;
import java.io.Serializable;

public class CommentResponse implements Serializable {
	public Replay Result;
}
