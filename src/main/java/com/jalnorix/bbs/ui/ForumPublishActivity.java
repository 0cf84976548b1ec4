/*
 * Lets the user write a new thread in one forum: a title, content with an expression panel, a post
 * type and picked images. onCreate reads the forum id and a UserStatu from the extras, then
 * findViews, bindListeners and initData run in that order, each relying on the views found before.
 * Clicks and callbacks are handled by helper classes built with this activity, which use
 * checkInput, uploadImages and publishPost. Picked photos come back from GalleryActivity through
 * the MemoryCache key "photos_return" and are added to images for the grid adapter.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.db.entity.ImageInfo;
import com.jalnorix.bbs.db.entity.PostType;
import com.jalnorix.bbs.db.entity.UserStatu;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.api.TopicPostRequest;
import com.jalnorix.bbs.http.api.ImageUploadRequest;
import com.jalnorix.bbs.widget.ExpressionLayout;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.widget.MyHeaderLayout;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ForumPublishActivity extends BaseActivity {

    private Button submitButton;
    EditText contentEdit;
    EditText titleEdit;
    GridView imageGrid;

    TextView typeView;
    /**
     * Types the user may post in; typeView's tag holds the index of the chosen type, or -1 when
     * there are none.
     */
    List<PostType> postTypes;
    private String forumId;

    /**
     * checkInput treats a zero-length array as no images attached.
     */
    String[] imagePaths;
    com.jalnorix.bbs.ui.adapter.PublishImageAdapter imageAdapter;
    ExpressionLayout expressionLayout;
    ImageView expressionButton;// 表情按钮
    private MyHeaderLayout headerLayout;
    private UserStatu userStatus;

    private final String tag = "ForumPublishActivity";
    /**
     * Request code used for the photo picker; other results are ignored.
     */
    public final int requestCode = 11113;

    /**
     * Grows with every pick from the gallery and feeds the image grid.
     */
    List<ImageInfo> images = new ArrayList<ImageInfo>();
    boolean hasImages = false;// 是否有上传图片

    /**
     * 选择帖子类型
     */
    private View.OnClickListener typeClickListener = new PostTypeClickListener(this);
    private View.OnClickListener closeClickListener = new CloseClickListener(this);
    /**
     * 递交按钮监听
     */
    private View.OnClickListener submitClickListener = new SubmitClickListener(this);

    private ResponseCallback publishCallback = new PublishCallback(this);

    private AdapterView.OnItemClickListener albumItemClickListener = new AlbumItemClickListener(this);// 添加照片
    /**
     * 点击表情按钮
     */
    private View.OnClickListener toggleClickListener = new ToggleClickListener(this);
    /**
     * 当输入框获取焦点的时候。
     */
    private View.OnFocusChangeListener focusChangeListener = new FocusChangeListener(this);
    /**
     * 点击输入框的时候。
     */
    private View.OnClickListener hideClickListener = new HideClickListener(this);

    void publishPost(int[] images) {
        // Title and content are read from the inputs at send time.
        LoadingDialog.show(context, "发布中");
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        // The tag index selects the post type; checkInput has already rejected -1, so the index is
        // valid here.
        int typeIndex = Integer.parseInt(typeView.getTag().toString());
        PostType type = postTypes.get(typeIndex);
        // images may be null, which is logged as 0.
        ToastUtils.log(tag, "title:" + title + "\ncontent:" + content + "\n选择：" + type.Name + "\n图片：" + (images != null ? images.length : 0) + "张");
        TopicPostRequest topicAPI = new TopicPostRequest(context);
        // The type id is sent as a string, and the result is handled by publishCallback.
        topicAPI.postTopic(forumId, type.Id + "", title, content, images, publishCallback);
    }

    void uploadImages(String[] file){
        // Uploads go to the current forum id, and ImageUploadCallback receives the result.
        LoadingDialog.show(context, "正在上传图片...");
        ImageUploadRequest uploadAPI= new ImageUploadRequest(context);
        uploadAPI.upload(forumId, file, new ImageUploadCallback(this));
    }

    /**
     * 校对输入框
     *
     * @param title   标题
     * @param content 内容
     */
    final boolean checkInput(String title, String content) {
        // Checks run in order and only the first failing one shows a toast; e.g. title "abcd" with
        // a valid type fails on length, since 4 < 5.
        boolean checked = false;
        if (StringUtils.isEmpty(title)) {
            ToastUtils.showToast(context, "请输入标题");
        } else if (Integer.parseInt(typeView.getTag().toString()) == -1) {
            ToastUtils.showToast(context, "您没有权限在此板块发帖");
        } else if (title.length() < 5) {
            ToastUtils.showToast(context, "标题太短，不要少于5个字");
        } else if (StringUtils.isEmpty(content) && imagePaths.length == 0) {
            ToastUtils.showToast(context, "请输入内容或添加图片");
        } else {
            checked = true;
        }
        return checked;
    }

    private void findViews() {
        contentEdit = (EditText) findViewById(R.id.et_publish_content);
        titleEdit = (EditText) findViewById(R.id.et_publish_title);
        submitButton = (Button) findViewById(R.id.btn_publish_submit);
        headerLayout = (MyHeaderLayout) findViewById(R.id.myheader);
        imageGrid = (GridView) findViewById(R.id.gv_publish_images);
        typeView = (TextView) findViewById(R.id.tv_publish_type);
        expressionLayout = (ExpressionLayout) findViewById(R.id.myexpression);
        expressionButton = (ImageView) findViewById(R.id.img_expression);
    }

    private void bindListeners() {
        // Wires the back, submit, image grid, type and expression controls; the listener fields
        // already exist because they are built with the instance.
        headerLayout.setBtnBackOnClickListener(closeClickListener);// 关闭当前窗口

        submitButton.setOnClickListener(submitClickListener);

        imageGrid.setOnItemClickListener(albumItemClickListener);

        typeView.setOnClickListener(typeClickListener);

        contentEdit.setOnFocusChangeListener(focusChangeListener);
        expressionButton.setOnClickListener(toggleClickListener);
        contentEdit.setOnClickListener(hideClickListener);
    }

    private void initData() {
        // Expressions picked in the panel are written into the content field.
        expressionLayout.setInputEditText(contentEdit);
        expressionButton.setVisibility(View.GONE);
        // Without a UserStatu extra an empty one is used, and its TypesCanPost alone decides the
        // type tag.
        if (null == userStatus) userStatus = new UserStatu();
        postTypes = userStatus.TypesCanPost;
        // Tag 0 selects the first type; -1 marks no postable type, which checkInput rejects.
        if (postTypes != null && postTypes.size() > 0) {
            typeView.setText(postTypes.get(0).Name);
            typeView.setTag(0);
        } else {
            typeView.setTag(-1);
        }
        headerLayout.setTitleText("发帖");
        headerLayout.initBackButton();
        headerLayout.initMenuButton();

        // images grid
        imageAdapter = new com.jalnorix.bbs.ui.adapter.PublishImageAdapter(this, null);
        imageGrid.setAdapter(imageAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only accepted picker results are read; the photos come from MemoryCache rather than the
        // intent.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            @SuppressWarnings("unchecked")
            LinkedList<GalleryImage> temp = (LinkedList<GalleryImage>) com.jalnorix.lib.util.MemoryCache.get("photos_return");
            // Each picked path becomes an ImageInfo thumbnail appended to images, so repeated
            // picks add to, rather than replace, the grid contents.
            if (null != temp && temp.size() > 0) {// return select imgs
                ToastUtils.log("选择有：" + (temp.size()) + "张图片！");
                for (int i = 0; i < temp.size(); i++) {
                    ImageInfo info = new ImageInfo();
                    info.ThumbnailUrl = temp.get(i).path;
                    images.add(info);
                }
                imageAdapter.setImages(images);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);

        // The extras bundle must be present, since the UserStatu is read from it directly.
        forumId = getIntent().getStringExtra("id");
        userStatus = (UserStatu) getIntent().getExtras().getSerializable("data");

        findViews();
        bindListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the photo limit that GalleryActivity uses as its default.
        AppConfig.photoLimit = 8;
        ToastUtils.cancel();
    }

}
