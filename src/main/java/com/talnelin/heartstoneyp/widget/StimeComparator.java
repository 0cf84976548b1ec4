package com.talnelin.heartstoneyp.widget;

import java.util.Comparator;

class StimeComparator implements Comparator<Object> {
	final DanmakuView view;

	StimeComparator(DanmakuView danmakuview) {
		view = danmakuview;
	}

	/**
	 * Sorts ascending by stime.
	 */
	public int compareByStime(DanmakuItem ditem1, DanmakuItem ditem2) {
		if (ditem1.getStime() != ditem2.getStime())
			return Float.compare(ditem1.getStime(), ditem2.getStime());
		return 0;
	}

	public int compare(Object obj, Object obj1) {
		return compareByStime((DanmakuItem) obj, (DanmakuItem) obj1);
	}
}
