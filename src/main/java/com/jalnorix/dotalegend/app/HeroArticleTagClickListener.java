/*
 * Opens whichever article is stored as the clicked view's tag, so one instance can serve many
 * views, passing its url and a false isShowLikeFavorite flag to ArticleActivity2.
 */
package com.jalnorix.dotalegend.app;

import android.content.Intent;
import android.view.View;

import com.liux.app.ArticleActivity2;
import com.liux.app.json.ArticleInfo;

class HeroArticleTagClickListener implements View.OnClickListener {
    final HeroInfoActivity activity;

    HeroArticleTagClickListener(HeroInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tag that is not an ArticleInfo throws ClassCastException here, and a null tag fails at
        // ci.url.
        ArticleInfo ci = (ArticleInfo) v.getTag();

        Intent intent = new Intent(activity.context, ArticleActivity2.class);
        intent.putExtra("url", ci.url);
        intent.putExtra("isShowLikeFavorite", false);
        activity.startActivity(intent);
    }
}
