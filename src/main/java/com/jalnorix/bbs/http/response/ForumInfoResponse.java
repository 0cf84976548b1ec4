/*
 * A forum's page header: counts, sub-forums and post types, plus UserStatus, which screens must
 * check for null before reading it.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.Forum;
import com.jalnorix.bbs.db.entity.PostType;
import com.jalnorix.bbs.db.entity.UserStatu;

import java.util.List;

public class ForumInfoResponse {
	public String Id;
	public String Name;
	public String Icon;
	public int ResidentCount;
	public int PostCount;
	public List<Forum> SubForums;
	public List<PostType> PostTypes;
	/** Null when nobody is logged in. */
	public UserStatu UserStatus;
}
