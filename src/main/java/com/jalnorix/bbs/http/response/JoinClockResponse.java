/*
 * Ok, with the UserStatu that the server sends back as Result.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.UserStatu;

public class JoinClockResponse {
	public boolean Ok;
	public UserStatu Result;
}
