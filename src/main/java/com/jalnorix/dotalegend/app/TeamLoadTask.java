/*
 * Splits heroInfo.hero_team into activity.tagNames off the UI thread with splitToItems, then calls
 * populateTags on the UI thread to build them.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;

class TeamLoadTask extends AsyncTask<Void, Void, Void> {
	final HeroInfoActivity activity;

	TeamLoadTask(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.tagNames = activity
				.splitToItems(HeroInfoActivity.heroInfo.hero_team);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.populateTags();
		super.onPostExecute(result);
	}
}
