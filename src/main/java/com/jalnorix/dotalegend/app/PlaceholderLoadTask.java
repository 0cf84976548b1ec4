/*
 * Does no background work; it only defers bindAttributes to onPostExecute, so the call runs later
 * on the UI thread rather than inside the caller.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;

class PlaceholderLoadTask extends AsyncTask<Void, Void, Void> {
	final HeroInfoActivity activity;

	PlaceholderLoadTask(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.bindAttributes();
		super.onPostExecute(result);
	}
}
