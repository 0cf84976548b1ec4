package com.jalnorix.bbs.ui.user;

import android.view.View;

import com.jalnorix.bbs.R;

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
     * The system tab moves the pager to page 1, the private tab to page 0.
     */
    @Override
    public void onClick(View v) {
        messageActivity.viewPager.setCurrentItem(v.getId() == R.id.message_tab_system ? 1 : 0);
    }
}
