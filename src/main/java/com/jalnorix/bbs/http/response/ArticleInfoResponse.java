/*
 * The header of a topic page with its MainPost; CreateTime is kept as text, and ShareInfo holds
 * what sharing uses.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.User;
import com.jalnorix.lib.share.entity.ShareInfoEntity;
import java.util.List;

/** A topic with its main post. */
public class ArticleInfoResponse {
	public String Title;
	public boolean CanReply;
	public int ViewCount;
	public int ReplyCount;
	/** ISO time, with a T between date and time. */
	public String CreateTime;
	public Post MainPost;
	public ShareInfoEntity ShareInfo;

	/**
	 * Unlike Replay, a main post carries bad votes as well as good ones.
	 */
	public static class Post {
		public String Id;
		public User Author;
		public String Body;
		public List<String> Images;
		public int VoteGoodCount;
		public int VoteBadCount;
		public boolean UserVoteGood;
		public boolean UserVoteBad;
	}
}
