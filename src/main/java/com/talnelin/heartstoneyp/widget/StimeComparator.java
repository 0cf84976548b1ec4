/*
 * Orders danmaku by ascending stime compared as floats; equal stimes give 0, so Collections.sort,
 * which is stable, keeps their arrival order.
 */
package com.talnelin.heartstoneyp.widget;

import java.util.Comparator;

class StimeComparator implements Comparator<DanmakuItem> {
	final DanmakuView view;

	StimeComparator(DanmakuView danmakuview) {
		view = danmakuview;
	}

	public int compareByStime(DanmakuItem ditem1, DanmakuItem ditem2) {
		if (ditem1.getStime() != ditem2.getStime())
			return Float.compare(ditem1.getStime(), ditem2.getStime());
		return 0;
	}

	public int compare(DanmakuItem ditem1, DanmakuItem ditem2) {
		return compareByStime(ditem1, ditem2);
	}
}
