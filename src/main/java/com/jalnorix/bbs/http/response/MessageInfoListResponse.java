/*
 * A page of private messages, held under Data rather than List.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.MessageInfo;
import java.util.List;

public class MessageInfoListResponse {
	public List<MessageInfo> Data;
}
