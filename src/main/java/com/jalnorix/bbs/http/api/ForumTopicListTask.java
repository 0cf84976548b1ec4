/*
 * Runs one topic-list request for the owner's current query and returns the parsed
 * ForumInfoListResponse, or null when the fetch yields no body.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.JsonCache;
import com.jalnorix.lib.util.ToastUtils;
import com.jalnorix.bbs.http.base.Task;

/**
 * load forum topic list in background thread
 *
 */
class ForumTopicListTask implements Task {
    final ForumTopicListRequest owner;

    ForumTopicListTask(ForumTopicListRequest owner) {
        this.owner = owner;
    }

    @Override
    public Object execute() {
        return requestTopicList();
    }

    public ForumInfoListResponse requestTopicList() {
        // The six values fill the six placeholders in order. For example, forum "12", type 1,
        // filter "", order "create", page 0 and size 20 give
        // "/TopicList/12?type=1&filter=&order=create&page=0&pl=20&dk=…&ak=…".
        String path = owner.buildUrl(owner.topicListUrlFormat, owner.query.forumId, owner.query.type, owner.query.filter, owner.query.order, owner.query.page, owner.query.pageSize);
        HttpClient http = new HttpClient();
        byte[] content = http.get(path);
        if (content == null) return null;


        // Parsing comes before the page-0 cache write. The write stores the raw text under the
        // same forumId_type key that loadCachedTopics reads.
        ForumInfoListResponse response = JsonCache.parse(content, ForumInfoListResponse.class);
        ToastUtils.log("网络访问","帖子板块列表---请求结果：" + new String(content));
        // 第一页数据需要缓存
        if (owner.query.page == 0)
            JsonCache.writeCache(owner.context, owner.topicListCacheKey+owner.query.forumId+"_"+owner.query.type, new String(content));

        return response;

    }
}
