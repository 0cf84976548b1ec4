/*
 * A forum's id and name, as sub-forum, search and user lists give it.
 */
package com.jalnorix.bbs.db.entity;

public class Forum {
	public String Id;
	public String Name;
}
