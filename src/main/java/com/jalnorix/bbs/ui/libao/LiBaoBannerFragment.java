/*
 * Hosts a banner carousel above a tab widget. onCreateView inflates the layout, starts a banner
 * fetch and adds three tab pages. The fetch answers through LiBaoBannerCallback, which fills
 * banners and calls back into setupBannerFlow, loadBanners and refreshBanners. Those members are
 * package-visible for that reason, and the banner views are built only after the first non-empty
 * response. onDestroyView unregisters a broadcast action by name, the same action that
 * LiBaoTabPage registers.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.LibaoBannerInfo;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.api.LiBaoBannerRequest;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.widget.MyTabPage;
import com.jalnorix.lib.widget.BannerPagerAdapter;
import com.jalnorix.lib.widget.ViewFlow;
import com.jalnorix.lib.widget.ViewFlowCircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class LiBaoBannerFragment extends Fragment{
    private static final String[] TAB_TITLES = new String[] { "领号", "淘号", "预定", "存号箱" };
    private Context context;
    private View rootView;
    private MyTabPage tabPage;
    FrameLayout bannerContainer;
    ViewFlow bannerFlow;
    TextView bannerTitle;
    ViewFlowCircleIndicator bannerIndicator;
    BannerPagerAdapter bannerAdapter;
    LiBaoBannerRequest bannerRequest;

    /**
     * Shared with LiBaoBannerCallback, which clears and refills it. The adapter built in
     * setupBannerFlow is handed this same list.
     */
    List<LibaoBannerInfo> banners = new ArrayList<LibaoBannerInfo>();

    /**
     * False until the first non-empty banner response. LiBaoBannerCallback sets it right after
     * setupBannerFlow runs.
     */
    boolean bannerLoaded;

    private boolean initialized = true;
    private boolean refreshable = true;
    private boolean loading = false;

    /**
     * Bound to this fragment so each response reaches the fields above.
     */
    ResponseCallback bannerCallback = new LiBaoBannerCallback(this);

    private void initView(){
        rootView = View.inflate(context,R.layout.frame_libaoview,null);

        bannerContainer = (FrameLayout) rootView.findViewById(R.id.bannerview);
        // bannerRequest must exist before loadBanners, which uses it. The response can arrive
        // after the tabs below are added.
        bannerRequest = new LiBaoBannerRequest(context);
        loadBanners();
        tabPage = (MyTabPage) rootView.findViewById(R.id.mytabpage);
        // Each tab page receives the tab widget and the activity context.
        tabPage.addTab(TAB_TITLES[0], new LiBaoTabPage(tabPage,context));
        tabPage.addTab(TAB_TITLES[1], new TaoHaoPage(tabPage,context));
        tabPage.addTab(TAB_TITLES[3], new CunHaoPage(tabPage,context));
    }

    /**
     * Sends the request. The result goes to bannerCallback, not back to the caller.
     */
    final void loadBanners()
    {
        bannerRequest.fetchBanner(bannerCallback);
    }

    /**
     * Needs bannerContainer from initView and an already filled banners list. The side buffer and
     * the start selection both use the banner count, so with 3 banners the flow starts at position
     * 3.
     */
    final void setupBannerFlow()
    {
            bannerFlow = (ViewFlow) bannerContainer.findViewById(R.id.bannerview_viewflow);
            bannerIndicator = (ViewFlowCircleIndicator) bannerContainer.findViewById(R.id.bannerview_viewflowindic);
            bannerTitle = (TextView) bannerContainer.findViewById(R.id.bannerview_viewflowtitle);
            bannerAdapter = new BannerPagerAdapter(context, banners, bannerTitle);
            bannerFlow.setAdapter(bannerAdapter);
            bannerFlow.setSideBuffer(banners.size());
            bannerFlow.setFlowIndicator(bannerIndicator);
            bannerFlow.setSelection(banners.size());
            // Auto-scroll interval of 4000 ms.
            bannerFlow.setTimeSpan(4000L);
            bannerFlow.startAutoFlow();
    }

    /**
     * Uses bannerAdapter, bannerFlow and bannerIndicator, so it must run after setupBannerFlow. It
     * re-applies the count-based buffer and selection after the list changes.
     */
    final void refreshBanners()
    {
        bannerAdapter.setData(banners);
        bannerFlow.setSideBuffer(banners.size());
        bannerFlow.setSelection(banners.size());
        bannerIndicator.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context must be set before initView, which inflates with it.
        this.context = getActivity();
        initView();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Removes the receiver registered under this action name; LiBaoTabPage registers one under
        // the same name.
        AppHelper.unregisterReceiver(context, "com.jalnorix.bbs.action.LiBaoLingQu");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
