/*
 * Pages through one forum's topic list. One ForumListQuery holds the forum, type, filter, order,
 * page and page size. Each fetch starts a ForumTopicListTask that reads this query, and page 0 is
 * cached per forum and type.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.lib.util.JsonCache;

import java.util.List;

/** 圈子内容（文章）列表
 *
 */

public class ForumTopicListRequest extends BaseRequest {
    String topicListUrlFormat = "/TopicList/%s?type=%d&filter=%s&order=%s&page=%d&pl=%d";

    public String topicListCacheKey = "forum_infolist_page0_data";


    /**
     * This is shared with every task this request starts. The task reads it when it runs on the
     * background thread, so changing it before then changes what that task asks for.
     */
    ForumListQuery query ;
    public ForumTopicListRequest(Context context, String forumId, int type) {
        super(context);
        query = new  ForumListQuery();
        query.type=type;
        query.filter = "";
        // The filter is empty and the order is "create"; only the forum, type and page are changed
        // by the methods below.
        query.order = "create";//默认按创建时间排序

        query.page=0;
        query.pageSize= 20;
        query.forumId = forumId;
    }

    /**
     * The result, or null on failure, is delivered to the callback on the thread that called this
     * method.
     */
    private void fetchTopics(ResponseCallback<ForumInfoListResponse> callback) {
        super.runInBackground(new ForumTopicListTask(this), callback);
    }
    public List<Article> loadCachedTopics() {
        // The key matches the one the task writes for page 0, for example
        // "forum_infolist_page0_data12_1" for forum "12" and type 1.
        ForumInfoListResponse response = JsonCache.readCache(context, topicListCacheKey+query.forumId+"_"+query.type, ForumInfoListResponse.class);
        return response != null ? response.List : null;
    }
    /**
     * Sets the page, then fetches; the task sends the page number it finds in query when it runs.
     */
    public void fetchPage(int page, ResponseCallback<ForumInfoListResponse> callback) {
        query.page = page;
        fetchTopics(callback);
    }
    /**
     * This only updates the query and starts no request.
     */
    public void setForumAndType(String forum, int type){
        query.forumId=forum;
        query.type=type;
    }
    public void fetchForumTopics(String forum, int type, ResponseCallback<ForumInfoListResponse> callback) {
        query.forumId=forum;
        query.type=type;
        // Resets to page 0 so that switching forum or type starts from the first page, which is
        // also the cached one.
        query.page = 0;
        fetchTopics(callback);
    }




}
