/*
 * One row of a topic list: its id, title, and view and reply counts.
 */
package com.jalnorix.bbs.db.entity;

/** A topic as the topic lists give it. */
public class Article {
	public String Id;
	public String Title;
	public int ViewCount;
	public int ReplyCount;
	/** A headline topic: it leaves the list and rotates above it. */
	public boolean IsRotate;
}
