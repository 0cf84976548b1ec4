/*
 * Must stay Serializable, since UserStatu, itself Serializable, holds a list of them.
 */
package com.jalnorix.bbs.db.entity;

import java.io.Serializable;

/** A kind of topic in a forum; its id filters the topic list. */
public class PostType implements Serializable {
	public int Id;
	public String Name;
}
