/*
 * A centered dialog that lists heroes in a grid. Callers construct it with a Handler, then call
 * loadHeroesByLocation to fill the grid. A tap on a hero is passed to HeroItemClickListener, which
 * reads the package-visible heroes list and handler fields, sends message 0 to the handler and
 * closes the dialog.
 */
package com.jalnorix.dotalegend.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnorix.dotalegend.app.R;
import com.jalnorix.dotalegend.app.adapter.HeroInfoAdapter;
import com.jalnorix.dotalegend.app.db.DbManager;
import com.jalnorix.dotalegend.app.db.HeroInfo;

import java.util.ArrayList;
import java.util.List;

public class HeroSearchDialog extends Dialog {

    /**
     * This list starts empty. The click listener indexes it by grid position, so it must be the
     * same list the adapter shows.
     */
    List<HeroInfo> heroes = new ArrayList<HeroInfo>();
    /**
     * This handler comes from the caller and receives message 0 once a hero has been picked.
     */
    Handler handler;
    DbManager dbManager;
    private Context context;
    private WindowManager.LayoutParams layoutParams;
    private TextView titleView;
    private GridView gridView;
    private HeroInfoAdapter adapter;

    public HeroSearchDialog(Context context, Handler handler) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.handler = handler;
        setContentView(R.layout.dialog_hero_search);

        // The window is centered and fully opaque.
        layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.alpha = 1;
        getWindow().setAttributes(layoutParams);

        dbManager = new DbManager(context);

        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        gridView = (GridView) findViewById(R.id.gv_dialog_hero);
    }

    /**
     * This method sets the title, passes "gjc" and the location to DbManager.getHeroInfo, and puts
     * the result in a new adapter. Because heroes and the adapter are replaced together, grid
     * positions still match list indexes when the method is called again.
     */
    public void loadHeroesByLocation(String location) {
        titleView.setText("定位'" + location + "'的英雄");
        heroes = dbManager.getHeroInfo("gjc", location);
        adapter = new HeroInfoAdapter(context, heroes);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new HeroItemClickListener(this));
    }

}
