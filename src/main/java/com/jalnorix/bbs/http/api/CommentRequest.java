package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ReplayResponse;
import com.jalnorix.bbs.http.response.ResultResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表评论/回复
 *
 */
public class CommentRequest extends BaseRequest {

    private final String commentUrlFormat = "/Comment/%s";
    public CommentRequest(Context context) {
        super(context);
    }

    /**
     * articleId fills the "/Comment/%s" URL built by CommentPostTask. The result is
     * not cached.
     */
    public void postComment(String articleId,String content,String replyCommentID,ResponseCallback<ResultResponse> callback){
        super.runInBackground(new CommentPostTask(this,articleId, content, replyCommentID), callback);
    }

    /**
     * Posts a new floor to the article, with the ids of its uploaded pictures (comma-separated, or
     * empty); the answer holds the floor.
     */
    public void postReply(String articleId, String content, String imageIds, ResponseCallback<ReplayResponse> callback) {
        Map<String, Object> post = new HashMap<String, Object>();
        post.put("Body", content);
        post.put("AttachmentIds", imageIds);
        super.postAsync(buildUrl(commentUrlFormat, articleId), post, ReplayResponse.class, callback);
    }
}
