/*
 * Sends a request with a key-value map through HttpClient.request and parses the answer into the
 * given class. BaseRequest.postAsync builds and runs it.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.JsonCache;
import com.jalnorix.lib.util.ToastUtils;
import com.jalnorix.bbs.http.base.Task;

import java.util.Map;

/**
 * task to send key-value objects
 *
 */
class MapPostTask implements Task {
    private final String url;
    private final Map params;
    private final Class responseClass;
    final BaseRequest owner;

    MapPostTask(BaseRequest owner, String url, Map params, Class responseClass) {
        this.owner = owner;
        this.url = url;
        this.params = params;
        this.responseClass = responseClass;
    }

    @Override
    public Object execute() {
        HttpClient http = new HttpClient();
        // params can be null; fetchAsyncNoCache passes null. What request sends in that case is
        // decided inside HttpClient.
        byte[] content = http.request(url, params);
        if (content == null) return null;
        ToastUtils.log("网络访问","请求结果：" + new String(content));
        // A null body has already returned null above, so parsing sees only a real response.
        return JsonCache.parse(content, responseClass);
    }
}
