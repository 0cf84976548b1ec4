/*
 * Shows one forum thread: a header holding the title, view and reply counts, author, votes and the
 * post body in a WebView, placed as the header row of a pull-to-refresh reply list. onCreate reads
 * the thread id, builds the views, shows a loading dialog, then starts the article load and the
 * reply list load side by side; their results come back through callback objects that receive this
 * activity. bindHead fills the header and retries failed loads, while onActivityResult appends
 * replies returned by the editors. replyCount is shared state: it is seeded from the article,
 * raised per new reply, and returned to the caller as "commentCount" when leaving.
 */
package com.jalnorix.bbs.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.db.entity.User;
import com.jalnorix.bbs.http.api.AgreeApi;
import com.jalnorix.bbs.http.api.ArticleInfoRequest;
import com.jalnorix.bbs.http.api.ImageUploadRequest;
import com.jalnorix.bbs.http.response.ArticleInfoResponse;
import com.jalnorix.bbs.http.response.CommentResponse;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.share.ShareHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 帖子详情界面
 */
@SuppressLint("SetJavaScriptEnabled")
public class ForumInfoActivity2 extends BaseActivity implements View.OnClickListener {

    private TextView inputView;
    /**
     * Passed to CommentListCallback when the reply list is first requested.
     */
    private final int pageType = 2;
    /**
     * Request code for the floor reply editor; onActivityResult ignores results carrying it.
     */
    private final int replayRequestCode = 1003;// 跳转评论界面的标记
    int page = 0;// 第几页
    int pageSize = 20;// 每页数量

    private LinearLayout headView;
    private TextView titleView;// 标题
    private TextView viewCountView;// 查看人数
    private TextView replyCountView;// 回复人数
    private TextView authorNameView;// 楼主用户名
    private TextView timeView;// 发帖时间
    private WebView webView;// 帖子内容
    private LinearLayout bottomLayout;

    TextView agreeCountView;// 赞数量
    TextView gagCountView;// 踩数量
    ImageView agreeImage;// 点赞按钮
    ImageView gagImage;// 踩按钮
    private ImageView userHeadView;
    PullToRefreshListView listView;
    /**
     * Seeded by bindHead, raised by countReply, and sent back as "commentCount" by both back
     * paths.
     */
    private int replyCount;
    String threadId;// 帖子ID
    /**
     * Remembers which thread or floor the comment editor was opened for.
     */
    String commentId;// 评论界面所回复的ID（帖子或楼层）
    String threadTitle;//帖子名称
    /**
     * Counts reloads after a null article; with the limit of 4 a thread gets five loads in all,
     * and the fifth null result ends the screen.
     */
    private int retryCount = 0;
    com.jalnorix.bbs.http.service.CommentClient commentClient;
    /**
     * Kept so onBackPressed can dismiss the most recent floor menu before leaving the screen.
     */
    PopupWindow popupWindow;

    /**
     * Backing list handed to replyAdapter; onActivityResult appends new replies to it.
     */
    List<Replay> replies;
    ArticleInfoResponse articleInfo;
    com.jalnorix.bbs.ui.adapter.ReplyAdapter replyAdapter;
    private ArticleInfoRequest articleLoader;
    AgreeApi voteHelper;

    // 悬停信息栏 (ScrollHandler, TouchTimerListener)
    RelativeLayout rootLayout;
    /**
     * scrollView is the inner list and scrollContent the header, both set in initViews.
     */
    View scrollView, scrollContent, floatHeadView;
    RelativeLayout floatHeadBar;
    int scrollDistance, lastScrollDistance, headLayoutHeight, floatHeadBarHeight;
    boolean isHeadFixed;
    /**
     * Copies of the header texts taken in bindHead, kept for the floating info bar.
     */
    String titleText, viewCountText, msgCountText;
    ScrollHandler scrollHandler;
    Timer scrollTimer;

