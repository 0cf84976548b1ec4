/*
 * Shows strength heroes in a grid and opens a hero's details when one is tapped. onCreateView
 * stores the host activity as context and opens a DbManager. initGrid then inflates the layout,
 * loads the heroes filtered by "力量" with the other two filters empty, and binds them through
 * HeroInfoSecondAdapter. It also attaches HeroGridClickListener, which reads heroes and context
 * back from this fragment.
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

/**
 * ===========英雄Grid界面===========
 *
 */
public class HeroGridFragment extends Fragment {

    /** 上下文对象，主要属于主界面的引用 */
    Context context;

    /** 数据库操作实例 */
    private DbManager dbManager;

    /** 英雄GridView */
    private GridView gridView;

    /** 英雄列表 */
    List<HeroInfo> heroes = new ArrayList<HeroInfo>();

    /** 英雄显示的Adapter */
    private HeroInfoSecondAdapter adapter;

    /**
     * Rebuilt by initGrid on every onCreateView call and returned as the fragment's view.
     */
    private View rootView;

    public HeroGridFragment() {
    }

    /**
     * context and dbManager must be set before this runs, which is why onCreateView assigns them
     * first.
     */
    private void initGrid() {
        rootView = View.inflate(context, R.layout.item_grid_hero, null);
        gridView = (GridView) rootView.findViewById(R.id.id_gv);
        // This replaces the empty list set at declaration, so heroes holds no data until
        // onCreateView has run.
        heroes = dbManager.getFilterHeroinfos("力量", "", "");
        adapter = new HeroInfoSecondAdapter(context, heroes);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new HeroGridClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        dbManager = new DbManager(context);
        initGrid();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
