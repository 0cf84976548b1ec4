/*
 * Gson fills these fields from the JSON keys of the same names.
 */
package com.liux.app.json;

/** One article of a channel's list: its title, the address of its page and of its picture. */
public class ArticleInfo {
	public String title;
	public String url;
	public String img;
}
