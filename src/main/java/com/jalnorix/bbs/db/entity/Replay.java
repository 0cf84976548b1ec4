/*
 * Serializable because CommentResponse, itself Serializable, holds one; the floor comes as a
 * number and a name, and the update time both as text and as a long.
 */
package com.jalnorix.bbs.db.entity;

import java.io.Serializable;
import java.util.List;

/** A floor of a topic: a comment. */
public class Replay implements Serializable {
	public String Id;
	public User Author;
	public String FloorName;
	public int Floor;
	public String Body;
	public int VoteGoodCount;
	public boolean UserVoteGood;
	public List<String> Images;
	public List<String> Attachments;
	/** ISO time, with a T between date and time. */
	public String LastUpdateTime;
	public long LastUpdateTimeStamp;
}
