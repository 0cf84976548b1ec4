/*
 * Builds a centered dialog whose content is a list of codes. The caller constructs it, passes the
 * codes with setCodes, which puts a TaohaoCodeAdapter on the list, and then shows it.
 */
package com.jalnorix.bbs.ui.libao;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.widget.MyListView;

public class CodesDialog extends Dialog{
    private LayoutInflater inflater;
    private MyListView codesList;
    private Context context;
    private WindowManager.LayoutParams windowParams;
	public CodesDialog(Context context) {
		super(context, R.style.Dialog);
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_taohaocodes, null);
        codesList = (MyListView) layout.findViewById(R.id.taohaoCodes_listview);
        // The list shows a fixed set of codes, so pull-to-refresh and load-more are both switched
        // off.
        codesList.setRefreshEnabled(false);
        codesList.setLoadMoreEnabled(false);
        setContentView(layout);
        windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.CENTER;// 显示在中间了
        // A dim amount of zero leaves the window behind the dialog undimmed, and alpha 1.0 draws
        // the dialog fully opaque.
        windowParams.dimAmount = 0.0f;
        windowParams.alpha = 1.0f;
        getWindow().setAttributes(windowParams);
	}
	
	/**
	 * Each call replaces the list's adapter, so the most recent codes array is the one shown.
	 */
	public void setCodes(String[] codes){
		TaohaoCodeAdapter adapter = new TaohaoCodeAdapter(context, codes);
		codesList.setAdapter(adapter);
	}

}
