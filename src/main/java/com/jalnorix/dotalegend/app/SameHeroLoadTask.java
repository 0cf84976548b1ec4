/*
 * Splits heroInfo.hero_same into activity.counterNames off the UI thread with splitToItems, then
 * calls populateCounters on the UI thread to show them.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;

class SameHeroLoadTask extends AsyncTask<Void, Void, Void> {
	final HeroInfoActivity activity;

	SameHeroLoadTask(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.counterNames = activity
				.splitToItems(HeroInfoActivity.heroInfo.hero_same);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.populateCounters();
		super.onPostExecute(result);
	}
}
