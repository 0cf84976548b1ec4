/*
 * One gift as a row of a list; its nested Game, with name and icon, is shared with LiBaoInfo.
 */
package com.jalnorix.bbs.db.entity;

/** A gift in a list. */
public class LiBaoListInfo {
	public int Id;
	public String Title;
	public String EndTime;
	public Game Game;
	public int AllCount;
	public int AvailableCount;
	public int StatusCode;
	public boolean HasJoined;
	public String[] Codes;

	public static class Game {
		public String Name;
		public String Icon;
	}
}
