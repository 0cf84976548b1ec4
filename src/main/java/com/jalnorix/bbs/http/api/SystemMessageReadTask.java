/*
 * Tells the server that one system message has been read, and returns the raw answer text, or null
 * on failure.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.ToastUtils;
import com.jalnorix.bbs.http.base.Task;

/**
 * Task to tell server about system message has bean read
 *
 */
class SystemMessageReadTask implements Task {

    private final String systemMsgId;
    final PrivateMessageRequest owner;

    SystemMessageReadTask(PrivateMessageRequest owner, String systemMsgId) {
        this.owner = owner;
        this.systemMsgId = systemMsgId;
    }

    @Override
    public Object execute() {
        return markReadNow();
    }

    public String markReadNow() {
        String result = null;
        // The id fills the %d slot, for example "15" giving ".../SystemMessage/15?a=yd&dk=…&ak=…".
        // Spaces are stripped from the whole URL afterwards.
        String url = owner.buildUrl(owner.systemMsgReadUrl, systemMsgId).replace(" ", "");
        ToastUtils.log("网络访问", "请求URL：" + owner.hideAccessKey(url));
        try {
            HttpClient http = new HttpClient();
        byte[] content = http.post(url);
        if (content != null) {
            ToastUtils.log("网络访问", "标记系统消息已读请求结果：" + new String(content));
            // The result is decoded as UTF-8, while the log line above uses the platform default
            // charset.
            result = new String(content, "UTF-8");
        }
        } catch (Exception e) {
            // An exception leaves result null, which is what the callback receives.
            e.printStackTrace();
        }
        return result;
    }
}
