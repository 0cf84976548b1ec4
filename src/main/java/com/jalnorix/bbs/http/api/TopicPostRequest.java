/*
 * Publishes a new forum topic in the background and delivers a GeneralResponse to the callback.
 * buildTopicParams shows the form fields a topic uses: forum, post type, title, body and
 * attachment ids.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.base.Task;
import com.jalnorix.bbs.http.response.GeneralResponse;

/**发表新帖
 *
 */
public class TopicPostRequest extends BaseRequest {

    /**
     * This path is relative, so buildUrl would prefix it with the host and append dk and ak.
     */
    final String topicUrl = "/Topic";




    public TopicPostRequest(Context context) {
        super(context);

    }

    /**
     * attachIds is a String here, while postTopic takes an int array.
     */
    Map<String,Object> buildTopicParams(String forumId, String postTypeId, String title, String body, String attachIds){
        // Each key is put once, and a null argument is stored as a null value.
        Map<String,Object> map = new HashMap<String, Object>();

        map.put("ForumId", forumId);
        map.put("PostTypeId", postTypeId);
        map.put("Title", title);
        map.put("Body", body);
        map.put("AttachmentIds", attachIds);
        return  map;
    }
    public void postTopic(String forumId, String postTypeId, String title, String body, int[] attachIds, ResponseCallback<GeneralResponse> callback){
        // The task receives every field and the raw int array; building and sending the request is
        // left to TopicPostTask.
        Task<GeneralResponse> task = new TopicPostTask(this,attachIds,forumId,postTypeId,title,body);
        super.runInBackground(task,callback);
    }


}
