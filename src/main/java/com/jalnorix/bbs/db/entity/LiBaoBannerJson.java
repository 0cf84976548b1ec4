/*
 * Wraps the list of LibaoBannerInfo pictures that a banner answer gives.
 */
package com.jalnorix.bbs.db.entity;

import java.util.List;

public class LiBaoBannerJson {
	public List<LibaoBannerInfo> List;
}
