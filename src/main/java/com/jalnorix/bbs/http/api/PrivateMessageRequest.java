/*
 * Groups the private-message and system-message calls. Lists are fetched with fetchAndCache, which
 * returns the cached copy at once and refreshes it in the background. Sending and marking as read
 * run their own tasks, and per-forum system messages use fetchAsync with no cache.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.db.entity.MessageInfo;
import com.jalnorix.bbs.http.response.GeneralResponse;
import com.jalnorix.bbs.http.response.MessageInfoListResponse;
import com.jalnorix.bbs.http.response.SystemMessageListResponse;
import com.jalnorix.bbs.http.response.UserListResponse;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.base.Task;

/**
 * 私信及系统消息请求
 */
public class PrivateMessageRequest extends BaseRequest {

    /**
     * privateMsgUrl and privateMsgSendUrl hold the same path. The list fetch goes through
     * buildUrl, which adds dk and ak, while sending posts JSON to the bare URL.
     */
    public final String privateMsgUrl = AppConfig.privateMsgUrl + "/pmsgapi/privatemsg";

    public final String systemMsgUrl = AppConfig.systemMsgUrl + "/SystemMessage?pl=%d";
    public final String systemMsgByForumUrl = AppConfig.systemMsgUrl + "/SystemMessage?fid=%d&pl=%d";
    /**
     * The four %d slots take contact id, client message id, count and get type, in that order.
     */
    public final String privateMsgFetchUrl = AppConfig.privateMsgUrl + "/pmsgapi/privatemsg?touserid=%d&clientMsgID=%d&msgCount=%d&getType=%d";
    public final String privateMsgSendUrl = AppConfig.privateMsgUrl + "/pmsgapi/privatemsg";
    /**
     * The id fills the %d slot, and "a=yd" is kept as the first query value.
     */
    public final String systemMsgReadUrl = AppConfig.systemMsgUrl + "/SystemMessage/%d?a=yd";

    public PrivateMessageRequest(Context context) {
        super(context);
    }

    public MessageInfoListResponse fetchPrivateMessages(
            String contactID, int clientMsgID, int msgCount, int getType,
            ResponseCallback<MessageInfoListResponse> callback) {
        // For example, contact "42", client message id 0, count 20 and get type 1 give
        // "...privatemsg?touserid=42&clientMsgID=0&msgCount=20&getType=1&dk=…&ak=…".
        String url = buildUrl(privateMsgFetchUrl, contactID, clientMsgID, msgCount, getType);
        // Each contact has its own cache entry, for example "pMsg_42".
        String cacheKey = "pMsg_" + contactID;
        return super.fetchAndCache(url, cacheKey, MessageInfoListResponse.class, callback);
    }

    public SystemMessageListResponse fetchSystemMessages(int index, ResponseCallback<SystemMessageListResponse> callback) {
        // index fills the pl= value. Every index writes the single key "sys_msg_list", so the
        // cache holds only the latest answer.
        String url = super.buildUrl(systemMsgUrl, index);
        String cacheKey = "sys_msg_list";
        return super.fetchAndCache(url, cacheKey, SystemMessageListResponse.class, callback);
    }

    public UserListResponse fetchPrivateMessageList(ResponseCallback<UserListResponse> callback) {
        String url = super.buildUrl(privateMsgUrl);
        // This has no placeholders; buildUrl appends only "?dk=…&ak=…".
        String cacheKey = "private_msg_list";
        return super.fetchAndCache(url, cacheKey, UserListResponse.class, callback);
    }

    public void sendMessage(MessageInfo messageInfo, ResponseCallback<GeneralResponse> callback) {
        // SendMessageTask builds the JSON body from messageInfo.
        Task<GeneralResponse> task = new SendMessageTask(this, messageInfo);
        super.runInBackground(task, callback);
    }

    public void fetchSystemMessagesByForum(String forumId, int page, ResponseCallback<SystemMessageListResponse> callback) {
        // forumId and page fill the fid= and pl= slots in that order, and the answer is not
        // cached.
        String url = super.buildUrl(systemMsgByForumUrl, forumId, page);
        super.fetchAsync(url, SystemMessageListResponse.class, callback);
    }

    /**
     * 通知服务器，系统消息已阅
     *
     * @param id
     */
    public void markSystemMessageRead(String id, ResponseCallback<String> callback) {
        // The callback gets the raw response text, or null when the request fails.
        Task<String> task = new SystemMessageReadTask(this, id);
        super.runInBackground(task, callback);
    }
}
