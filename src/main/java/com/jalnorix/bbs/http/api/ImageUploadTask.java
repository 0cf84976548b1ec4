/*
 * Run in the background, it uploads each path in turn to the forum's attachment URL with one
 * HttpClient, parses every answer and merges the returned ImageInfo lists into one response.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.db.entity.ImageInfo;
import com.jalnorix.bbs.http.base.Task;
import com.jalnorix.bbs.http.response.UploadImageResponse;
import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.JsonCache;

import java.io.File;
import java.util.ArrayList;

class ImageUploadTask implements Task {
    private final String forumId;
    private final String[] paths;
    final ImageUploadRequest owner;

    ImageUploadTask(ImageUploadRequest owner, String forumId, String[] paths) {
        this.owner = owner;
        this.forumId = forumId;
        this.paths = paths;
    }

    @Override
    public Object execute() {
        String url = owner.buildUrl(owner.uploadUrlFormat, forumId);
        UploadImageResponse uploaded = new UploadImageResponse();
        uploaded.List = new ArrayList<ImageInfo>();
        HttpClient http = new HttpClient();
        for (String path : paths) {
            byte[] content = http.upload(url, new File(path));
            UploadImageResponse one = content == null ? null : JsonCache.parse(content, UploadImageResponse.class);
            // The first missing or unreadable answer ends the loop with null; pictures already
            // sent stay sent. Example: a gives id 5 and b gives 6, so List is [5, 6]; empty paths
            // give an empty list.
            if (one == null || one.List == null) return null;
            uploaded.List.addAll(one.List);
        }
        return uploaded;
    }
}
