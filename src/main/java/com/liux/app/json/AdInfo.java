/*
 * Filled by Gson from the "ad" object of the BannerLoader page.
 */
package com.liux.app.json;

/** The start-up ad: the address of its picture. */
public class AdInfo {
	public String image;
}
