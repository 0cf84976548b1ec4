/*
 * Fetches one URL, optionally stores the raw body under a cache key, and parses it into the
 * requested class. BaseRequest.fetchAndCache builds this task and runs it on a RequestThread; the
 * return value then goes to the callback.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.JsonCache;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.lib.util.ToastUtils;
import com.jalnorix.bbs.http.base.Task;

/**
 * fetching data and cache result
 *
 */
class CacheableFetchTask implements Task{
    private final String url;
    private final String cacheKey;
    private final Class responseClass;
    final BaseRequest owner;

    CacheableFetchTask(BaseRequest owner, String url, String cacheKey, Class responseClass) {
        this.owner = owner;
        this.url = url;
        this.cacheKey = cacheKey;
        this.responseClass = responseClass;
    }

    @Override
    public Object execute() {
        Object response = null;
        HttpClient http = new HttpClient(url);
        byte[] content = http.fetch();
        // A null body returns before the cache write, so a failed fetch leaves any earlier cache
        // entry untouched.
        if (content == null) return null;
        ToastUtils.log("网络访问","请求结果：" + new String(content));
        // An empty key, as fetchAsync passes, skips the write. Only the raw text is stored, and
        // loadCache parses it again later with the same class.
        if (!StringUtils.isEmpty(cacheKey))
            JsonCache.writeCache(owner.context, cacheKey, new String(content));

        //未指定类型时不解析结果
        if(responseClass != null)
            response = JsonCache.parse(content, responseClass);

        return response;
    }
}
