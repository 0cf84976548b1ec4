/*
 * Posts a clock-in for one forum in the background and returns the parsed JoinClockResponse. If
 * the post yields no body, it returns null.
 */
package com.jalnorix.bbs.http.api;

import android.net.Uri;

import com.jalnorix.bbs.http.response.JoinClockResponse;
import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.JsonCache;
import com.jalnorix.lib.util.ToastUtils;
import com.jalnorix.bbs.http.base.Task;

class ClockInTask implements Task {
    private final String forumId;
    private final String action;
    final ClockInRequest owner;

    /**
     * forumId fills the first placeholder, action the second.
     */
    ClockInTask(ClockInRequest owner, String forumId, String action) {
        this.owner = owner;
        this.forumId = forumId;
        this.action = action;
    }

    @Override
    public Object execute() {
        // The action is URL-encoded because it becomes a query value. For example, an action of "a
        // b" gives "/Forum/7?a=a%20b". Because a "?" is already present, buildUrl appends
        // "&dk=…&ak=…".
        String url = owner.buildUrl(owner.clockUrlFormat, forumId, Uri.encode(action));
        HttpClient hc = new HttpClient();
        byte[] bytes = hc.post(url);
        JoinClockResponse response = null;
        if (bytes != null) {
            // Parsing and logging happen only when the post returned a body; otherwise the task
            // returns null.
            response = JsonCache.parse(bytes, JoinClockResponse.class);
            ToastUtils.logMessage("打卡 ---  " + new String(bytes));
        }

        return response;
    }

}
