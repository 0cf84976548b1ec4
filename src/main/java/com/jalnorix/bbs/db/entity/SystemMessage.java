/*
 * One system notice: id, read flag, link and body, all held as text.
 */
package com.jalnorix.bbs.db.entity;

public class SystemMessage {
	public String Id;
	/** "true" once read. */
	public String HasRead;
	public String Url;
	public String Body;
}
