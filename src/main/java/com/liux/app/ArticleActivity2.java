package com.liux.app;

/**
 * The article viewer that the app's lists and pages open (extras "url" and "isShowLikeFavorite"):
 * the forum module's viewer, which shows the page at the extra "url". It has no like or favourite
 * buttons, so "isShowLikeFavorite" changes nothing.
 */
public class ArticleActivity2 extends com.jalnorix.bbs.ui.ArticleActivity {
}
