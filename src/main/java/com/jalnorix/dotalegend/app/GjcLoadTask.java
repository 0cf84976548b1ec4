/*
 * Splits the shared heroInfo.gjc string into activity.linkNames off the UI thread, then calls
 * bindLinks on the UI thread once that list is ready.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;

class GjcLoadTask extends AsyncTask<Void, Void, Void> {
	final HeroInfoActivity activity;

	GjcLoadTask(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.linkNames = activity
				.splitByEnumerationComma(HeroInfoActivity.heroInfo.gjc);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.bindLinks();
		super.onPostExecute(result);
	}
}
