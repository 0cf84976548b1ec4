/*
 * Shows one forum's topic list with post-type tabs, a sub-forum strip, a check-in/join button and
 * a list header that cycles highlighted topics in a TextSwitcher. onCreateView reads its settings
 * from the activity intent, lets fragment arguments override them, builds the views, starts the
 * first topic request and the forum-info request, and registers a login broadcast receiver. Every
 * topic request (first load, pull-up, pull-down, tab click) shares the one pageCallback, and
 * showArticles turns a topic list into the shown list, the cache and the rotating set. Rotation
 * runs on a Handler created in onResume and torn down in onPause.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.db.entity.Article;
import com.jalnorix.bbs.db.entity.Forum;
import com.jalnorix.bbs.db.entity.PostType;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.api.ClockInRequest;
import com.jalnorix.bbs.http.api.ForumInfoRequest;
import com.jalnorix.bbs.http.api.ForumTopicListRequest;
import com.jalnorix.bbs.http.response.ForumInfoResponse;
import com.jalnorix.bbs.ui.adapter.PostAdapter;
import com.jalnorix.bbs.widget.EmptyDataLayout;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.widget.MyHeaderLayout;
import com.jalnorix.lib.util.ActionReceiver;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.lib.widget.OnPullDownListener;
import com.jalnorix.lib.widget.OnPullUpListener;
import com.jalnorix.lib.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForumInfoFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, ViewSwitcher.ViewFactory, OnPullUpListener,
		OnPullDownListener {
	String forumId;
	private String title;

	/**
	 * When non-empty this replaces forumId as currentForumId and the header shows two tabs.
	 */
	String childId;
	private String childTitle;

	/**
	 * The list the adapter shows; showArticles replaces it with a copy that has the rotating
	 * topics removed.
	 */
	List<Article> articles = new ArrayList<Article>();
	PostAdapter articleAdapter;

	PullToRefreshListView listView;
	MyHeaderLayout headerLayout;
	HorizontalScrollView subForumScroll;
	TextView settledCountView;
	TextView inviteCountView;
	ImageView iconView;
	Button moreButton;
	private TextView reputationView;
	private Button clockButton;
	private Button publishButton;

	private HorizontalScrollView typeScroll;
	private EmptyDataLayout emptyLayout;

	private LinearLayout typeLayout;
	private LinearLayout subForumLayout;
	LinearLayout headView;
	TextSwitcher headSwitcher;
	Handler handler;

	Context context;

	private ActionReceiver loginReceiver;

	ForumTopicListRequest dataLoader;
	int typeId;
	private String currentTypeName;
	ForumInfoResponse forumInfo;
	/**
	 * Reset to 0 by pull-down and tab clicks, set to 1 by showArticles, and passed as-is to
	 * fetchPage on pull-up.
	 */
	int pageIndex = 0;
	/**
	 * Matched in onActivityResult to update the topic that was opened from this list.
	 */
	private final int requestCode = 10203;
	private boolean fromUser = false;
	private final String defaultForumId = "4300";
	private boolean showHead = true;
	private boolean showBack = true;
	boolean fromHome;
	/**
	 * Keyed by the tab's text (currentTypeName), not the type id; a hit in onClick skips the
	 * network request.
	 */
	private HashMap<String, List<Article>> articleCache = new HashMap<String, List<Article>>();
	private View rootView;

	/**
	 * One instance serves every topic request, so it cannot tell the first load, a page or a tab
	 * switch apart by itself.
	 */
	ResponseCallback pageCallback = new ForumInfoListCallback(this);

	// -------------------自动滚动------------------//
	boolean rotating = false;
	/**
	 * Topics flagged IsRotate, pulled out of the shown list; cleared at the start of each
	 * non-empty showArticles call.
	 */
	List<Article> rotateArticles = new ArrayList<Article>();

	Runnable rotateRunnable = new AutoScrollRunnable(this);

	int rotateIndex = 0;

	AutoScrollHandler autoScrollHandler = new AutoScrollHandler(this);
	/**
	 * childId when one was given, otherwise forumId; used for topic, forum-info and clock-in
	 * requests.
	 */
	String currentForumId;

	/**
	 * onCreateView
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_forum_info, null);
		context = getActivity();
		// Intent extras are read first; arguments below override all of them except fromHome,
		// which comes only from the intent.
		forumId = getActivity().getIntent().getStringExtra("id");
		childId = getActivity().getIntent().getStringExtra("child_id");
		typeId = getActivity().getIntent().getIntExtra("typeId", 0);
		title = getActivity().getIntent().getStringExtra("title");
		childTitle = getActivity().getIntent().getStringExtra("child_title");
		fromUser = getActivity().getIntent().getBooleanExtra("isFromUser", false);
		showHead = getActivity().getIntent().getBooleanExtra("isShowHead", true);
		showBack = getActivity().getIntent().getBooleanExtra("isShowBack", true);
		fromHome = getActivity().getIntent().getBooleanExtra("isFromHome", false);

		Bundle bundle = getArguments();
		if (bundle != null) {
			forumId = bundle.getString("id");
			childId = bundle.getString("child_id");
			typeId = bundle.getInt("typeId", 0);
			title = bundle.getString("title");
			childTitle = bundle.getString("child_title");
			fromUser = bundle.getBoolean("isFromUser", false);
			showHead = bundle.getBoolean("isShowHead", true);
			showBack = bundle.getBoolean("isShowBack", true);
			AppHelper.log("isShowHead --- " + showHead);
		}
		// Must exist before bindViews, which calls fetchForumTopics, and before setupList, which
		// reads the cached topics.
		dataLoader = new ForumTopicListRequest(context, forumId, typeId);

		// 初始化控件并且绑定
		this.bindViews(rootView);// 绑定控件
		this.bindListeners();// 绑定监听器
		this.setupList();

		LoadingDialog.show(context, true);
		this.loadForumInfo();
		this.registerLoginReceiver();

		this.loadDescription();

		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The parameter shadows the field, so this.requestCode is the field. The opened topic gets
		// one more view, and its reply count takes the "commentCount" extra, keeping the old count
		// when the extra is missing.
		if ((requestCode == this.requestCode) && (this.articles.size() > 0)) {
			this.articles.get(this.selectedPosition).ViewCount += 1;
			if (data != null) {
				this.articles.get(this.selectedPosition).ReplyCount = data
						.getIntExtra(
								"commentCount",
								this.articles.get(this.selectedPosition).ReplyCount);
			}
			this.articleAdapter.setData(this.articles);
			this.articleAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	/**
	 * 上拉加载
	 */
	public void onPullUp(PullToRefreshView view) {
		// After showArticles has set pageIndex to 1, the first pull-up asks for page 1.
		dataLoader.fetchPage(pageIndex, pageCallback);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDown(PullToRefreshView view) {
		pageIndex = 0;
		dataLoader.fetchPage(pageIndex, pageCallback);
	}

	@Override
	public void onResume() {
		// Rotation starts after super.onResume() and stops before super.onPause().
		super.onResume();
		this.startRotate();
	}

	@Override
	public void onPause() {
		this.stopRotate();
		super.onPause();
	}

	@Override
	public View makeView() {
		// Called by the TextSwitcher through setFactory in initHeadView to build each of its text
		// views.
		return LayoutInflater.from(context).inflate(
				R.layout.layout_text, null);
	}

	@Override
	public void onDestroy() {
		// Unregisters the publish receiver of PublishClickListener and the one added in
		// registerLoginReceiver, on the same context.
		AppHelper.unregisterReceiver(context, "com.jalnorix.bbs.action.PublishSuccess");
		context.unregisterReceiver(loginReceiver);
		super.onDestroy();

	}

	/**
	 * 切换帖子分类
	 */
	@Override
	public void onClick(View v) {
		// Every tab is repainted gray and the tapped one pink, so exactly one tab looks selected.
		pageIndex = 0;
		for (int i = 0; i < typeLayout.getChildCount(); i++) {
			typeLayout.getChildAt(i).setBackgroundResource(
					R.drawable.btn_gray_bg_3);
			((TextView) typeLayout.getChildAt(i)).setTextColor(getResources()
					.getColor(R.color.gray));
		}
		v.setBackgroundResource(R.drawable.btn_pink_bg_3);
		TextView btn = (TextView) v;
		btn.setTextColor(getResources().getColor(R.color.pink_color));
		currentTypeName = btn.getText().toString();

		// The tag is the PostType id set in buildTypeTabs, turned back into an int. A hit
		// re-points dataLoader at the type so later pull-ups page within it, and shows the cached
		// list without a request.
		if (articleCache.containsKey(currentTypeName)) {
			dataLoader.setForumAndType(currentForumId,
					Integer.parseInt(v.getTag().toString()));
			showArticles(articleCache.get(currentTypeName));
			articleAdapter.setData(articles);
			articleAdapter.notifyDataSetChanged();
		} else {
			LoadingDialog.show(context, true);
			dataLoader.fetchForumTopics(currentForumId, Integer.parseInt(v
					.getTag().toString()), pageCallback);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int rawPosition,
			long id) {
		// Header rows count as list positions, so they are subtracted: with 2 headers, raw
		// position 3 is topic 1. A tap on a header gives a negative position and is ignored.
		int position = rawPosition - listView.getRefreshableView()
				.getHeaderViewsCount();
		if (articles.size() == 0) {
			return;
		}
		if (position < 0) {
			return;
		}
		selectedPosition = position;
		Intent intent = new Intent(context, ForumInfoActivity2.class);
		intent.putExtra("id", articles.get(selectedPosition).Id);
		// The result returns to onActivityResult, which updates the topic at selectedPosition.
		startActivityForResult(intent, requestCode);
	}

	void openArticle(Intent intent) {
		startActivity(intent);
	}

	private void setupList() {
		// Cached topics are shown at once, before the network request made in bindViews answers.
		articles = dataLoader.loadCachedTopics();
		articleAdapter = new PostAdapter(context, articles);
		headerLayout.setTitleText(title);
		headerLayout.initMenuButton();

		if (fromUser) {
			headerLayout.hideBackButton();
			headerLayout.hideMenuButton();
		}

		listView.setAdapter(articleAdapter);
	}

	private void bindViews(View view) {
		subForumScroll = (HorizontalScrollView) view
				.findViewById(R.id.hScrollView_SubForums);
		settledCountView = (TextView) view.findViewById(R.id.tv_settled_count);
		inviteCountView = (TextView) view.findViewById(R.id.tv_invitation_count);
		headerLayout = (MyHeaderLayout) view.findViewById(R.id.myheader);
		emptyLayout = (EmptyDataLayout) view.findViewById(R.id.layout_empty);
		// showHead comes from the intent or arguments read in onCreateView, which runs before
		// this.
		headerLayout.setVisibility(this.showHead ? View.VISIBLE : View.GONE);
		publishButton = (Button) view.findViewById(R.id.btn_foruminfo_publish);
		iconView = (ImageView) view.findViewById(R.id.img_game_icon);
		moreButton = (Button) view.findViewById(R.id.btn_more);
		clockButton = (Button) view.findViewById(R.id.btn_clock);
		reputationView = (TextView) view.findViewById(R.id.tv_shengwang);
		typeScroll = (HorizontalScrollView) view.findViewById(R.id.hScrollView);
		listView = (PullToRefreshListView) view.findViewById(R.id.listView);
		listView.getRefreshableView().setCacheColorHint(0);
		// BOTH enables pull-down and pull-up; RefreshListener receives both gestures.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		this.initHeadView();
		// Added here unconditionally; showArticles removes it again when no topic is flagged to
		// rotate.
		listView.getRefreshableView().addHeaderView(headView);
		listView.setOnRefreshListener(new RefreshListener(this));
		// 有子论坛时使用子论坛id
		if ((this.childId != null) && (!StringUtils.isEmpty(this.childId))
				&& (this.childId.length() > 0)) {
			currentForumId = childId;
			headerLayout.setTabTitles(title, childTitle);
			headerLayout
					.setOnHeaderCheckListener(new TabCheckedListener(this));
		} else {
			currentForumId = forumId;
		}

		// Starts the first topic load for the chosen forum with the starting typeId.
		dataLoader.fetchForumTopics(currentForumId, typeId, pageCallback);
	}

	void joinClock(final String action) {
		LoadingDialog.show(context, true);
		// Built on each tap, so that it sends the access key of the user logged in now.
		new ClockInRequest(context).joinClock(currentForumId, action, new ClockInCallback(
				this));
	}

	void showArticles(List<Article> data) {
		// An empty or null list only swaps in the empty message; articles, pageIndex and the cache
		// keep their previous values.
		if ((data == null) || (data.size() == 0)) {
			emptyLayout.setVisibility(View.VISIBLE);
			emptyLayout.setMessage("暂无数据");
			listView.setVisibility(View.GONE);
			return;
		}

		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);

		this.pageIndex = 1;
		// A copy, so removing rotating topics below does not change the list stored in the cache.
		this.articles = new ArrayList<Article>(data);

		this.rotateArticles.clear();
		// The cache keeps the list as it came; the rotating topics leave only the shown copy.
		articleCache.put(currentTypeName, data);

		// Walks backwards and removes by object; rotating topics end up in reverse order, e.g.
		// A(rotate), B, C(rotate) gives rotateArticles [C, A] and articles [B].
		for (int i = this.articles.size() - 1; i >= 0; i--) {
			Article topic = this.articles.get(i);
			if (topic.IsRotate) {
				// 自动滚动
				this.rotateArticles.add(topic);
				this.articles.remove(topic);
			}
		}
		if (this.rotateArticles.size() == 0) {
			listView.getRefreshableView()
					.removeHeaderView(this.headView);
		} else {
			// headView is only re-added when the list reports exactly one header view.
			if (listView.getRefreshableView().getHeaderViewsCount() == 1) {
				listView.getRefreshableView().addHeaderView(this.headView);
			}
		}

		if (this.rotateArticles.size() > 0) {
			// Runs once at once so the first rotating title appears without waiting for the 2000
			// ms delay in startRotate.
			this.rotateRunnable.run();
			this.rotating = false;
			AppHelper.log("获取数据第一次执行-----");
		}
	}

	/**
	 * 根据签到和入驻状态更新按钮
	 */
	void updateClockState(boolean checkIn, boolean joinClock,
			String point) {
		// When logged out, the join image always shows. When logged in, joinClock wins over
		// checkIn; with neither, the button is hidden and point shown.
		clockButton.setVisibility(View.VISIBLE);
		reputationView.setVisibility(View.GONE);
		if (AppConfig.isLoggedIn) {
			if (joinClock) {
				clockButton.setBackgroundResource(R.drawable.in_selected);
			} else if (checkIn) {
				clockButton.setBackgroundResource(R.drawable.clock_selected);

			} else {
				clockButton.setVisibility(View.GONE);
				reputationView.setVisibility(View.VISIBLE);
				reputationView.setText("声望：" + point);
			}
		} else {
			clockButton.setBackgroundResource(R.drawable.in_selected);
		}
	}

	private void initHeadView() {
		headView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.forum_list_head, null);

		headSwitcher = (TextSwitcher) headView.findViewById(R.id.textSwitcher);
		// Uses this fragment's makeView; the factory must be set before the switcher shows any
		// text.
		headSwitcher.setFactory(this);
		headSwitcher.setOnClickListener(new ArticleClickListener(this));
		Animation in = AnimationUtils.loadAnimation(context,
				R.anim.push_right_in);
		Animation out = AnimationUtils.loadAnimation(context,
				R.anim.pop_left_out);
		headSwitcher.setInAnimation(in);
		headSwitcher.setOutAnimation(out);
	}

	private int selectedPosition = 0;

	/**
	 * 处理子论坛
	 * 
	 * @param subforumlist
	 */
	void buildSubForums(List<Forum> subforumlist) {

		// Reaching here means there are sub-forums, so the "more" button is shown.
		moreButton.setVisibility(View.VISIBLE);
		subForumLayout = new LinearLayout(context);
		subForumLayout.setGravity(Gravity.CENTER_VERTICAL);
		subForumLayout.setOrientation(LinearLayout.HORIZONTAL);
		// One params object is shared by every sub-forum view, 65 dp wide; the margins set in the
		// loop are the same on each pass.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppHelper.dip2px(context, 65),
				LinearLayout.LayoutParams.FILL_PARENT);
		subForumLayout.removeAllViews();

		// The leading square tab has its own click listener and tag 1000, distinct from the
		// sub-forum ids used as tags below.
		TextView squareView = new TextView(context);
		squareView.setText("广场");
		squareView.setTag(1000);
		squareView.setGravity(Gravity.CENTER);
		squareView.setPadding(AppHelper.dip2px(context, 10), 0,
				AppHelper.dip2px(context, 10), 0);
		squareView.setBackgroundResource(R.color.black);
		squareView.setTextColor(getResources().getColor(R.color.white));
		squareView.setOnClickListener(new HelpClickListener(this));

		subForumLayout.addView(squareView);

		for (Forum forum : subforumlist) {
			TextView view = new TextView(context);
			view.setText(forum.Name);
			view.setTag(forum.Id);
			view.setOnClickListener(new ForumItemClickListener(this));
			params.setMargins(AppHelper.dip2px(context, 5), 0,
					AppHelper.dip2px(context, 5), 0);
			view.setLayoutParams(params);
			view.setGravity(Gravity.CENTER);
			view.setBackgroundResource(R.color.black);
			view.setTextColor(getResources().getColor(R.color.white));
			subForumLayout.addView(view);
		}

		// Replaces whatever strip was built before, so repeated calls do not stack strips.
		subForumScroll.removeAllViews();
		subForumScroll.addView(subForumLayout);

	}

	private void bindListeners() {
		listView.setOnItemClickListener(this);
		// Without showBack the back button keeps no listener from this fragment.
		if (this.showBack) {
			headerLayout.setBtnBackOnClickListener(backClickListener);
		}
		publishButton.setOnClickListener(publishClickListener);
		// Both buttons share one listener, which has to tell them apart by view.
		clockButton.setOnClickListener(navClickListener);
		moreButton.setOnClickListener(navClickListener);
	}

	private View.OnClickListener publishClickListener = new PublishClickListener(
			this);

	private View.OnClickListener backClickListener = new FinishClickListener(this);

	private View.OnClickListener navClickListener = new ClockMoreClickListener(this);

	/**
	 * Removes the pending rotation and drops the Handler, so the next startRotate creates a fresh
	 * one.
	 */
	final void stopRotate() {
		if (this.handler != null) {
			this.handler.removeCallbacks(rotateRunnable);
			this.handler = null;
		}
	}

	private void startRotate() {
		if (this.handler == null) {
			this.handler = new Handler();
		}
		if (this.rotateArticles.size() > 0) {
			// Posts only when there is something to rotate; the first step comes 2000 ms after
			// resume.
			handler.postDelayed(rotateRunnable, 2000);
		}
	}

	/**
	 * 是否显示发帖按钮
	 */
	final void updatePublishVisibility() {
		// Logged-out users always see the button; logged-in users only when forumInfo lists at
		// least one type they can post in.
		if (!AppConfig.isLoggedIn) {
			publishButton.setVisibility(View.VISIBLE);
		} else {
			if ((this.forumInfo == null) || (this.forumInfo.UserStatus == null)
					|| (this.forumInfo.UserStatus.TypesCanPost.size() <= 0)) {
				publishButton.setVisibility(View.GONE);
			} else {
				publishButton.setVisibility(View.VISIBLE);
			}
		}
	}

	final void showSubForums() {
		subForumScroll.setVisibility(View.VISIBLE);
		android.animation.ObjectAnimator.ofFloat(subForumScroll, "scaleY", new float[] { 0, 1 }).setDuration(300).start();
	}

	final void hideSubForums() {
		android.animation.ObjectAnimator.ofFloat(subForumScroll, "scaleY", new float[] { 1, 0 }).setDuration(300)
				.start();
		// The 300 ms delay matches the shrink animation, so the strip is hidden only after it has
		// collapsed.
		new Handler().postDelayed(new HideViewRunnable(this), 300);
	}

	/**
	 * Needs forumInfo to be set. Each tab's tag is the PostType id, read back as an int in
	 * onClick. The tab matching typeId sets currentTypeName, and colours apply only when isAdded() is
	 * true.
	 */
	final void buildTypeTabs() {
		typeLayout = new LinearLayout(context);
		typeLayout.setGravity(Gravity.CENTER_VERTICAL);
		typeLayout.setOrientation(LinearLayout.HORIZONTAL);
		// One params object is shared by all tabs, 27 dp high with wrapped width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				AppHelper.dip2px(context, 27));
		typeLayout.removeAllViews();
		// Requires forumInfo and its PostTypes to be non-null.
		for (PostType item : this.forumInfo.PostTypes) {
			TextView view = new TextView(context);
			view.setText(item.Name);
			view.setTag(item.Id);
			view.setOnClickListener(this);

			view.setPadding(AppHelper.dip2px(context, 10), 0,
					AppHelper.dip2px(context, 10), 0);

			view.setGravity(Gravity.CENTER);
			params.setMargins(AppHelper.dip2px(context, 5), 0,
					AppHelper.dip2px(context, 5), 0);

			view.setLayoutParams(params);

			if (item.Id == this.typeId) {
				currentTypeName = item.Name;
				if (isAdded()) {
					view.setBackgroundResource(R.drawable.btn_pink_bg_3);
					view.setTextColor(getResources().getColor(R.color.pink_color));
				}
			} else {
				if (isAdded()) {
					view.setBackgroundResource(R.drawable.btn_gray_bg_3);
					view.setTextColor(getResources().getColor(R.color.gray));
				}
			}
			typeLayout.addView(view);
		}

		typeScroll.removeAllViews();
		typeScroll.addView(typeLayout);
	}

	/**
	 * 处理游戏论坛信息
	 */
	final void loadForumInfo() {
		// The returned value, when non-null, fills the header, tabs, sub-forums and buttons right
		// away; ForumInfoCallback gets the request's answer separately.
		this.forumInfo = new ForumInfoRequest(context).fetchForumInfo(
				currentForumId, new ForumInfoCallback(this));
		if (this.forumInfo != null) {
			this.settledCountView.setText(this.forumInfo.ResidentCount + "");
			this.inviteCountView.setText(this.forumInfo.PostCount + "");
			headerLayout.setTitleText(this.forumInfo.Name);
			ImageLoader.getInstance().displayImage(this.forumInfo.Icon, this.iconView);
			buildTypeTabs();
			if ((this.forumInfo.SubForums != null)
					&& (this.forumInfo.SubForums.size() != 0)) {
				buildSubForums(this.forumInfo.SubForums);
			} else {
				// With no sub-forums, a fragment opened from home hides the "more" button but
				// keeps its space.
				if (fromHome) {
					moreButton.setVisibility(View.INVISIBLE);
				}
			}

			// Without UserStatus the button is drawn as if check-in were available and joining
			// were not, with reputation "0".
			if ((this.forumInfo == null)
					|| (this.forumInfo.UserStatus == null)) {
				updateClockState(true, false, "0");
			} else {
				updateClockState(this.forumInfo.UserStatus.CanCheckin,
						this.forumInfo.UserStatus.CanReside,
						this.forumInfo.UserStatus.ForumLevel);
			}
			updatePublishVisibility();
		}
	}

	private void registerLoginReceiver() {
		// Reacts to login, logout and register broadcasts. onDestroy() unregisters it.
		this.loginReceiver = new ActionReceiver(new RefreshReceiver(this));
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jalnorix.bbs.action.LoginSuccess");
		intentFilter.addAction("com.jalnorix.bbs.action.LoginOutSuccess");
		intentFilter.addAction("com.jalnorix.bbs.action.RegisterSuccess");
		context.registerReceiver(this.loginReceiver, intentFilter);
	}

	// 在隐藏的 WebView 中加载统计脚本
	public void loadDescription() {
		// Loads an inline HTML page of analytics scripts into this WebView with JavaScript on,
		// using a base URL built from forumId, then hides the view.
		WebView webView = (WebView) rootView.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadDataWithBaseURL("http://forum.example/forum-"
				+ forumId,
				"<!DOCTYPE html>"
						+ "<html lang=\"en\" xmlns=\"http://www.w3.org/1999/xhtml\">"
						+ "<head>"
						+ "    <meta charset=\"utf-8\" />"
						+ "    <title></title>"
						+ "</head>"
						+ "<body>"
						+ "    <script>"
						+ "        var _hmt = _hmt || [];"
						+ "        (function () {"
						+ "            var hm = document.createElement(\"script\");"
						+ "            hm.src = \"//hm.baidu.com/hm.js?YOUR_BAIDU_TONGJI_KEY\";"
						+ "            var s = document.getElementsByTagName(\"script\")[0];"
						+ "            s.parentNode.insertBefore(hm, s);"
						+ "        })();"
						+ "    </script>"
						+ "    <div style=\"display: none;\">"
						+ "        <script src=\"http://s11.cnzz.com/stat.php?id=YOUR_CNZZ_SITE_ID&web_id=YOUR_CNZZ_SITE_ID\" type=\"text/javascript\"></script>"
						+ "    </div>" + "</body>" + "</html>", "text/html",
				"utf-8", null);
		webView.setVisibility(View.GONE);
	}
}
