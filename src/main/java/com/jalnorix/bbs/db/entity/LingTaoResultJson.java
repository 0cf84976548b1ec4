/*
 * Holds a result Code with a Reason text, as ReleaseArticleResponse does too.
 */
package com.jalnorix.bbs.db.entity;

public class LingTaoResultJson {
	public int Code;
	public String Reason;
}
