/*
 * Builds the JSON body for sending a private message from a MessageInfo.
 */
package com.jalnorix.bbs.http.api;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.db.entity.MessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

class MessageJson extends JSONObject {

    final SendMessageTask owner;

    MessageJson(SendMessageTask owner, MessageInfo messageInfo) throws JSONException {
        super();
        this.owner = owner;
        this.put("ToUserID", messageInfo.ToUserID);
        this.put("ContentType", messageInfo.ContentType);
        this.put("Body", messageInfo.Body);
        // The device and access keys are read from AppConfig at construction and travel in the
        // body, not in the URL.
        this.put("DeviceKey", AppConfig.deviceKey);
        this.put("AccessKey", AppConfig.accessKey);
    }
}
