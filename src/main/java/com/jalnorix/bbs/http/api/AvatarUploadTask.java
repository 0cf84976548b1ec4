/*
 * Uploads an avatar file to the owner's default API URL. It returns the answer parsed as
 * GeneralResponse, or null when the upload yields no body.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.http.response.GeneralResponse;
import com.jalnorix.lib.util.HttpClient;
import com.jalnorix.lib.util.JsonCache;
import com.jalnorix.lib.util.ToastUtils;
import com.jalnorix.bbs.http.base.Task;

import java.io.File;

/**
 * 上传头像
 *
 */
class AvatarUploadTask implements Task {
    private final File file;
    final ApiClient owner;

    AvatarUploadTask(ApiClient owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public Object execute() {
        // The path carries literal dk and ak segments, which the owner's buildDefaultUrl is
        // expected to fill.
        String url = owner.buildDefaultUrl("/api/Avatar/dk/ak");

        HttpClient hc = new HttpClient();
        byte[] content = hc.upload(url, file);
        if (content == null) return null;
        // The URL is logged through hideAccessKey so that the access key does not appear in the
        // log.
        ToastUtils.log(owner.hideAccessKey(url), "请求结果：" + new String(content));
        return JsonCache.parse(content,GeneralResponse.class);
    }
}