    /**
     * 显示楼层操作菜单
     */
    final void showCommentMenu(View anchor, final Replay comment) {
        // Each of the three rows gets a listener bound to this comment; the ids and listener
        // classes are paired as written, e.g. layout_report opens QuoteClickListener.
        View contentView = View.inflate(context, R.layout.pop_comment_view, null);
        contentView.findViewById(R.id.layout_report).setOnClickListener(new QuoteClickListener(this, comment));
        contentView.findViewById(R.id.layout_replay).setOnClickListener(new ReplayOptionClickListener(this, comment));
        contentView.findViewById(R.id.layout_gag).setOnClickListener(new ReportClickListener(this, comment));
        // Built non-focusable and then made focusable, so the popup takes key events such as back
        // while shown.
        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        // A fully transparent background leaves the menu layout as the only visible content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);

        // Only the anchor's y position in the window is used, to line the menu up with the tapped
        // floor.
        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        // With Gravity.RIGHT the x offset counts from the right edge, so the menu sits 40dp in
        // from the right and 2dp below the anchor's top.
        int offsetX = AppHelper.dpToPx(context, 40);
        //拿到当前的location有了具体的值
        //x:x方向的偏移量
        //y:y方向的偏移量。相对于当前视图右上角的偏移量
        popupWindow.showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP, offsetX, location[1] + AppHelper
                .dpToPx(context, 2));

        //透明度动画
        AlphaAnimation alpha = new AlphaAnimation(.5f, 1.0f);
        // Fades from half to full opacity over 200ms.
        alpha.setDuration(200);

        //位移动画
        int type = TranslateAnimation.RELATIVE_TO_SELF;
        // RELATIVE_TO_SELF with fromX 1f starts the menu one full menu-width to the right, and it
        // slides into place in 100ms.
        TranslateAnimation translateAnim = new TranslateAnimation(type, 1f, type, 0f, type, 0f, type, 0f);
        translateAnim.setDuration(100);
        //AnimationSet动画类，管理多个相同针对特别对象的多个操作
        AnimationSet anim = new AnimationSet(false);
        anim.addAnimation(alpha);
        anim.addAnimation(translateAnim);

