/*
 * Opens the private-message thread for a tapped contact and clears that contact's unread badge.
 * The listener is built around one contact-list response, so taps index into that response's Data,
 * with list position 1 mapping to Data index 0. When the contact has unread messages, the count is
 * broadcast as reducedCount before the local count is set to "0" and the adapter redraws.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.response.UserListResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 联系人列表项点击监听
 *
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final MessageActivity messageActivity;
    UserListResponse response;

    public ContactItemClickListener(MessageActivity messageActivity, UserListResponse response) {
        this.messageActivity = messageActivity;
        this.response = response;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        messageActivity.selectedPosition = position;
        Intent intent = new Intent(messageActivity.context, MsgPrivateDetailActivity.class);
        intent.putExtra("toUser", response.Data.get(position - 1));
        // Request code 0, so the result comes back through the message activity's
        // onActivityResult.
        messageActivity.startActivityForResult(intent, 0);
        // The unread count is a string and any value but "0" counts as unread; for example "3"
        // broadcasts reducedCount "3", after which the row shows 0.
        if (!"0".equals(response.Data.get(position - 1).UnreadCount)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("reducedCount", response.Data.get(position - 1).UnreadCount);
            AppHelper.sendBroadcastWithExtras(messageActivity.context, "com.jalnorix.bbs.action.UserMsgRead", map);
            response.Data.get(position - 1).UnreadCount = "0";
            messageActivity.contactAdapter.notifyDataSetChanged();
        }
    }
}
