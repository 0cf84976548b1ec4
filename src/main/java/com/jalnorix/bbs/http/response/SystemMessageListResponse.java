/*
 * Wraps the notices of a system message list under List.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.SystemMessage;
import java.util.List;

public class SystemMessageListResponse {
	public List<SystemMessage> List;
}
