/*
 * TopicPostTask parses the post answer into it: Code, Reason, Result.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Article;

public class ReleaseArticleResponse {
	public int Code;
	public String Reason;
	/** The new topic. */
	public Article Result;
}
