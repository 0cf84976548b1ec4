/*
 * Shows the skill analysis text held in the clicked view's tag in the loading dialog, with a title
 * built from the hero name.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

import com.jalnorix.lib.util.StringUtils;

class SkillAnalysisClickListener implements View.OnClickListener {
	final HeroInfoActivity activity;

	SkillAnalysisClickListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void onClick(View v) {
		String analysisText = (String) v.getTag();
		// A null or empty tag shows nothing.
		if (!StringUtils.isEmpty(analysisText)) {
			String title = HeroInfoActivity.heroInfo.name + "技能评析";
			activity.loadingDialog.setInfo(title, analysisText);
			activity.loadingDialog.show();
		}
	}
}
