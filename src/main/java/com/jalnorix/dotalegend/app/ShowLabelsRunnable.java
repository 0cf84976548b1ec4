/*
 * Writes nine stat fields of the shared heroInfo, lan through cheng, into statValue1 to
 * statValue9. It touches views, so it must run on the UI thread.
 */
package com.jalnorix.dotalegend.app;

class ShowLabelsRunnable implements Runnable {
	final HeroInfoActivity activity;

	ShowLabelsRunnable(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void run() {
		// Appending "" turns each field into a String whatever its type, so setTextOrEmpty always
		// gets text.
		activity.setTextOrEmpty(activity.statValue1, HeroInfoActivity.heroInfo.lan
				+ "");
		activity.setTextOrEmpty(activity.statValue2, HeroInfoActivity.heroInfo.lanone
				+ "");
		activity.setTextOrEmpty(activity.statValue3, HeroInfoActivity.heroInfo.lantwo
				+ "");
		activity.setTextOrEmpty(activity.statValue4, HeroInfoActivity.heroInfo.zi + "");
		activity.setTextOrEmpty(activity.statValue5, HeroInfoActivity.heroInfo.zione
				+ "");
		activity.setTextOrEmpty(activity.statValue6, HeroInfoActivity.heroInfo.zitwo
				+ "");
		activity.setTextOrEmpty(activity.statValue7, HeroInfoActivity.heroInfo.zithree
				+ "");
		activity.setTextOrEmpty(activity.statValue8, HeroInfoActivity.heroInfo.zifour
				+ "");
		activity.setTextOrEmpty(activity.statValue9, HeroInfoActivity.heroInfo.cheng
				+ "");
	}
}
