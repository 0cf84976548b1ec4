/*
 * Shows a grid of heroes queried from the database with a fixed first filter and opens
 * HeroInfoActivity for the tapped hero.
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

public class HeroListFragment2 extends Fragment{

    Context context;

    private View rootView;
    private GridView gridView;
    private DbManager dbManager;
    private HeroInfoSecondAdapter heroAdapter;

    /**
     * HeroListItemClickListener reads this by grid position, so it must stay the same list the
     * adapter shows.
     */
    List<HeroInfo> heroList = new ArrayList<HeroInfo>();

    private void initHeroList(){
        rootView = View.inflate(this.context, R.layout.fragment_herolist, null);
        gridView = (GridView)rootView.findViewById(R.id.gvActivityCategoryHero);
        heroList = dbManager.getFilterHeroinfos("智力", "", "");
        heroAdapter = new HeroInfoSecondAdapter(this.context, heroList);
        gridView.setAdapter(heroAdapter);
        gridView.setOnItemClickListener(new HeroListItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context and dbManager must be set before initHeroList, which uses both; rootView is
        // non-null only after that call.
        this.context = getActivity();
        dbManager = new DbManager(this.context);
        initHeroList();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
