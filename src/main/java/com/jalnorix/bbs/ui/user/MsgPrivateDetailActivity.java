/*
 * Reads the contact from "toUser", sets up the header, the pull list and a MessageAdapter for that
 * user, and asks PrivateMessageRequest for the first pageSize messages. PrivateDetailLoadCallback,
 * PrivateDetailRefreshListener, PrivateDetailSendCallback and PrivateDetailBackListener all get
 * this activity and work on its shared fields, such as messages, firstMessageId and loadDirection.
 * send adds the new message to the list before the server answers.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Contact;
import com.jalnorix.bbs.db.entity.MessageInfo;
import com.jalnorix.bbs.http.api.PrivateMessageRequest;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.ui.adapter.MessageAdapter;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The private chat with one contact (extra "toUser"): the latest messages, older ones on a pull
 * down, and a field to send a new one.
 */
public class MsgPrivateDetailActivity extends BaseActivity {
    EditText messageInput;
    PullToRefreshListView pullListView;
    ListView messageListView;
    List<MessageInfo> messages;
    MessageAdapter messageAdapter;
    int firstMessageId;
    int loadDirection;
    int pageSize = 20;
    String toUserId;
    PrivateMessageRequest messageApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_message_detail);
        Contact toUser = (Contact) getIntent().getSerializableExtra("toUser");
        // The "toUser" extra must be present, because its UserID is read here without a check.
        toUserId = toUser.UserID;
        MyHeaderChildLayout header = (MyHeaderChildLayout) findViewById(R.id.header);
        header.setTitleText(toUser.Nickname == null ? getString(R.string.message_private) : toUser.Nickname);
        header.setBtnBackOnClickListener(new PrivateDetailBackListener(this));
        messageInput = (EditText) findViewById(R.id.et_message);
        pullListView = (PullToRefreshListView) findViewById(R.id.listView);
        pullListView.setOnRefreshListener(new PrivateDetailRefreshListener(this));
        messageListView = pullListView.getRefreshableView();
        messageAdapter = new MessageAdapter(this, toUserId);
        pullListView.setAdapter(messageAdapter);
        findViewById(R.id.btn_message_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        messageApi = new PrivateMessageRequest(this);
        // The first request starts at 0 with pageSize 20, and loadDirection is still at its
        // default of 0.
        messageApi.fetchPrivateMessages(toUserId, 0, pageSize, loadDirection, new PrivateDetailLoadCallback(this));
    }

    /** Shows the typed message at the end of the conversation and sends it. */
    void send() {
        String body = messageInput.getText().toString().trim();
        if (body.length() == 0) {
            return;
        }
        MessageInfo message = new MessageInfo();
        message.ToUserID = toUserId;
        message.Body = body;
        // If the first load has not delivered a list yet, a new list is made and handed to the
        // adapter, so the sent message still shows.
        if (messages == null) {
            messages = new ArrayList<MessageInfo>();
            messageAdapter.setData(messages);
        }
        messages.add(message);
        messageAdapter.notifyDataSetChanged();
        // Selecting the position past the last row scrolls to the bottom, where the new message
        // was added.
        messageListView.setSelection(messageListView.getCount());
        // The field is cleared before sending, so it is ready for more input while the request
        // runs.
        messageInput.setText("");
        messageApi.sendMessage(message, new PrivateDetailSendCallback(this));
    }
}
