/*
 * Loads a forum's information. It returns whatever is cached right now and delivers the fresh
 * answer to the callback later.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.http.response.ForumInfoResponse;
import com.jalnorix.bbs.http.callback.ResponseCallback;

/**获取论坛信息
 *
 */

public class ForumInfoRequest extends BaseRequest {
    private String forumUrlFormat = "/Forum/%s";
    private String forumCacheKeyPrefix = "ForumListHead";
    public ForumInfoRequest(Context context) {
        super(context);
    }

    public ForumInfoResponse fetchForumInfo(String forumID, ResponseCallback<ForumInfoResponse> callback) {
        String url = super.buildUrl(forumUrlFormat, forumID);
        // The key is the prefix plus the id, so forum "5" is cached under "ForumListHead5", and
        // each forum gets its own entry.
        String cacheKey = forumCacheKeyPrefix + forumID;

        // The returned value is the cache read at call time, which may be null before the first
        // fetch completes.
        return super.fetchAndCache(url, cacheKey, ForumInfoResponse.class, callback);
    }
}
