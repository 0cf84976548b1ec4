/*
 * Each run advances the fragment's topic rotation. It wraps rotateIndex to 0 once it reaches the
 * article count, sends message 1 to autoScrollHandler, and posts rotateRunnable again after 2000
 * ms while handler is non-null.
 */
package com.jalnorix.bbs.ui;

class AutoScrollRunnable implements Runnable{

    final ForumInfoFragment fragment;
    AutoScrollRunnable(ForumInfoFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        if (fragment.rotateIndex>= fragment.rotateArticles.size()) {
            fragment.rotateIndex = 0;
        }
        fragment.autoScrollHandler.sendEmptyMessage(1);
        if (fragment.handler!=null) {
            fragment.handler.postDelayed(fragment.rotateRunnable,2000);
        }
    }
}
