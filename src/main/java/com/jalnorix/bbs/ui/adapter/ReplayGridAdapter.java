/*
 * Positions below resIds.size() are emoji resource ids; the last position is the delete cell, for
 * which getItem returns null and getView shows icon_delete.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnorix.bbs.R;

import java.util.List;

/** One page of the emoji panel: its emoji, then the delete cell. */
public class ReplayGridAdapter extends BaseAdapter {
	private final List<Integer> resIds;
	private final Context context;

	public ReplayGridAdapter(List<Integer> resIds, Context context) {
		this.resIds = resIds;
		this.context = context;
	}

	@Override
	public int getCount() {
		// For example, 20 emoji give 21 cells, position 20 being the delete cell.
		return resIds.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < resIds.size() ? resIds.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recycled cells are ImageViews made here, so the cast holds; each bind sets the picture
		// anew.
		ImageView image = view == null ? new ImageView(context) : (ImageView) view;
		image.setImageResource(position < resIds.size() ? resIds.get(position) : R.drawable.icon_delete);
		return image;
	}
}
