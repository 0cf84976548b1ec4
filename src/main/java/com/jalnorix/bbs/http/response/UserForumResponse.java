/*
 * ApiClient.fetchUserForums parses a user's Forums list into it.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Forum;
import java.util.List;

public class UserForumResponse {
	public List<Forum> List;
}
