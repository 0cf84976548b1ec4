package com.liux.app.data;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.liux.app.json.ArticleInfo;
import com.liux.app.json.ChannelInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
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
		try {
			// the address holds Chinese text: sent as UTF-8, percent-encoded
			URL url = new URL(new URI(channel.url).toASCIIString());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
				articles.addAll(Arrays.asList(new Gson().fromJson(in, ArticleInfo[].class)));
				ready = true;
			} finally {
				connection.disconnect();
			}
		} catch (IOException | URISyntaxException | JsonParseException e) {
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
