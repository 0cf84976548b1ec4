/*
 * Shows the comment held in the clicked view's tag in the loading dialog, titled with the given
 * TextView's text.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;
import android.widget.TextView;

class SkillCommentClickListener implements View.OnClickListener {
	private final TextView textView;
	final HeroInfoActivity activity;

	SkillCommentClickListener(HeroInfoActivity heroInfoActivity, TextView tv) {
		activity = heroInfoActivity;
		textView = tv;
	}

	@Override
	public void onClick(View v) {
		String skillComment = (String) v.getTag();
		// Read at click time, so the title follows the TextView's current text.
		String title = textView.getText().toString() + "技能评价";
		activity.loadingDialog.setInfo(title, skillComment);
		activity.loadingDialog.show();
	}
}
