/*
 * Posts a new comment, or a reply to an existing comment, as a form to "/Comment/%s" for one
 * article. It returns the answer parsed as ResultResponse, or null when there is no body.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.response.ResultResponse;
import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.JsonCache;
import com.jalnorix.bbs.http.base.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * to post new comment 即发表新评论/回复评论
 *
 */
class CommentPostTask implements Task {
    private final String articleId;
    private final String body;
    private final String replyCommentId;
    final CommentRequest owner;

    CommentPostTask(CommentRequest owner, String articleId, String content, String replyCommentId) {
        this.owner = owner;
        this.articleId = articleId;
        this.body = content;
        this.replyCommentId = replyCommentId;
    }

    @Override
    public Object execute() {
        // buildUrl fills the article id and appends "?dk=…&ak=…". The form itself carries only the
        // body and reply id.
        String url = owner.buildUrl("/Comment/%s", articleId);

        Map<String, Object> post = new HashMap<String, Object>();
        post.put("Body", body);
        // replyCommentId is put in the map as given, even when it is null or empty. How postForm
        // encodes it is up to HttpClient.
        post.put("ReplyCommentId", replyCommentId);

        HttpClient http = new HttpClient();
        byte[] content = http.postForm(url, post);
        if (content == null) return null;
        return JsonCache.parse(content, ResultResponse.class);
    }
}
