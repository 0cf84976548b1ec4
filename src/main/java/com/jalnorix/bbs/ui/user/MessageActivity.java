package com.jalnorix.bbs.ui.user;

import com.jalnorix.bbs.ui.BaseActivity;

/** The message screen, opened from the profile; the messages issue fills it. */
public class MessageActivity extends BaseActivity {
}
