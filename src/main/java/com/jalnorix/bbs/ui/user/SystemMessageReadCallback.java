/*
 * Applies the server's answer to a mark-read request for one system message. The body is parsed as
 * JSON; when its Ok field reads "true", the entry at position - 1 of the original response is
 * marked read, the adapter redraws, and a broadcast reports one fewer unread message. Any other
 * answer, a null body or malformed JSON leaves the entry unread, and malformed JSON only prints a
 * stack trace.
 */
package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.SystemMessageListResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SystemMessageReadCallback implements ResponseCallback<String> {
    final SystemMessageItemClickListener clickListener;
    private final SystemMessageListResponse response;
    private final int position;

    SystemMessageReadCallback(SystemMessageItemClickListener clickListener, SystemMessageListResponse response, int position) {
        this.clickListener = clickListener;
        this.response = response;
        this.position = position;
    }

    @Override
    public void onResponse(String responseText) {
        try {
            if (responseText != null) {
                JSONObject jo = new JSONObject(responseText);
                // getString throws JSONException when Ok is missing, and the catch below absorbs
                // it.
                if ("true".equals(jo.getString("Ok"))) {
                    response.List.get(position - 1).HasRead = "true";
                    clickListener.parentCallback.messageActivity.systemMessageAdapter.notifyDataSetChanged();
                    Map<String, Object> map = new HashMap<String, Object>();
                    // The value is always 1, because each request covers a single message.
                    map.put("reducedCount", 1);
                    AppHelper.sendBroadcastWithExtras(clickListener.parentCallback.messageActivity.context, "com.jalnorix.bbs.action.UserMsgRead", map);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
