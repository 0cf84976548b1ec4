/*
 * Builds the comma list, then hands the URL and the params from TopicPostRequest to a MapPostTask
 * and returns its ReleaseArticleResponse.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.response.ReleaseArticleResponse;
import com.jalnorix.bbs.http.base.Task;

/**
 * Posts a new topic as a form; the uploaded pictures go as their ids, joined by commas.
 */
class TopicPostTask implements Task {
    private final int[] attachIds;
    private final String forumId;
    private final String postTypeId;
    private final String title;
    private final String body;
    final TopicPostRequest owner;

    TopicPostTask(TopicPostRequest owner, int[] attachIds, String forumId, String postTypeId, String title, String body) {
        this.owner = owner;
        this.attachIds = attachIds;
        this.forumId = forumId;
        this.postTypeId = postTypeId;
        this.title = title;
        this.body = body;
    }

    @Override
    public Object execute() {
        StringBuilder ids = new StringBuilder();
        // Example: {12, 34} gives "12,34"; null or empty gives "".
        for (int i = 0; attachIds != null && i < attachIds.length; i++) {
            ids.append(i == 0 ? "" : ",").append(attachIds[i]);
        }
        // MapPostTask runs directly on this background thread, so the post finishes before execute
        // returns.
        return new MapPostTask(owner, owner.buildUrl(owner.topicUrl),
                owner.buildTopicParams(forumId, postTypeId, title, body, ids.toString()), ReleaseArticleResponse.class).execute();
    }
}