        //启动动画效果
        contentView.startAnimation(anim);
    }

    /**
     * 打开文章评论编辑界面
     */
    void openReplayEditor(Replay replay) {
        // Started with replayRequestCode, so its result never reaches the reply-appending branch
        // of onActivityResult.
        Intent intent = new Intent(this, ReplayActivity.class);
        intent.putExtra("comment", replay);
        startActivityForResult(intent, replayRequestCode);
    }

    /**
     * 显示帖子详情
     */
    void bindHead(ArticleInfoResponse result) {
        // A null result means the load failed; it reloads while retryCount is 0 to 3, then shows
        // the deleted-thread toast and closes.
        if (null == result) {
            if (retryCount < 4) {
                loadArticle();
                retryCount++;
            } else {
                AppHelper.showToast(context, "该帖子已经被管理员删除！");
                finish();
            }
            return;
        }
        // The bottom input bar only shows when the thread accepts replies.
        if (result.CanReply) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        titleView.setText(result.Title);
        viewCountView.setText(result.ViewCount + "");
        replyCountView.setText(result.ReplyCount + "");
        // Later local replies count up from this server value.
        replyCount = result.ReplyCount;
        // The floating info bar shows these copies.
        titleText = result.Title;
        viewCountText = result.ViewCount + "";
        msgCountText = result.ReplyCount + "";

        // The image loader fetches the avatar asynchronously into the header view.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(result.MainPost.Author.Avatar, userHeadView);

        authorNameView.setText(result.MainPost.Author.Nickname);
        // A timestamp with date and time split by "T" is shown as the date, two spaces, then the
        // time.
        timeView.setText(result.CreateTime.replace("T", "  "));
        agreeCountView.setText(result.MainPost.VoteGoodCount + "");
        gagCountView.setText(result.MainPost.VoteBadCount + "");
        // Each vote button gets its drawable from the user's current vote and a click listener
        // bound to the main post id.
        setAgreeButton(result.MainPost.Id, result.MainPost.UserVoteGood, agreeImage, new VoteResultHandler(this));
        setGagButton(result.MainPost.Id, result.MainPost.UserVoteBad, gagImage, new VoteResultHandler(this));
        // UI
        userHeadView.setOnClickListener(new AuthorClickListener(this, result));
        // The stylesheet comes from the app's assets and the body takes its htmlbody class.
        String html = "<html><head><link href=\"file:///android_asset/app.css\" " + "rel=\"stylesheet\"></head>" +
                      "<body class='htmlbody'>";
        // The post body is followed by an img tag for every image in Images whose URL does not
        // already appear in the body, HTML-escaped.
        html += articleInfo.MainPost.Body;
        for (String image : articleInfo.MainPost.Images) {
            if (!articleInfo.MainPost.Body.contains(image)) {
                html += "<img src='" + TextUtils.htmlEncode(image) + "'/>";
            }
        }
        // Two external script tags are appended at the end of the body.
        html += "<script>        var _hmt = _hmt || [];        (function () {            var hm = document.createElement(\"script\");" +
                "            hm.src = \"//hm.baidu.com/hm.js?YOUR_BAIDU_SITE_ID\";            var s = document.getElementsByTagName(\"script\")" +
                "[0];            s.parentNode.insertBefore(hm, s);        })();    </script>    <div style=\"display: none;\">        <script " +
                "src=\"http://s11.cnzz.com/stat.php?id=YOUR_CNZZ_SITE_ID&web_id=YOUR_CNZZ_SITE_ID\" type=\"text/javascript\"></script>    </div>";
        html += "</body></html>";
        // Inline white backgrounds in the body become rgb(239, 243, 244) / #eff3f4; the plain
        // replace and the regex replaceAll both match literally since neither pattern has special
        // characters.
        html = html.replace("(255, 255, 255)", "(239, 243, 244)");
        html = html.replaceAll("background:white", "background:#eff3f4");
        System.out.println(html);
        // The thread-specific base URL is what relative links and images in the body resolve
        // against.
        webView.loadDataWithBaseURL("http://android.bbs.forum.example/thread-" + threadId,
                html, "text/html", "utf-8", null);
        // The WebView is only shown once content has been loaded into it.
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * 打开评论界面
     */
    void openCommentEditor(String id) {
        // Does nothing unless both the thread title and thread id are non-empty; id must be
        // numeric because it is parsed into the "bbsid" int.
        if (!StringUtils.isEmpty(threadTitle) && !StringUtils.isEmpty(threadId)) {
            commentId = id;
            Intent intent = new Intent(this, ForumCommentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", threadTitle);
            bundle.putInt("bbsid", Integer.valueOf(id));
            intent.putExtras(bundle);
            // Request code 0 routes the editor's result into the reply-appending branch of
            // onActivityResult.
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 加载文章详情
     */
    private void loadArticle() {
        // One loader is created lazily and reused by every retry from bindHead.
        if (null == articleLoader) {
            articleLoader = new ArticleInfoRequest(context);
        }
        articleLoader.fetchArticleInfo(threadId, new ArticleInfoLoadCallback(this));
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        /**
         * Head View
         */
        headView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.forum_info_head, null);
        // The header is inflated on its own and later added as the list's header row, so it
        // scrolls with the replies.
        titleView = (TextView) headView.findViewById(R.id.tv_titlename);
        viewCountView = (TextView) headView.findViewById(R.id.tv_viewCount);
        replyCountView = (TextView) headView.findViewById(R.id.tv_msgCount);
        authorNameView = (TextView) headView.findViewById(R.id.tv_auto_name);
        timeView = (TextView) headView.findViewById(R.id.tv_time);
        webView = (WebView) headView.findViewById(R.id.webview);
        agreeCountView = (TextView) headView.findViewById(R.id.tv_agree);
        gagCountView = (TextView) headView.findViewById(R.id.tv_gag);
        agreeImage = (ImageView) headView.findViewById(R.id.img_agree);
        gagImage = (ImageView) headView.findViewById(R.id.img_gag);
        userHeadView = (ImageView) headView.findViewById(R.id.img_user_head);

        // 启用DOM存储
        WebSettings settings = webView.getSettings();
        // The post body runs scripts, so DOM storage and JavaScript are both on.
        settings.setDomStorageEnabled(true);
        // 设置JS属性
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setBackgroundColor(context.getResources().getColor(R.color.main_bg));
        // SINGLE_COLUMN reflows the body to fit the screen width.
        settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUserAgentString(AppConfig.userAgent);
        webView.setWebViewClient(new ForumWebViewClient(this));

        headView.findViewById(R.id.tv_replay).setOnClickListener(new ActionClickListener(this));
        // These route to onClick only until bindHead's setAgreeButton/setGagButton put their own
        // listeners in place.
        agreeImage.setOnClickListener(this);
        gagImage.setOnClickListener(this);
        /**
         * bottom view
         */
        bottomLayout = (LinearLayout) findViewById(R.id.rlayout_bottom);
        inputView = (TextView) findViewById(R.id.et_input);
        inputView.setOnClickListener(this);

        findViewById(R.id.home_head_back).setOnClickListener(this);
        findViewById(R.id.home_share).setOnClickListener(this);
        // 评论列表
        replies = new ArrayList<Replay>();
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // PULL_FROM_END means only pulling up at the bottom of the list triggers
        // PullRefreshListener.
        listView.setMode(Mode.PULL_FROM_END);
        // A zero cache color hint avoids a dark background appearing while the list scrolls.
        listView.getRefreshableView().setCacheColorHint(0);
        // Added here, before any adapter is set on the list, so the header is part of it.
        listView.getRefreshableView().addHeaderView(headView);

        listView.setOnRefreshListener(new PullRefreshListener(this));
        // 悬停信息栏：列表被触摸后，ScrollHandler 按帖子头部滑出的距离悬停或移除顶部信息栏
        rootLayout = (RelativeLayout) findViewById(R.id.rl_forum_info_root);
        scrollView = listView.getRefreshableView();
        scrollContent = headView;
        scrollHandler = new ScrollHandler(this);
        // Touches on the list start the logic that pins or removes the floating bar by how far the
        // header has scrolled out.
        scrollView.setOnTouchListener(new TouchTimerListener(this));
    }

    /**
     * Creates the shared AgreeApi on first use, sets the icon from the current vote state, and
     * replaces any earlier click listener.
     */
    public void setAgreeButton(final String postId, boolean agreed, View agreeImage, final VoteResultListener vote) {
        if (null == voteHelper) voteHelper = new AgreeApi(context);
        agreeImage.setBackgroundResource(agreed ? R.drawable.icon_is_agree : R.drawable.icon_agree);
        agreeImage.setOnClickListener(new AgreeClickListener(this, agreed, postId, vote));
    }

    public void gagUser(String userId) {
        // The outcome is handled by ReportResultCallback.
        new com.jalnorix.bbs.http.api.UserGagRequest(getApplicationContext()).send(userId, new ReportResultCallback(this));
    }

    /**
     * 添加屏蔽按钮事件
     */
    public void setGagButton(final String postId, boolean gagged, View downImage, final VoteResultListener vote) {
        // Same pattern as setAgreeButton, using the down icons and VoteClickListener.
        if (null == voteHelper) voteHelper = new AgreeApi(context);
        downImage.setBackgroundResource(gagged ? R.drawable.icon_is_down : R.drawable.icon_down);
        downImage.setOnClickListener(new VoteClickListener(this, gagged, postId, vote));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results from editors other than the floor reply editor are handled, and
        // data must then be non-null.
        if (resultCode == Activity.RESULT_OK && requestCode != replayRequestCode) {// 楼层回复不带数据
            // With images attached, the images are uploaded first using the thread id, and the
            // text content travels with the callback to be posted afterwards.
            if (data.hasExtra("paths")) {// 带图片的评论：先上传图片（以帖子ID代替版块ID），再发表
                LoadingDialog.show(context, "正在上传图片...");
                new ImageUploadRequest(context).upload(threadId, data.getStringArrayExtra("paths"),
                        new ReplayUploadCallback(this, data.getStringExtra("content")));
                return;
            }
            // Without images, the editor returns the posted comment, which is copied into a new
            // Replay for the list; the user has not voted on it yet.
            CommentResponse commentInfo = (CommentResponse) data.getSerializableExtra("result");
            Replay comment = new Replay();
            comment.Author = new User();
            comment.Author.Avatar = commentInfo.Result.Author.Avatar;
            comment.Author.Nickname = commentInfo.Result.Author.Nickname;
            comment.LastUpdateTimeStamp = commentInfo.Result.LastUpdateTimeStamp;
            comment.FloorName = commentInfo.Result.FloorName;
            comment.Floor = commentInfo.Result.Floor;
            comment.Body = commentInfo.Result.Body;
            comment.VoteGoodCount = commentInfo.Result.VoteGoodCount;
            comment.Id = commentInfo.Result.Id;
            comment.UserVoteGood = false;
            comment.Attachments = commentInfo.Result.Attachments;
            comment.Images = commentInfo.Result.Images;
            comment.LastUpdateTime = commentInfo.Result.LastUpdateTime;

            // The count and the list are updated together so the header and the list agree.
            countReply();
            replies.add(comment);
            replyAdapter.setData(replies, false);
            replyAdapter.notifyDataSetChanged();
            // Row 0 is the header, so with 3 replies they sit at rows 1 to 3 and selecting 3
            // scrolls to the newest.
            listView.getRefreshableView().setSelection(replies.size());
        }
    }

    /**
     * 回复人数加一
     */
    void countReply() {
        replyCount++;
        replyCountView.setText(replyCount + "");
    }

    /**
     * 帖子加载完成
     */
    void onLoadFinished() {
        // Closes the loading dialog shown in onCreate.
        LoadingDialog.dismiss();
    }

    void onCommentLoadFailed() {
        AppHelper.showNetworkError(context);
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open floor menu and only leaves the screen when none is
        // showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Returns the current reply count to the caller before closing.
        if (v.getId() == R.id.home_head_back) {
            Intent intent = new Intent();
            intent.putExtra("commentCount", replyCount);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.home_share) {
            // Sharing is skipped until the article and its share info are available.
            if (articleInfo != null && articleInfo.ShareInfo != null) {
                ShareHelper.share(this, articleInfo.ShareInfo);
            }
        } else if (v.getId() == R.id.et_input) {// 楼主评论
            // Comments on the thread itself, so the thread id doubles as the target id.
            openCommentEditor(threadId);
        } else if (v.getId() == R.id.img_agree) {//点赞楼主
            if (articleInfo == null) {
                return;
            }
            // Sets up the vote button again from the loaded main post's vote state.
            setAgreeButton(articleInfo.MainPost.Id, articleInfo.MainPost.UserVoteGood, agreeImage, new VoteResultHandler(this));
        } else if (v.getId() == R.id.img_gag) {
            if (articleInfo == null) {
                return;
            }
            setGagButton(articleInfo.MainPost.Id, articleInfo.MainPost.UserVoteBad, gagImage, new VoteResultHandler(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_info2);

        // The thread id extra drives both the article request and the reply list request.
        threadId = getIntent().getStringExtra("id");
        // Views must exist before either load starts, because the callbacks write into them.
        initViews();
        LoadingDialog.show(context, true);
        loadArticle();
        commentClient = new com.jalnorix.bbs.http.service.CommentClient(this);
        commentClient.setServiceName("commentService");
        commentClient.loadComments(threadId, new CommentListCallback(this, pageType));
    }

    @Override
    protected void onDestroy() {
        // Loading an empty URL clears the page, and the scroll timer is cancelled if it was
        // started.
        webView.loadUrl("");
        if (scrollTimer != null) scrollTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press returns the same "commentCount" result as the header back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppHelper.log("返回 onKeyDown");
            Intent intent = new Intent();
            intent.putExtra("commentCount", replyCount);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
