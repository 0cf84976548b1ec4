/*
 * The picture grid and its album round trip run through onItemClick and onActivityResult. The post
 * button in onClick picks the path: with pictures chosen the screen finishes with content and
 * paths, and with none it sends a CommentRequest whose reply comes back in onResponse.
 */
package com.jalnorix.bbs.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.db.entity.ImageInfo;
import com.jalnorix.bbs.http.api.CommentRequest;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.CommentResponse;
import com.jalnorix.bbs.http.response.ReplayResponse;
import com.jalnorix.bbs.ui.adapter.PublishImageAdapter;
import com.jalnorix.bbs.widget.MyHeaderLayout;
import com.jalnorix.lib.util.MemoryCache;

import java.util.List;

/**
 * 评论界面: writes a new floor under the topic (or the floor) with the id "bbsid", and returns it
 * as "result". With pictures, picked as the publish screen does, it returns the text as "content" and
 * the pictures' files as "paths" instead, for the topic screen to upload and post.
 */
public class ForumCommentActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ResponseCallback<ReplayResponse> {

    private EditText contentEdit;
    private Button postButton;
    private int bbsId;
    private PublishImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_comment);
        // Without the extra the id is 0, and the reply is posted under "0".
        bbsId = getIntent().getIntExtra("bbsid", 0);
        MyHeaderLayout header = (MyHeaderLayout) findViewById(R.id.header);
        header.setTitleText(getIntent().getStringExtra("title"));
        header.setBtnBackOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.et_comment);
        postButton = (Button) findViewById(R.id.btn_comment_post);
        postButton.setOnClickListener(this);
        // A null list makes the adapter start with an empty one of its own, so the grid first
        // shows only the add cell.
        imageAdapter = new PublishImageAdapter(this, null);
        GridView imageGrid = (GridView) findViewById(R.id.gv_publish_images);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The add cell is always last; reset copies the list and sets the album's limit to 8 minus
        // the pictures already chosen, so 3 chosen leaves 5.
        if (imageAdapter.getItem(position).Id == -200) {// 添加图片
            imageAdapter.reset();
            startActivityForResult(new Intent(this, AlbumListActivity.class), 11113);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked; on any OK result the album's picks are read from
        // MemoryCache under "photos_return" and appended, each file path kept as ThumbnailUrl,
        // which onClick later reads back.
        if (resultCode == Activity.RESULT_OK) {
            for (GalleryImage photo : (List<GalleryImage>) MemoryCache.get("photos_return")) {
                ImageInfo info = new ImageInfo();
                info.ThumbnailUrl = photo.path;
                imageAdapter.getItems().add(info);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        List<ImageInfo> images = imageAdapter.getItems();
        // With pictures nothing is sent from here; the caller gets the text and the paths in grid
        // order.
        if (v.getId() == R.id.btn_comment_post && !images.isEmpty()) {
            String[] paths = new String[images.size()];
            for (int i = 0; i < paths.length; i++) {
                paths[i] = images.get(i).ThumbnailUrl;
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra("content", contentEdit.getText().toString()).putExtra("paths", paths));
            finish();
        } else if (v.getId() == R.id.btn_comment_post) {
            // Kept disabled while the request runs so a second tap cannot post twice; only a
            // failed reply enables it again.
            postButton.setEnabled(false);
            new CommentRequest(this).postReply(String.valueOf(bbsId), contentEdit.getText().toString(), "", this);
        } else {
            finish();
        }
    }

    @Override
    public void onResponse(ReplayResponse response) {
        // A null reply, or one without Result, counts as failure; the screen stays open with its
        // text.
        if (response == null || response.Result == null) {
            AppHelper.showToast(context, "评论失败");
            postButton.setEnabled(true);
            return;
        }
        // The reply's Result is passed back wrapped in a CommentResponse.
        CommentResponse result = new CommentResponse();
        result.Result = response.Result;
        setResult(Activity.RESULT_OK, new Intent().putExtra("result", result));
        finish();
        AppHelper.showToast(context, "评论成功");
    }
}
