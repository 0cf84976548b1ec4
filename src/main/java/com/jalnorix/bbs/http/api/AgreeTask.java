/*
 * Sends an agree request for one target and type in the background and returns the parsed answer.
 * The URL is the owner's agreeUrlFormat with agreeTarget and agreeType filled in, in that order.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.response.AgreeResponse;
import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.JsonCache;
import com.jalnorix.lib.util.ToastUtils;
import com.jalnorix.bbs.http.base.Task;

/**
 * 点赞任务
 *
 */
class AgreeTask implements Task {
    private final String agreeTarget;
    private final String agreeType;
    final AgreeApi owner;

    AgreeTask(AgreeApi owner, String agreeTarget, String agreeType) {
        this.owner = owner;
        this.agreeTarget = agreeTarget;
        this.agreeType = agreeType;
    }

    @Override
    public Object execute() {
        String url = owner.buildUrl(owner.agreeUrlFormat, agreeTarget, agreeType);
        HttpClient hc = new HttpClient();
        byte[] bytes = hc.post(url);
        AgreeResponse response = null;
        // Parsing and logging happen only when the post returned a body. A failed post leaves
        // response null, and that null is passed on to the callback.
        if (bytes != null) {
            response = JsonCache.parse(bytes, AgreeResponse.class);
            ToastUtils.logMessage("赞 --  " + new String(bytes));
        }

        return response;
    }

}
