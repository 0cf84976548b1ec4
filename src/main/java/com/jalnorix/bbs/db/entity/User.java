/*
 * A post author's id, avatar and nickname; Serializable because Replay holds one.
 */
package com.jalnorix.bbs.db.entity;

import java.io.Serializable;

public class User implements Serializable {
	public String Id;
	public String Avatar;
	public String Nickname;
}
