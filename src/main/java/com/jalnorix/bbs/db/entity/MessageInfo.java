/*
 * An id, the receiver's user id, a content type number and the body.
 */
package com.jalnorix.bbs.db.entity;

/** A private message. */
public class MessageInfo {
	public int ID;
	public String ToUserID;
	public int ContentType;
	public String Body;
}
