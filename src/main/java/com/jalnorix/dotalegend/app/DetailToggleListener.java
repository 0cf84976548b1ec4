/*
 * Switches the hero intro between full and truncated text, using introRow's tag as the state: "0"
 * is collapsed and "1" is expanded.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

import com.jalnorix.lib.util.StringUtils;

class DetailToggleListener implements View.OnClickListener {
	final HeroInfoActivity activity;

	DetailToggleListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.introRow.getTag().toString().equals("0")) {
			activity.introRow.setTag("1");
			String txt = "";
			// When zhpj is empty, a fixed placeholder follows the same label, so the expanded text
			// always has two lines.
			if (!StringUtils.isEmpty(HeroInfoActivity.heroInfo.zhpj)) {
				txt = "\t" + HeroInfoActivity.heroInfo.yxjp + "\n" + "\t综合评价："
						+ HeroInfoActivity.heroInfo.zhpj;
			} else {
				txt = "\t" + HeroInfoActivity.heroInfo.yxjp + "\n" + "\t综合评价："
						+ "暂无";
			}
			activity.setTextOrEmpty(activity.introDetailText, txt);
			// skill_anly is hidden while the intro is expanded and shown again on collapse.
			activity.findViewById(R.id.skill_anly).setVisibility(View.GONE);
		} else {
			activity.introRow.setTag("0");
			activity.setTruncatedText(activity.introDetailText, "\t"
					+ HeroInfoActivity.heroInfo.yxjp);
			activity.findViewById(R.id.skill_anly).setVisibility(View.VISIBLE);
		}
	}
}
