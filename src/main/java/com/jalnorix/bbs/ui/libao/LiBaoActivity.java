/*
 * Builds the gift-pack screen: a header with a back button, a banner carousel loaded from the
 * network, and a ViewPager over three fragments linked to a tab indicator. onCreate inflates and
 * sets the layout, builds the gesture detector, then calls initViews, which fills fragments and
 * starts loadBanners. The banner reply goes to ActivityBannerCallback. setupBanner builds the
 * carousel from the shared banners list, and refreshBanner updates it afterwards.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.LibaoBannerInfo;
import com.jalnorix.bbs.http.api.LiBaoBannerRequest;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;
import com.jalnorix.bbs.widget.viewpagerindicator.TabPageIndicator;
import com.jalnorix.lib.widget.BannerPagerAdapter;
import com.jalnorix.lib.widget.ViewFlow;
import com.jalnorix.lib.widget.ViewFlowCircleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift-pack screen: a banner carousel above a three-tab pager. Every touch goes through
 * gestureDetector before normal dispatch.
 */
public class LiBaoActivity extends BaseActivity {
    private Context context;
    private View rootView;

    // --- header
    private MyHeaderChildLayout headerLayout;
    // --- gesture handler
    private GestureDetector gestureDetector;
    // --- banner view
    FrameLayout bannerContainer;
    ViewFlow bannerViewFlow;
    ViewFlowCircleIndicator bannerIndicator;
    TextView bannerTitleView;
    BannerPagerAdapter bannerAdapter;
    LiBaoBannerRequest bannerRequest;
    /**
     * Shared list that setupBanner and refreshBanner read; its size sets both the side buffer and
     * the starting selection.
     */
    List<LibaoBannerInfo> banners = new ArrayList<LibaoBannerInfo>();
    // --- fragment view
    ArrayList<Fragment> fragments;
    /**
     * One title per page, in the same order that initViews adds the fragments.
     */
    static final String[] tabTitles = {"领号", "淘号", "存号箱"};
    LingHaoFragment lingHaoFragment;
    LiBaoListFragment taoFragment;
    CunHaoFragment cunFragment;

    private boolean autoScroll = true;
    private boolean enabled = true;
    private boolean scrolling = false;
    boolean bannerLoaded;

    /**
     * Built during field initialization, so it already exists when initViews calls loadBanners.
     */
    ResponseCallback bannerCallback = new ActivityBannerCallback(this);

    private void initViews() {

        headerLayout = (MyHeaderChildLayout) findView(R.id.header);
        headerLayout.setTitleText(getString(R.string.libao_name));
        headerLayout.setBtnBackOnClickListener(new FinishClickListener(this));
        bannerContainer = (FrameLayout) rootView.findViewById(R.id.bannerview);
        fragments = new ArrayList<Fragment>();
        lingHaoFragment = new LingHaoFragment();
        taoFragment = new LiBaoListFragment();
        cunFragment = new CunHaoFragment();

        // The add order fixes the page order: index 0 is lingHaoFragment, which setCurrentItem(0)
        // shows first.
        fragments.add(lingHaoFragment);
        fragments.add(taoFragment);
        fragments.add(cunFragment);
        LiBaoPagerAdapter pagerAdapter = new LiBaoPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every tab alive: LingHaoFragment's child lists live in the activity's fragment manager.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        TabPageIndicator tabPageIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
        tabPageIndicator.setViewPager(viewPager);
        // Must be created before loadBanners, which sends its request through it.
        bannerRequest = new LiBaoBannerRequest(context);
        loadBanners();
    }

    final void loadBanners() {
        bannerRequest.fetchBanner(bannerCallback);
    }

    /**
     * Looks up the carousel views inside bannerContainer and binds them to a new adapter over
     * banners and the title view. The side buffer and the selection both use banners.size(): with
     * 3 banners, each is 3. Auto-flow then starts with a time span of 4000.
     */
    final void setupBanner() {
        bannerViewFlow = (ViewFlow) bannerContainer.findViewById(R.id.bannerview_viewflow);
        bannerIndicator = (ViewFlowCircleIndicator) bannerContainer.findViewById(R.id.bannerview_viewflowindic);
        bannerTitleView = (TextView) bannerContainer.findViewById(R.id.bannerview_viewflowtitle);
        bannerAdapter = new BannerPagerAdapter(context, banners, bannerTitleView);
        bannerViewFlow.setAdapter(bannerAdapter);
        bannerViewFlow.setSideBuffer(banners.size());
        bannerViewFlow.setFlowIndicator(bannerIndicator);
        bannerViewFlow.setSelection(banners.size());
        bannerViewFlow.setTimeSpan(4000L);
        bannerViewFlow.startAutoFlow();
    }

    /**
     * Needs setupBanner to have run first, since it uses bannerAdapter, bannerViewFlow and
     * bannerIndicator. It pushes the current banners and reapplies the buffer and selection from
     * the new size; for example, 5 banners gives 5 for both.
     */
    final void refreshBanner() {
        bannerAdapter.setData(banners);
        bannerViewFlow.setSideBuffer(banners.size());
        bannerViewFlow.setSelection(banners.size());
        bannerIndicator.refresh();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's return value is ignored, so a gesture never stops normal dispatch; every
        // event still reaches super.dispatchTouchEvent.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // rootView is kept because initViews looks up bannerContainer, the pager and the indicator
        // inside it.
        rootView = View.inflate(context, R.layout.activity_libao_view, null);
        setContentView(rootView);
        // Built before initViews because dispatchTouchEvent uses gestureDetector on every touch.
        gestureDetector = new GestureHandler(this, new NoOpPageListener(this)).createDetector();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
