/*
 * Fills the contact list from a user-list response and adds each contact's unread count to the
 * activity's privateUnreadCount, starting from whatever value it already holds. A null or empty
 * response leaves both the list and the count untouched. Each non-empty response installs a fresh
 * item listener bound to that response.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.db.entity.Contact;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserListResponse;

class ContactListCallback implements ResponseCallback<UserListResponse> {
    final MessageActivity messageActivity;

    ContactListCallback(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    @Override
    public void onResponse(UserListResponse response) {
        if (response == null || response.Data == null || response.Data.size() == 0) {
            return;
        }

        for (Contact c : response.Data) {
            // Integer.parseInt throws on a non-numeric UnreadCount, which aborts the rest of this
            // method.
            messageActivity.privateUnreadCount += Integer.parseInt(c.UnreadCount);
        }

        messageActivity.contactAdapter.setData(response.Data);
        messageActivity.contactAdapter.notifyDataSetChanged();

        messageActivity.contactListView.setOnItemClickListener(new ContactItemClickListener(messageActivity, response));
    }
}
