/*
 * Holds three strings, weibotext, weiboimg and visiturl, with no behaviour.
 */
package com.jalnorix.bbs.db.entity;

public class ArticleInfo {
	public String weibotext;
	public String weiboimg;
	public String visiturl;
}
