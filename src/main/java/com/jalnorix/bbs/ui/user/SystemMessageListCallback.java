/*
 * Fills the system-message page from its list response. A null or empty response disables
 * pull-to-refresh, so load-more is not offered on an empty list. Otherwise the list becomes the
 * activity's systemMessages, unread entries are added to systemUnreadCount, and the pager may
 * switch to the system tab. A new adapter and item listener are then installed.
 */
package com.jalnorix.bbs.ui.user;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalnorix.bbs.db.entity.SystemMessage;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.SystemMessageListResponse;
import com.jalnorix.bbs.ui.adapter.SystemMessageAdapter;

class SystemMessageListCallback implements ResponseCallback<SystemMessageListResponse> {
    final MessageActivity messageActivity;

    SystemMessageListCallback(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    @Override
    public void onResponse(SystemMessageListResponse response) {
        if (response == null || response.List == null || response.List.size() <= 0) {
            messageActivity.systemPullListView.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        }

        messageActivity.systemMessages = response.List;

        for (SystemMessage msg : response.List) {
            if (!"true".equals(msg.HasRead)) {
                // Adds to the existing count rather than resetting it; any entry whose HasRead is
                // not "true" counts, so 3 unread out of 10 adds 3.
                messageActivity.systemUnreadCount++;
            }
        }

        // 私信没有未读而系统消息有未读时,滑动到第二页
        if (messageActivity.privateUnreadCount == 0 && messageActivity.systemUnreadCount > 0) {
            // Reads privateUnreadCount as it stands now, so it reflects the contact list only if
            // that response arrived first; passing false skips the page animation.
            messageActivity.viewPager.setCurrentItem(1, false);
        }

        messageActivity.systemMessageAdapter = new SystemMessageAdapter(messageActivity, messageActivity.systemMessages);
        messageActivity.systemListView.setAdapter(messageActivity.systemMessageAdapter);

        messageActivity.systemListView.setOnItemClickListener(new SystemMessageItemClickListener(this, response));
    }
}
