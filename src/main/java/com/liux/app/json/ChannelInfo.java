/*
 * ArticleList fetches its article array from the url field.
 */
package com.liux.app.json;

/** An article channel: its number and the address of its article list. */
public class ChannelInfo {
	public int id;
	public String url;
}
