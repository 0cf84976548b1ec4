/*
 * Serializable, so it can go in an Intent or Bundle; UnreadCount is text.
 */
package com.jalnorix.bbs.db.entity;

import java.io.Serializable;

/** Someone the user has exchanged private messages with. */
public class Contact implements Serializable {
	public String UserID;
	public String Nickname;
	public String UnreadCount;
}
