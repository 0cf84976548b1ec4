/*
 * Lets the user pick a hero for one side of the comparison from a grid, narrowed by three groups
 * of check boxes, each box with its own listener holding this dialog. The grid starts with a copy
 * of HomeActivity.allHeroes. applyFilter swaps in a list queried from DbManager, with a fresh
 * adapter. Grid taps go to HeroItemClickListener2 and both buttons to one HeroPickDialogListener.
 */
package com.jalnorix.dotalegend.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnorix.dotalegend.app.adapter.HeroInfoAdapter;
import com.jalnorix.dotalegend.app.db.DbManager;
import com.jalnorix.dotalegend.app.db.HeroInfo;

import java.util.ArrayList;
import java.util.List;

public class HeroFilterDialog extends Dialog {

    HeroInfoContrastActivity activity;
    DbManager dbManager;

    private GridView gridView;

    private View.OnClickListener itemClickListener = new HeroPickDialogListener(this);

    CheckBox filterCheckBox1;
    CheckBox filterCheckBox2;
    CheckBox filterCheckBox3;
    CheckBox filterCheckBox4;
    CheckBox filterCheckBox5;
    CheckBox filterCheckBox6;
    CheckBox filterCheckBox7;
    CheckBox filterCheckBox8;
    CheckBox filterCheckBox9;
    CheckBox filterCheckBox10;
    CheckBox filterCheckBox11;

    /**
     * Start empty; applyFilter does not read them and takes its three filters as arguments
     * instead.
     */
    String primaryFilter = "";
    String secondaryFilter = "";
    String tertiaryFilter = "";

    private TextView okButton;
    private TextView cancelButton;

    private WindowManager.LayoutParams windowParams;

    /**
     * Reset to 0 each time applyFilter replaces the list.
     */
    int selectedIndex = 0;
    /**
     * The left-hero pickers pass 1 and the right-hero pickers pass 2.
     */
    int dialogType;

    List<HeroInfo> heroList = new ArrayList<HeroInfo>();

    private HeroInfoAdapter adapter;

    public HeroFilterDialog(Context context, int type){
        super(context, R.style.dialog_upgrade);

        dialogType = type;

        // The context must be a HeroInfoContrastActivity; any other context makes this cast throw.
        activity = (HeroInfoContrastActivity)context;

        setContentView(R.layout.dialog_hero_pick);
        // A touch outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false);

        // Centers the dialog and keeps it fully opaque; the edited attributes take effect only
        // once passed back through setAttributes.
        windowParams = this.getWindow().getAttributes();
        windowParams.gravity = Gravity.CENTER;

        windowParams.alpha = 1.0f;

        this.getWindow().setAttributes(windowParams);

        dbManager = new DbManager(activity);

        gridView = (GridView)findViewById(R.id.gridview5);

        // Copies element by element into this dialog's own list, so the clear() in applyFilter
        // empties only that copy and never HomeActivity.allHeroes.
        for(int i=0;i<HomeActivity.allHeroes.size();i++){
            heroList.add(HomeActivity.allHeroes.get(i));
        }

        adapter = new HeroInfoAdapter(activity, heroList);
        gridView.setAdapter(adapter);

        // Grid taps go to HeroItemClickListener2; the OK and cancel buttons share
        // itemClickListener.
        gridView.setOnItemClickListener(new HeroItemClickListener2(this));

        filterCheckBox1 = (CheckBox)findViewById(R.id.filter1_cb);
        filterCheckBox2 = (CheckBox)findViewById(R.id.filter2_cb);
        filterCheckBox3 = (CheckBox)findViewById(R.id.filter3_cb);
        bindGroupOneListeners();

        filterCheckBox4 = (CheckBox)findViewById(R.id.filter4_cb);
        filterCheckBox5 = (CheckBox)findViewById(R.id.filter5_cb);
        filterCheckBox6 = (CheckBox)findViewById(R.id.filter6_cb);
        bindGroupTwoListeners();

        filterCheckBox7 = (CheckBox)findViewById(R.id.filter7_cb);
        filterCheckBox8 = (CheckBox)findViewById(R.id.filter8_cb);
        filterCheckBox9 = (CheckBox)findViewById(R.id.filter9_cb);
        filterCheckBox10 = (CheckBox)findViewById(R.id.filter10_cb);
        filterCheckBox11 = (CheckBox)findViewById(R.id.filter11_cb);
        bindGroupThreeListeners();

        okButton = (TextView)findViewById(R.id.dialog_btn_ok);
        cancelButton = (TextView)findViewById(R.id.dialog_btn_cancel);

        okButton.setOnClickListener(itemClickListener);
        cancelButton.setOnClickListener(itemClickListener);

    }

    private void bindGroupOneListeners(){
        filterCheckBox1.setOnClickListener(new StrengthFilterClickListener(this));
        filterCheckBox2.setOnClickListener(new AgilityFilterClickListener(this));
        filterCheckBox3.setOnClickListener(new IntellectFilterClickListener(this));
    }

    /**
     * Replaces the grid's contents with the heroes that match the three filters. The old list is
     * cleared, the selection is reset to 0, the query result becomes heroList, and a new adapter
     * over it is set on the grid. A new adapter is needed because heroList now points to a
     * different list from the one the old adapter holds.
     */
    final void applyFilter(String filter1, String filter2, String filter3){
        heroList.clear();
        selectedIndex = 0;
        heroList = dbManager.getFilterHeroinfos(filter1, filter2, filter3);
        adapter = new HeroInfoAdapter(activity, heroList);
        gridView.setAdapter(adapter);
    }

    private void bindGroupTwoListeners(){
        filterCheckBox4.setOnClickListener(new FrontRowClickListener(this));
        filterCheckBox5.setOnClickListener(new MidRowClickListener(this));
        filterCheckBox6.setOnClickListener(new BackRowClickListener(this));
    }

    private void bindGroupThreeListeners(){
        filterCheckBox7.setOnClickListener(new TankFilterClickListener(this));
        filterCheckBox8.setOnClickListener(new OutputFilterClickListener(this));
        filterCheckBox9.setOnClickListener(new SupportFilterClickListener(this));
        filterCheckBox10.setOnClickListener(new ControlFilterClickListener(this));
        filterCheckBox11.setOnClickListener(new BurstFilterClickListener(this));
    }

}
