/*
 * The outer class only holds the context and the forum list. The grid is the inner
 * ForumGridAdapter, which reads and replaces that same list, so building one, or calling setList,
 * changes it for the outer object too.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.db.entity.Forum;

import java.util.List;

/** Forums as cells with their names; a tap on one opens that forum's board. */
public class ForumAdapter {
	private final Context context;
	private List<Forum> forums;

	public ForumAdapter(Context context, List<Forum> forums) {
		this.context = context;
		this.forums = forums;
	}

	/** The forums in a grid. */
	public class ForumGridAdapter extends BaseAdapter implements View.OnClickListener {

		public ForumGridAdapter(List<Forum> forums) {
			setList(forums);
		}

		public void setList(List<Forum> list) {
			// Writes the outer field and does not notify, so the caller must refresh the grid.
			forums = list;
		}

		@Override
		public int getCount() {
			return forums == null ? 0 : forums.size();
		}

		@Override
		public Forum getItem(int position) {
			return forums.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// Recycled cells are plain TextViews made here, so the cast holds.
			TextView cell = view == null ? new TextView(context) : (TextView) view;
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(0, AppHelper.dip2px(context, 12), 0, AppHelper.dip2px(context, 12));
			cell.setText(getItem(position).Name);
			// The Forum goes into the tag so onClick knows which one was tapped without a
			// position.
			cell.setTag(getItem(position));
			cell.setOnClickListener(this);
			return cell;
		}

		@Override
		public void onClick(View cell) {
			Forum forum = (Forum) cell.getTag();
			AppHelper.openForum(context, forum.Id, forum.Name, true);
		}
	}
}
