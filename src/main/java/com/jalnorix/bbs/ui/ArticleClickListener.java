package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.view.View;

import com.jalnorix.bbs.db.entity.Article;

class ArticleClickListener implements View.OnClickListener {

    final ForumInfoFragment fragment;

    ArticleClickListener(ForumInfoFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        // Skips an empty rotation list, and also an index already advanced to size, where get
        // would throw.
        if (fragment.rotateArticles.size() != 0 && fragment. rotateIndex != fragment.rotateArticles.size()) {
            Intent intent = new Intent(fragment.context, ForumInfoActivity2.class);
            intent.putExtra("id", ((Article) fragment.rotateArticles.get(fragment. rotateIndex)).Id);
            fragment. openArticle(intent);
        }
    }
}
