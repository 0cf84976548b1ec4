/*
 * Each message shows one headline of ForumInfoFragment's rotation; the handler keeps no state of
 * its own and reads and advances the fragment's rotateArticles, rotateIndex and rotating fields.
 */
package com.jalnorix.bbs.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class AutoScrollHandler extends Handler {
    final ForumInfoFragment fragment;

    AutoScrollHandler(ForumInfoFragment f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        // With nothing to rotate, the rotation callbacks are removed and the header view is taken
        // out of the list.
        if (fragment. rotateArticles.size()==0) {
            fragment. autoScrollHandler.removeCallbacks(fragment. rotateRunnable);
            fragment. listView.getRefreshableView().removeHeaderView(fragment. headView);
        } else {
            // While rotating is set, the title and index stay unchanged. Otherwise the index moves
            // past the shown article, and AutoScrollRunnable wraps it.
            if (!fragment. rotating) {
                // The title shown is the one at the current index, and only then does the index
                // move on: with index 2 the third article shows and the index becomes 3.
                fragment.headSwitcher.setText(fragment.rotateArticles.get(fragment.rotateIndex).Title);
                fragment.rotateIndex++;

            }
            super.handleMessage(msg);
        }
    }
}
