package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ResultResponse;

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
     * path becomes the article id in the "/Comment/%s" URL built by CommentPostTask. The result is
     * not cached.
     */
    public void postComment(String path,String content,String replyCommentID,ResponseCallback<ResultResponse> callback){
        super.runInBackground(new CommentPostTask(this,path, content, replyCommentID), callback);
    }
}
