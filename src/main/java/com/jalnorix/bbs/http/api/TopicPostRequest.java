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

    final String topicUrl = "/Topic";




    public TopicPostRequest(Context context) {
        super(context);

    }

    /**
     * attchids is a String here, while postTopic takes an int array.
     */
    Map<String,Object> buildTopicParams(String forumID, String posttypeid, String title, String body, String attchids){
        Map<String,Object> map = new HashMap<String, Object>();

        map.put("ForumId", forumID);
        map.put("PostTypeId", posttypeid);
        map.put("Title", title);
        map.put("Body", body);
        map.put("AttachmentIds", attchids);
        return  map;
    }
    /**
     * The int array of attachment ids goes straight to TopicPostTask. The result comes only
     * through the callback, and nothing is cached.
     */
    public void postTopic(String forumID, String posttypeid, String title, String body, int[] attchids, ResponseCallback<GeneralResponse> callback){
        Task<GeneralResponse> task = new TopicPostTask(this,attchids,forumID,posttypeid,title,body);
        super.runInBackground(task,callback);
    }


}
