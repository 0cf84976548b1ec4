package com.jalnorix.bbs.db.entity;

import com.jalnorix.lib.share.entity.ShareInfoEntity;

/** A gift with its details. */
public class LiBaoInfo {
	public int StatusCode;
	public boolean HasJoined;
	public boolean CanJoineAgain;
	public ShareInfoEntity ShareInfo;
}
