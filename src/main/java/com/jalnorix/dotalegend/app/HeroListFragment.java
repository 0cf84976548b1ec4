/*
 * Shows a grid of heroes read from DbManager with a fixed filter and opens a hero's detail page on
 * tap. onCreateView takes the host activity as context and builds the database helper before
 * setupGrid, which needs both.
 */
package com.jalnorix.dotalegend.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jalnorix.dotalegend.app.adapter.HeroInfoSecondAdapter;
import com.jalnorix.dotalegend.app.db.DbManager;
import com.jalnorix.dotalegend.app.db.HeroInfo;

import java.util.ArrayList;
import java.util.List;

public class HeroListFragment extends Fragment{
	Context context;
	private View rootView;
	private GridView gridView;
	private HeroInfoSecondAdapter heroAdapter;
	private DbManager dbManager;
	/**
	 * Read by position in HeroItemClickListener, so it must stay the list handed to heroAdapter.
	 */
	List<HeroInfo> heroes =new ArrayList<HeroInfo>();
	
	private void setupGrid() {
        rootView = View.inflate(context, R.layout.fragment_herolist, null);
        gridView = (GridView) rootView.findViewById(R.id.gvActivityCategoryHero);
        // The first filter argument is fixed and the other two are empty strings, so this grid
        // always shows the same subset.
        heroes = dbManager.getFilterHeroinfos("敏捷", "", "");
        heroAdapter = new HeroInfoSecondAdapter(context, heroes);
        gridView.setAdapter(heroAdapter);       
        gridView.setOnItemClickListener(new HeroItemClickListener(this));
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = this.getActivity();
		dbManager=new DbManager(context);
		setupGrid();
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
