/*
 * Login, registration and password change parse into it; UserCache keeps it only when ResultCode
 * is 0 and sums its two unread counts.
 */
package com.jalnorix.bbs.http.response;

import java.io.Serializable;

/** A user's profile, and the answer to the account requests. */
public class UserInfoResponse implements Serializable {
	public int ResultCode;
	public String ResultDescripts;
	public String AccessKey;
	public String Nickname;
	public String Avatar;
	/** 1 is male. */
	public int Gender;
	public int Level;
	public int Point;
	public double Gold;
	public boolean HasCheckin;
	public int UnreadPrivateMessageCount;
	public int UnreadSystemMessageCount;
}
