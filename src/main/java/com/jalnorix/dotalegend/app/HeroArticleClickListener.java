/*
 * Opens one article, fixed when the listener is built, in ArticleActivity2 on each click, passing
 * its url and a false isShowLikeFavorite flag and starting it from the hero info activity.
 */
package com.jalnorix.dotalegend.app;

import android.content.Intent;
import android.view.View;

import com.liux.app.ArticleActivity2;
import com.liux.app.json.ArticleInfo;

class HeroArticleClickListener implements View.OnClickListener {
    private final ArticleInfo articleInfo;
    final HeroInfoActivity activity;

    HeroArticleClickListener(HeroInfoActivity activity, ArticleInfo articleInfo) {
        this.activity = activity;
        this.articleInfo = articleInfo;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the activity's context field, but the activity itself starts
        // it.
        Intent intent = new Intent(activity.context, ArticleActivity2.class);
        intent.putExtra("url", articleInfo.url);
        intent.putExtra("isShowLikeFavorite", false);
        activity.startActivity(intent);
    }
}
