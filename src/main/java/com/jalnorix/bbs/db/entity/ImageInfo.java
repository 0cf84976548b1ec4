/*
 * One picture as an upload answer lists it: its id and thumbnail address.
 */
package com.jalnorix.bbs.db.entity;

public class ImageInfo {
	/** -200 stands for the cell that adds a picture. */
	public int Id;
	public String ThumbnailUrl;
}
