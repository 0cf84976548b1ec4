/*
 * The HTML with its base URL, plus title, share text and share picture.
 */
package com.jalnorix.bbs.db.entity;

/** A web article as its JSON page gives it. */
public class HtmlPage {
	public String html;
	public String baseUrl;
	public String title;
	public String sharetext;
	public String shareimg;
}
