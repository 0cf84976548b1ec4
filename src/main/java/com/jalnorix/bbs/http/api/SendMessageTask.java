/*
 * Sends one private message as JSON to the private-message send URL and returns the parsed
 * GeneralResponse, or null on a missing body or any exception.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.db.entity.MessageInfo;
import com.jalnorix.bbs.http.response.GeneralResponse;
import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.JsonCache;
import com.jalnorix.lib.util.ToastUtils;
import com.jalnorix.bbs.http.base.Task;

/**
 * Task to send message
 *
 */
class SendMessageTask implements Task {

    private final MessageInfo messageInfo;
    final PrivateMessageRequest owner;

    SendMessageTask(PrivateMessageRequest owner, MessageInfo messageInfo) {
        this.owner = owner;
        this.messageInfo = messageInfo;
    }

    @Override
    public Object execute() {
        return doSend();
    }

    public GeneralResponse doSend() {
        GeneralResponse generalResponse = null;
        // The URL is used as is; the device and access keys travel inside MessageJson instead.
        String url = owner.privateMsgSendUrl;
        ToastUtils.log("网络访问", "请求URL：" + url);
        try {
            // Building the JSON can throw JSONException, which the catch below turns into a null
            // result.
            MessageJson messageJson = new MessageJson(this, messageInfo);
            byte[] content = new HttpClient().postJson(url, messageJson);
            if (content == null)
                generalResponse = null;
            else {
                ToastUtils.log("网络访问", "请求结果：" + new String(content));
                generalResponse = JsonCache.parse(content, GeneralResponse.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from building, posting or parsing yields null, which the callback
            // receives like a failed request.
            generalResponse = null;
        }
        return generalResponse;
    }
}
