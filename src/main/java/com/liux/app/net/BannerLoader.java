package com.liux.app.net;

import android.app.Activity;

import com.liux.app.json.AdInfo;
import com.liux.app.json.BannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the start-up banner list and ad from url. So far it holds an empty list and no ad, so the
 * banner keeps its own picture.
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

	/** Fetches the list; runs off the main thread. */
	public List<BannerInfo> fetchBannerList() {
		return bannerList;
	}

	public AdInfo getAdInfo() {
		return adInfo;
	}
}
