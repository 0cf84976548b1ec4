/*
 * Holds one channel's articles, fetched over HTTP and parsed with JsonCache.parse into ArticleInfo
 * objects. loadData fills the list and the other methods read it afterwards; isReady tells a
 * fetched empty list apart from one that was never fetched.
 */
package com.liux.app.data;

import android.content.Context;

import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.JsonCache;
import com.liux.app.json.ArticleInfo;
import com.liux.app.json.ChannelInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A channel's articles, fetched from channel.url: a JSON array of {"title", "url", "img"}.
 */
public class ArticleList {
	private final ChannelInfo channel;
	private final List<ArticleInfo> articles = new ArrayList<ArticleInfo>();
	private boolean ready;

	public ArticleList(Context context, ChannelInfo channel) {
		this.channel = channel;
	}

	/** Fetches the list; blocks, so it runs off the main thread. On a failure the list stays empty and not ready. */
	public void loadData() {
		ArticleInfo[] list = JsonCache.parse(new HttpClient(channel.url).fetch(), ArticleInfo[].class);
		if (list != null) {
			// Each success appends to what is already held; a reply of [] makes the list ready but
			// leaves it without items.
			articles.addAll(Arrays.asList(list));
			ready = true;
		}
	}

	/** True once the list has been fetched. */
	public boolean isReady() {
		return ready;
	}

	public boolean hasItems() {
		return !articles.isEmpty();
	}

	public int size() {
		return articles.size();
	}

	public ArticleInfo get(int index) {
		return articles.get(index);
	}
}
