/*
 * Opens a new HeroSearchDialog listing heroes for the position named in the given TextView, and
 * hands it the activity's loadingHandler.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;
import android.widget.TextView;

import com.jalnorix.dotalegend.app.widget.HeroSearchDialog;

class TitleClickListener implements View.OnClickListener{

	private final TextView textView;
	final HeroInfoActivity activity;
	
	TitleClickListener(HeroInfoActivity heroInfoActivity, TextView tv) {
		activity = heroInfoActivity;
		textView = tv;
	}

	@Override
	public void onClick(View v) {
		// Read on each click, so the dialog follows the label's current text.
		String position = textView.getText().toString();
		HeroSearchDialog dialog = new HeroSearchDialog(activity.context, activity.loadingHandler);
		dialog.loadHeroesByLocation(position);
		dialog.show();
	}
}
