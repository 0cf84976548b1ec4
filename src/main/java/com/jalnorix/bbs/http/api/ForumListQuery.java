/*
 * Package-private fields that callers in the package set directly; nothing here checks them.
 */
package com.jalnorix.bbs.http.api;

/** The query of one page of a forum's topic list. */
class ForumListQuery {
	String forumId;
	int type;
	String filter;
	String order;
	int page;
	int pageSize;
}
