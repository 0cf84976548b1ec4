/*
 * Splits the nine comma-separated equipment strings of the shared heroInfo into lists on the
 * activity, off the UI thread. It then calls bindEquipment on the UI thread to show them.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;

class LoadColorsTask extends AsyncTask<Void, Void, Void> {
	final HeroInfoActivity activity;

	LoadColorsTask(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// AsyncTask runs onPostExecute after this method returns, so bindEquipment sees all nine
		// lists assigned; heroInfo must be loaded before this task starts.
		activity.blueEquips = activity
				.splitByComma(HeroInfoActivity.heroInfo.blue);
		activity.blueOneEquips = activity
				.splitByComma(HeroInfoActivity.heroInfo.blueone);
		activity.blueTwoEquips = activity
				.splitByComma(HeroInfoActivity.heroInfo.bluetwo);
		activity.purpleEquips = activity
				.splitByComma(HeroInfoActivity.heroInfo.purple);
		activity.purpleOneEquips = activity
				.splitByComma(HeroInfoActivity.heroInfo.purpleone);
		activity.purpleTwoEquips = activity
				.splitByComma(HeroInfoActivity.heroInfo.purpletwo);
		activity.purpleThreeEquips = activity
				.splitByComma(HeroInfoActivity.heroInfo.purplethree);
		activity.purpleFourEquips = activity
				.splitByComma(HeroInfoActivity.heroInfo.purplefour);
		activity.orangeEquips = activity
				.splitByComma(HeroInfoActivity.heroInfo.orange);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.bindEquipment();
		super.onPostExecute(result);
	}
}
