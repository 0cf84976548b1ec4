/*
 * Binding happens in getView alone: a row is inflated from adapter_post only when no recycled one
 * is passed, then its two text views are filled from the Article at that position.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Article;

import java.util.List;

/** Rows of topics: the title, and how often each was viewed and answered. */
public class PostAdapter extends BaseAdapter {
	private final Context context;
	private List<Article> articles;

	public PostAdapter(Context context, List<Article> articles) {
		this.context = context;
		this.articles = articles;
	}

	/**
	 * Replaces the list without refreshing, so call notifyDataSetChanged afterwards; null is
	 * allowed and shows no rows.
	 */
	public void setData(List<Article> articles) {
		this.articles = articles;
	}

	@Override
	public int getCount() {
		return articles == null ? 0 : articles.size();
	}

	@Override
	public Article getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_post, parent, false);
		}
		// post_counts is formatted with ViewCount first and ReplyCount second.
		Article article = getItem(position);
		((TextView) view.findViewById(R.id.tv_post_title)).setText(article.Title);
		((TextView) view.findViewById(R.id.tv_post_counts)).setText(
				context.getString(R.string.post_counts, article.ViewCount, article.ReplyCount));
		return view;
	}
}
