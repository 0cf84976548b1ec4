/*
 * Opens ArticleActivity2 for the ArticleInfo held in the clicked view's tag, passing its url and
 * false for isShowLikeFavorite.
 */
package com.jalnorix.dotalegend.app;

import android.content.Intent;
import android.view.View;

import com.liux.app.ArticleActivity2;
import com.liux.app.json.ArticleInfo;

class ArticleClickListener implements View.OnClickListener{
	final HeroInfoActivity activity;

	ArticleClickListener(HeroInfoActivity heroInfoActivity) {
		activity = heroInfoActivity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an ArticleInfo, or this cast throws.
		ArticleInfo articleInfo = (ArticleInfo) v.getTag();
		Intent it = new Intent(activity.context, ArticleActivity2.class);
		it.putExtra("url", articleInfo.url);
		it.putExtra("isShowLikeFavorite", false);
		activity.startActivity(it);
	}
}
