/*
 * Same adapter shape as HeroInfoAdapter but inflating grid_item_heroinfosecond and pairing each
 * row with a HeroInfoSecondViewHolder kept in the row's tag. That holder reads this adapter's
 * heroes list on every bind, and the list passed in is shared by reference.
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

public class HeroInfoSecondAdapter extends BaseAdapter {
	private Context context = null;
	/**
	 * Package-private so HeroInfoSecondViewHolder can read it; the constructor's argument replaces
	 * this empty list.
	 */
	List<HeroInfo> heroes=new ArrayList<HeroInfo>();
	private LayoutInflater inflater;

	public HeroInfoSecondAdapter(Context context,List<HeroInfo> heroes) {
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
		// Null only for an empty list; a bad position on a non-empty list throws from List.get.
		return heroes.size() <= 0 ? null : heroes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return heroes.size() <= 0 ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HeroInfoSecondViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item_heroinfosecond, null);
			holder = new HeroInfoSecondViewHolder(this, context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HeroInfoSecondViewHolder) convertView.getTag();
		}
		// Called for both branches so a recycled row shows the hero at its new position.
		holder.bind(position);
		return convertView;
	}


}
