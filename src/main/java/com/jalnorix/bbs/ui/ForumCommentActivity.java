package com.jalnorix.bbs.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.api.CommentRequest;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.CommentResponse;
import com.jalnorix.bbs.http.response.ReplayResponse;
import com.jalnorix.bbs.widget.MyHeaderLayout;

/**
 * 评论界面: writes a new floor under the topic (or the floor) with the id "bbsid", and returns it
 * as "result".
 */
public class ForumCommentActivity extends BaseActivity implements View.OnClickListener,
        ResponseCallback<ReplayResponse> {

    private EditText contentEdit;
    private Button postButton;
    private int bbsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_comment);
        bbsId = getIntent().getIntExtra("bbsid", 0);
        MyHeaderLayout header = (MyHeaderLayout) findViewById(R.id.header);
        header.setTitleText(getIntent().getStringExtra("title"));
        header.setBtnBackOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.et_comment);
        postButton = (Button) findViewById(R.id.btn_comment_post);
        postButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_comment_post) {
            postButton.setEnabled(false);
            new CommentRequest(this).postReply(String.valueOf(bbsId), contentEdit.getText().toString(), "", this);
        } else {
            finish();
        }
    }

    @Override
    public void onResponse(ReplayResponse response) {
        if (response == null || response.Result == null) {
            AppHelper.showToast(context, "评论失败");
            postButton.setEnabled(true);
            return;
        }
        CommentResponse result = new CommentResponse();
        result.Result = response.Result;
        setResult(Activity.RESULT_OK, new Intent().putExtra("result", result));
        finish();
        AppHelper.showToast(context, "评论成功");
    }
}
