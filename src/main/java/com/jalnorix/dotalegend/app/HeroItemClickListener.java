/*
 * Opens HeroInfoActivity for the tapped grid item, passing that hero's name as the str_name extra.
 */
package com.jalnorix.dotalegend.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.dotalegend.app.db.HeroInfo;

class HeroItemClickListener implements AdapterView.OnItemClickListener{
	
	final HeroListFragment fragment;
	
	HeroItemClickListener(HeroListFragment heroListFragment) {
		fragment = heroListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes fragment.heroes, so that list must be the one the grid's adapter shows,
		// or the wrong hero opens.
		HeroInfo heroInfo = fragment.heroes.get(position);
		Intent intent = new Intent(fragment.context, HeroInfoActivity.class);
		intent.putExtra("str_name", heroInfo.name);
		fragment.context.startActivity(intent);
	}

}
