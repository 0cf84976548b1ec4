/*
 * Does nothing in the background and only calls bindStarStats from onPostExecute, which defers
 * that call to a later pass on the UI thread.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;

class ShowListTask extends AsyncTask<Void, Void, Void> {
	final HeroInfoActivity activity;

	ShowListTask(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.bindStarStats();
		super.onPostExecute(result);
	}
}
