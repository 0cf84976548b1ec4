package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.view.View;

class ArticleClickListener implements View.OnClickListener {

    final ForumInfoFragment fragment;

    ArticleClickListener(ForumInfoFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        // The switcher shows the topic just before rotateIndex, which AutoScrollHandler has already
        // moved past it. Skips a list with nothing shown yet, and an index beyond a shorter list.
        if (fragment. rotateIndex > 0 && fragment. rotateIndex <= fragment.rotateArticles.size()) {
            Intent intent = new Intent(fragment.context, ForumInfoActivity2.class);
            intent.putExtra("id", fragment.rotateArticles.get(fragment. rotateIndex - 1).Id);
            fragment. openArticle(intent);
        }
    }
}
