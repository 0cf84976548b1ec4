package com.liux.app.net;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.JsonUtils;
import com.liux.app.json.AdInfo;
import com.liux.app.json.BannerInfo;

import java.nio.charset.Charset;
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
		byte[] data = new HttpClient(url).fetch();
		if (data != null) {
			try {
				BannerPage page = JsonUtils.getConverter().fromJson(new String(data, Charset.forName("UTF-8")),
						BannerPage.class);
				if (page != null && page.list != null) {
					bannerList = page.list;
				}
				adInfo = page == null ? null : page.ad;
			} catch (JsonParseException e) {
				Log.w("BannerLoader", url + ": " + e);
			}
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
