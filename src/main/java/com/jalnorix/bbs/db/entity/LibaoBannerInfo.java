/*
 * Title and Image are plain text; Image holds where the picture is.
 */
package com.jalnorix.bbs.db.entity;

/** A picture of the gift screen's banner, with its title. */
public class LibaoBannerInfo {
	public String Title;
	public String Image;
}
