package com.jalnorix.bbs.ui.user;

import android.view.View;

/**
 * 消息页顶部选项卡监听器
 *
 */
class MessageTabClickListener implements View.OnClickListener {
    final MessageActivity messageActivity;

    MessageTabClickListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    /**
     * Any click moves the pager to page 1, whichever view was tapped.
     */
    @Override
    public void onClick(View v) {
        messageActivity.viewPager.setCurrentItem(1);
    }
}
