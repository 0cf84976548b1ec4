/*
 * Keeps the last banner list and ad read from url; getBannerList and getAdInfo give what is known
 * without fetching. fetchBannerList parses the reply through JsonCache.parse into the private
 * BannerPage shape, whose field names match the page's keys. getBannerList hands out the held list
 * itself.
 */
package com.liux.app.net;

import android.app.Activity;

import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.JsonCache;
import com.liux.app.json.AdInfo;
import com.liux.app.json.BannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the start-up banner list and ad from url, a JSON page {"list": [banners], "ad": {"image": …}}.
 */
public class BannerLoader {
	final Activity activity;
	final String url;
	List<BannerInfo> bannerList = new ArrayList<BannerInfo>();
	AdInfo adInfo;

	public BannerLoader(Activity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	/** The list known so far. */
	public List<BannerInfo> getBannerList() {
		return bannerList;
	}

	/** Fetches the list and the ad; blocks, so it runs off the main thread. Without an answer, what was known stays. */
	public List<BannerInfo> fetchBannerList() {
		BannerPage page = JsonCache.parse(new HttpClient(url).fetch(), BannerPage.class);
		if (page != null) {
			if (page.list != null) {
				// Only a present list replaces the old one. The ad is taken even when it is
				// missing, so a parsed page without "ad" clears it to null.
				bannerList = page.list;
			}
			adInfo = page.ad;
		}
		return bannerList;
	}

	public AdInfo getAdInfo() {
		return adInfo;
	}

	private static class BannerPage {
		List<BannerInfo> list;
		AdInfo ad;
	}
}
