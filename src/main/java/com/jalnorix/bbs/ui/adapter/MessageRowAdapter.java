/*
 * getView recycles or inflates adapter_message, lets the subclass's bind fill the text and name
 * the mark, then shows or hides the mark, so subclasses never touch the row layout.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnorix.bbs.R;

import java.util.List;

/** Rows of the message screens: a text, and a mark beside it (a count or a state) where there is one. */
public abstract class MessageRowAdapter<T> extends BaseAdapter {
	protected final Context context;
	private List<T> items;

	MessageRowAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Only swaps the list; the caller must call notifyDataSetChanged for the rows to change.
	 */
	public void setData(List<T> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is asked for while items is null.
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.adapter_message, parent, false);
		}
		TextView text = (TextView) view.findViewById(R.id.tv_message_body);
		TextView mark = (TextView) view.findViewById(R.id.tv_message_state);
		String shown = bind(getItem(position), text);
		mark.setText(shown);
		// A recycled row may still show an old mark, so the visibility is set on every bind, not
		// only when a mark is shown.
		mark.setVisibility(shown == null ? View.GONE : View.VISIBLE);
		return view;
	}

	/** Shows the item in the text view; returns the mark, or null for none. */
	protected abstract String bind(T item, TextView text);
}
