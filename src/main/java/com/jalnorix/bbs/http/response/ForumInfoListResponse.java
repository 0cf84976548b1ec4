/*
 * ApiClient's user topics and replies and SearchApi's posts parse into it.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Article;

import java.util.List;

public class ForumInfoListResponse {
	public List<Article> List;
}
