package com.liux.app.data;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.JsonUtils;
import com.liux.app.json.ArticleInfo;
import com.liux.app.json.ChannelInfo;

import java.nio.charset.StandardCharsets;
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
		byte[] data = new HttpClient(channel.url).fetch();
		if (data == null) {
			return;
		}
		try {
			articles.addAll(Arrays.asList(JsonUtils.getConverter().fromJson(new String(data, StandardCharsets.UTF_8),
					ArticleInfo[].class)));
			ready = true;
		} catch (JsonParseException e) {
			Log.w("ArticleList", "can't load " + channel.url, e);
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
