/*
 * The background step is empty; the task only runs bindSkillList on the UI thread once it
 * completes.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;

class ShowSkillTask extends AsyncTask<Void, Void, Void> {
	final HeroInfoActivity activity;

	ShowSkillTask(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.bindSkillList();
		super.onPostExecute(result);
	}
}
