/*
 * Loads one hero by name into the static HeroInfoActivity.heroInfo, showing a loading dialog
 * before the query and calling bindHeroData on the UI thread afterwards.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;

import com.jalnorix.dotalegend.app.widget.InfoDialog;

class HeroLoadTask extends AsyncTask<Void, Void, Void> {
	final HeroInfoActivity activity;
	private final String heroName;

	HeroLoadTask(HeroInfoActivity heroInfoActivity, String name) {
		activity = heroInfoActivity;
		heroName = name;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Other tasks read this static field, so they should start only after this task finishes.
		HeroInfoActivity.heroInfo = activity.dbManager.getHeroInfo(heroName);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.bindHeroData();
	}
	
	@Override
	protected void onPreExecute() {
		activity.loadingDialog = new InfoDialog(activity.context);
		activity.loadingDialog.setInfo(
				activity.getResources().getString(R.string.app_name), "数据读取中...");
		activity.loadingDialog.show();
	}
}
