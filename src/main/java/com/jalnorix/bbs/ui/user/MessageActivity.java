/*
 * Builds two pull-to-refresh lists in code and pages them with a ViewPager, with contacts at index
 * 0 and system messages at index 1. Tab clicks and page changes go to MessageTabClickListener and
 * MessageTabPageChangeListener, which get this activity and its fields. Loading is chained: the
 * private-message list arrives first and goes to ContactListCallback, and only then are the system
 * messages fetched from offset 0 into SystemMessageListCallback. The unread counts, the selected
 * position and the last system message id are fields those helpers keep.
 */
package com.jalnorix.bbs.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Contact;
import com.jalnorix.bbs.db.entity.SystemMessage;
import com.jalnorix.bbs.http.api.PrivateMessageRequest;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.UserListResponse;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.ui.adapter.ContactAdapter;
import com.jalnorix.bbs.ui.adapter.SystemMessageAdapter;
import com.jalnorix.bbs.ui.chat.ExpressionPagerAdapter;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

import java.util.Arrays;
import java.util.List;

/**
 * The user's messages: the private-message contacts on the first page, the system messages on the
 * second. With a "userid" extra (another user's page) it opens the private chat with that user.
 */
public class MessageActivity extends BaseActivity {
    int selectedPosition;
    ContactAdapter contactAdapter;
    int privateUnreadCount;
    PullToRefreshListView contactListView;

    ViewPager viewPager;
    View privateTabIndicator;
    View systemTabIndicator;

    PullToRefreshListView systemPullListView;
    ListView systemListView;
    List<SystemMessage> systemMessages;
    int systemUnreadCount;
    SystemMessageAdapter systemMessageAdapter;
    PrivateMessageRequest systemMessageApi;
    String lastSystemMessageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_message);
        ((MyHeaderChildLayout) findViewById(R.id.header)).setTitleText(getString(R.string.userinfo_xiaoxi));
        privateTabIndicator = findViewById(R.id.message_indicator_private);
        systemTabIndicator = findViewById(R.id.message_indicator_system);
        MessageTabClickListener tabClickListener = new MessageTabClickListener(this);
        findViewById(R.id.message_tab_private).setOnClickListener(tabClickListener);
        findViewById(R.id.message_tab_system).setOnClickListener(tabClickListener);

        // The contact list cannot be pulled (DISABLED); the system list pulls from the end, where
        // SystemMessageRefreshListener handles it.
        contactListView = new PullToRefreshListView(this, PullToRefreshBase.Mode.DISABLED);
        contactAdapter = new ContactAdapter(this);
        contactListView.setAdapter(contactAdapter);
        systemPullListView = new PullToRefreshListView(this, PullToRefreshBase.Mode.PULL_FROM_END);
        systemPullListView.setOnRefreshListener(new SystemMessageRefreshListener(this));
        systemListView = systemPullListView.getRefreshableView();
        viewPager = (ViewPager) findViewById(R.id.message_pager);
        // The order of this list fixes the page indices: contacts are 0 and system messages are 1.
        viewPager.setAdapter(new ExpressionPagerAdapter(Arrays.<View>asList(contactListView, systemPullListView)));
        viewPager.setOnPageChangeListener(new MessageTabPageChangeListener(this));

        // 0, the default when the extra is missing, means no chat is opened. Any other id opens
        // MsgPrivateDetailActivity on top of this screen at once.
        int userId = getIntent().getIntExtra("userid", 0);
        if (userId != 0) {
            // Only UserID is filled in, which is enough for the chat to know whom to load. If
            // Nickname stays null, the chat titles itself with the generic private-message string.
            Contact contact = new Contact();
            contact.UserID = String.valueOf(userId);
            startActivity(new Intent(this, MsgPrivateDetailActivity.class).putExtra("toUser", contact));
        }

        // The system messages load once the contacts are in, so that the private unread count is
        // known when SystemMessageListCallback picks the page to show.
        systemMessageApi = new PrivateMessageRequest(this);
        // Declared final so the anonymous callback below can use it.
        final ContactListCallback contactListCallback = new ContactListCallback(this);
        systemMessageApi.fetchPrivateMessageList(new ResponseCallback<UserListResponse>() {
            @Override
            public void onResponse(UserListResponse response) {
                contactListCallback.onResponse(response);
                // This runs whatever the response was, after ContactListCallback has had it, so a
                // failed contact load still lets the system messages load.
                systemMessageApi.fetchSystemMessages(0, new SystemMessageListCallback(MessageActivity.this));
            }
        });
    }
}
