/*
 * A tab page with a banner carousel as the list header above a pull-to-refresh, paged list
 * requested with type 0. createView builds the views and registers a broadcast receiver, and
 * initData sends the first list and banner requests. Results come back through
 * LiBaoTabPageCallback, LiBaoTabRefreshCallback and TabPageBannerCallback, which use the
 * package-visible fields here. The page counter and items list are shared with those callbacks,
 * and onPause unregisters the receiver by action name.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.LiBaoListInfo;
import com.jalnorix.bbs.db.entity.LibaoBannerInfo;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.api.LiBaoBannerRequest;
import com.jalnorix.bbs.http.api.LiBaoListRequest;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.widget.BaseTabPage;
import com.jalnorix.bbs.widget.MyListView;
import com.jalnorix.bbs.widget.MyTabPage;
import com.jalnorix.bbs.widget.PullToRefreshListener;
import com.jalnorix.lib.widget.BannerPagerAdapter;
import com.jalnorix.lib.widget.ViewFlow;
import com.jalnorix.lib.widget.ViewFlowCircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class LiBaoTabPage extends BaseTabPage implements PullToRefreshListener {
    private View tabView;
    RelativeLayout loadView;
    private TextView loadMsgView;
    MyListView listView;
    LiBaoListAdapter adapter;

    private View headerView;
    FrameLayout bannerContainer;
    ViewFlow bannerFlow;
    TextView bannerTitle;
    ViewFlowCircleIndicator bannerIndicator;
    BannerPagerAdapter bannerAdapter;
    LiBaoBannerRequest bannerRequest;

    List<LibaoBannerInfo> banners = new ArrayList<LibaoBannerInfo>();
    List<LiBaoListInfo> items = new ArrayList<LiBaoListInfo>();
    /**
     * The page last requested. onLoadMore raises it, and LiBaoTabPageCallback lowers it when the
     * response is null.
     */
    int page = 0;

    private LiBaoListRequest listRequest;

    ResponseCallback listCallback = new LiBaoTabPageCallback(this);

    ResponseCallback refreshCallback = new LiBaoTabRefreshCallback(this);

    ResponseCallback bannerCallback = new TabPageBannerCallback(this);

    boolean loaded;

    public LiBaoTabPage(MyTabPage tabPage, Context context) {
        super(tabPage, context);
        this.context = context;
    }

    private void initView() {
        // Views are created in createView. initData must run after it, because its callbacks use
        // listView and loadView.
        tabView = LayoutInflater.from(context).inflate(R.layout.frame_libao_linghao_frame, null);
        loadView = (RelativeLayout) tabView.findViewById(R.id.loadview);
        loadMsgView = (TextView) tabView.findViewById(R.id.loadview_msg);
        // The header is inflated before initBanner, which looks up the banner views inside it.
        headerView = LayoutInflater.from(context).inflate(R.layout.item_forum_header, null);
        bannerRequest = new LiBaoBannerRequest(context);
        initBanner();

        adapter = new LiBaoListAdapter(context, items,0);
        listView = (MyListView) tabView.findViewById(R.id.libao_listview);

        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        listView.setonRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LiBaoTabItemClickListener(this));

        // Registered under this action name; onPause here and LiBaoBannerFragment.onDestroyView
        // unregister by the same name.
        AppHelper.registerReceiver(context, "com.jalnorix.bbs.action.LiBaoLingQu", new LiBaoReloadReceiver(this));
    }

    private void initBanner() {
        bannerContainer = (FrameLayout) headerView.findViewById(R.id.bannerview);
        bannerFlow = (ViewFlow) headerView.findViewById(R.id.bannerview_viewflow);
        bannerIndicator = (ViewFlowCircleIndicator) headerView.findViewById(R.id.bannerview_viewflowindic);
        bannerTitle = (TextView) headerView.findViewById(R.id.bannerview_viewflowtitle);
        bannerAdapter = new BannerPagerAdapter(context, banners, bannerTitle);
        bannerFlow.setAdapter(bannerAdapter);
        // The field now holds a new empty list, not the one given to the adapter above. Banner
        // data therefore reaches the adapter only through setData in refreshBanners.
        banners = new ArrayList<LibaoBannerInfo>();
        // With the empty list the side buffer is 0 until refreshBanners applies the real count.
        bannerFlow.setSideBuffer(banners.size());
        bannerFlow.setFlowIndicator(bannerIndicator);
        bannerFlow.setSelection(0);
        // Auto-scroll every 5000 ms.
        bannerFlow.setTimeSpan(5000L);
        bannerFlow.startAutoFlow();
    }

    /**
     * Pushes the current banners into the adapter and resets the buffer to their count and the
     * selection to the first item. With 4 banners, for example, the side buffer is 4 and the flow
     * shows item 0.
     */
    final void refreshBanners(){
        bannerAdapter.setData(banners);
        bannerFlow.setSideBuffer(banners.size());
        bannerFlow.setSelection(0);
        bannerIndicator.refresh();
    }

    /**
     * The result goes to bannerCallback.
     */
    final void loadBanners(){
        bannerRequest.fetchBanner(bannerCallback);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        initView();
        return tabView;
    }

    @Override
    public void initData() {
        // listRequest is created here, so onLoadMore and onRefresh must not run before initData.
        page = 0;
        // The first request asks for type 0, page 0.
        listRequest = new LiBaoListRequest(context);
        listRequest.fetchLiBaoList(0, 0, listCallback);
        loadBanners();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppHelper.unregisterReceiver(context, "com.jalnorix.bbs.action.LiBaoLingQu");
    }

    @Override
    public void onLoadMore() {
        page++;
        // The load-more footer is ended by LiBaoTabPageCallback when the response arrives.
        listRequest.fetchLiBaoList(0, page, listCallback);
    }

    @Override
    public void onRefresh() {
        // Reset so LiBaoTabRefreshCallback replaces the rows instead of appending.
        page = 0;
        listRequest.fetchLiBaoList(0, page, refreshCallback);
    }
}
