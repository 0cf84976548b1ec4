/*
 * Loads one article's information asynchronously. The article id fills the single placeholder of
 * "/Topic/%s", and buildUrl then appends "?dk=…&ak=…". The parsed ArticleInfoResponse reaches the
 * callback uncached, because fetchAsync passes an empty cache key.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.response.ArticleInfoResponse;
import com.jalnorix.bbs.http.callback.ResponseCallback;

/**
 * 获取指定文章相关信息（包括评论列表、赞列表等）
 *
 */
public class ArticleInfoRequest extends BaseRequest {
    private String topicUrlFormat = "/Topic/%s";

    public ArticleInfoRequest(Context context) {
        super(context);
    }

    public void fetchArticleInfo(String articleId, ResponseCallback<ArticleInfoResponse> callback) {
        String url = super.buildUrl(topicUrlFormat, articleId);
        super.fetchAsync(url, ArticleInfoResponse.class, callback);
    }
}
