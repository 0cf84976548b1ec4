/*
 * Feeds a list of heroes to an adapter view, inflating grid_item_heroinfo rows and keeping a
 * HeroInfoViewHolder in each row's tag for reuse. The holder reads this adapter's heroes list
 * directly on bind, and the list given to the constructor is shared by reference.
 */
package com.jalnorix.dotalegend.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalnorix.dotalegend.app.R;
import com.jalnorix.dotalegend.app.db.HeroInfo;

import java.util.ArrayList;
import java.util.List;

public class HeroInfoAdapter extends BaseAdapter {
	private Context context = null;
	/**
	 * Package-private so HeroInfoViewHolder can read it; the constructor replaces the initial
	 * empty list.
	 */
	List<HeroInfo> heroes=new ArrayList<HeroInfo>();
	private LayoutInflater inflater;
	
	public HeroInfoAdapter(Context context,List<HeroInfo> heroes) {
		this.context = context;
		this.heroes=heroes;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return heroes.size() <= 0 ? 0 : heroes.size();
	}

	@Override
	public Object getItem(int position) {
		// An empty list gives null; otherwise a position outside the list throws from List.get.
		return heroes.size() <= 0 ? null : heroes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return heroes.size() <= 0 ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HeroInfoViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item_heroinfo, null);
			holder = new HeroInfoViewHolder(this, context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HeroInfoViewHolder) convertView.getTag();
		}
		// Bind runs for new and recycled rows alike, so a reused row is refilled for its new
		// position.
		holder.bind(position);
		return convertView;
	}

}
