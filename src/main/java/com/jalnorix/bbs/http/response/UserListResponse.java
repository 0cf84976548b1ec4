/*
 * Contacts come under Data, as in MessageInfoListResponse, not List.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Contact;
import java.util.List;

public class UserListResponse {
	public List<Contact> Data;
}
