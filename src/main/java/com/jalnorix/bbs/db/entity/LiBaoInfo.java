/*
 * One gift's full record: its Game, reused from LiBaoListInfo, content, Points, counts, status
 * code, the user's own state and the data used for sharing.
 */
package com.jalnorix.bbs.db.entity;

import com.jalnorix.lib.share.entity.ShareInfoEntity;

/** A gift with its details. */
public class LiBaoInfo {
	public String Title;
	public LiBaoListInfo.Game Game;
	public String Content;
	public int Points;
	public boolean NeedBindPhone;
	public int AllCount;
	public int AvailableCount;
	public int StatusCode;
	public boolean HasJoined;
	public boolean CanJoineAgain;
	/** The codes that the user holds of this gift. */
	public String[] Codes;
	public ShareInfoEntity ShareInfo;
}
