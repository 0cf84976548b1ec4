/*
 * Only calls bindSkills, from onPostExecute on the UI thread; doInBackground does nothing, so the
 * task just defers that call.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;

class ShowStatsTask extends AsyncTask<Void, Void, Void> {
	final HeroInfoActivity activity;

	ShowStatsTask(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.bindSkills();
		super.onPostExecute(result);
	}
}
