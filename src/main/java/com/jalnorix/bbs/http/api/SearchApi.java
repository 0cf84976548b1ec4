/*
 * Each search fills page, page size and the URL-encoded keyword into its format and parses the
 * answer: posts into ForumInfoListResponse, forums into BBSZone2, and hot keywords into a String
 * array of the asked count.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.db.entity.BBSZone2;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 搜索：热门关键字，按关键字分页搜索帖子和版块
 */
public class SearchApi extends BaseRequest {
    private String hotKeywordsUrlFormat = "/HotKeyword?pl=%d";
    // The keyword comes last, so the placeholders after it can't meet its encoded text.
    private String searchPostsUrlFormat = "/SearchTopic?page=%d&pl=%d&kw=%s";
    private String searchForumsUrlFormat = "/SearchForum?page=%d&pl=%d&kw=%s";

    public SearchApi(Context context) {
        super(context);
    }

    public void hotKeywords(int count, ResponseCallback<String[]> callback) {
        fetchAsync(buildUrl(hotKeywordsUrlFormat, count), String[].class, callback);
    }

    public void searchPosts(String keyword, int page, int pageSize, ResponseCallback<ForumInfoListResponse> callback) {
        fetchAsync(buildUrl(searchPostsUrlFormat, page, pageSize, encode(keyword)), ForumInfoListResponse.class, callback);
    }

    public void searchForums(String keyword, int page, int pageSize, ResponseCallback<BBSZone2> callback) {
        fetchAsync(buildUrl(searchForumsUrlFormat, page, pageSize, encode(keyword)), BBSZone2.class, callback);
    }

    private static String encode(String keyword) {
        try {
            // Example: "a b" becomes "a+b", and non-ASCII text becomes %XX bytes of its UTF-8
            // form; a null keyword makes URLEncoder throw.
            return URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always present in Java, so this fallback to the raw keyword does not run in
            // practice.
            return keyword;
        }
    }
}
