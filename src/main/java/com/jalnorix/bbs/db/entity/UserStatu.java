/*
 * TypesCanPost starts as an empty list, not null, before an answer fills it; JoinClockResponse
 * returns one as its Result.
 */
package com.jalnorix.bbs.db.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What the user may do in a forum. */
public class UserStatu implements Serializable {
	public boolean CanReside;
	public boolean CanCheckin;
	public String ForumLevel;
	public List<PostType> TypesCanPost = new ArrayList<PostType>();
}
