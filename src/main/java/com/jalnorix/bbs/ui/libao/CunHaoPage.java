/*
 * createView must run before initData, because initViews builds the request and the views that
 * initData uses. The callbacks and receivers in this package read and write the page's items,
 * pageIndex, views and adapter directly. loadCallback serves the first page and load-more, and
 * refreshCallback serves pull-to-refresh. destroy unregisters the four receivers that initViews
 * registers.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.db.entity.LiBaoListInfo;
import com.jalnorix.bbs.http.api.LiBaoListRequest;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.widget.BaseTabPage;
import com.jalnorix.bbs.widget.EmptyDataLayout;
import com.jalnorix.bbs.widget.MyListView;
import com.jalnorix.bbs.widget.MyTabPage;
import com.jalnorix.bbs.widget.PullToRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab page that requests list 4 only when logged in. It reloads on a login or a registration,
 * clears on logout, and refreshes on the LiBaoLingQu action.
 */
public class CunHaoPage extends BaseTabPage implements PullToRefreshListener {
    LiBaoListRequest request;
    MyListView listView;
    RelativeLayout loadView;
    RelativeLayout loadProgressView;
    TextView loadMsgView;
    /**
     * Shown with a message while logged out, and by the load callback when the first page comes
     * back empty.
     */
    EmptyDataLayout emptyLayout;
    CunHaoAdapter adapter;
    private View rootView;
    /**
     * These two are kept as fields because destroy removes them with context.unregisterReceiver.
     * The other two are removed through AppHelper by action name.
     */
    private BroadcastReceiver loginSuccessReceiver;
    private BroadcastReceiver loginOutReceiver;

    List<LiBaoListInfo> items = new ArrayList<LiBaoListInfo>();
    /**
     * Zero-based index of the last requested page, shared with the callbacks and
     * LoginSuccessReceiver.
     */
    int pageIndex = 0;

    ResponseCallback loadCallback = new CunHaoLoadCallback(this);

    ResponseCallback refreshCallback = new CunHaoRefreshCallback(this);

    public CunHaoPage(MyTabPage mPage, Context context) {
        super(mPage, context);
        this.context = context;
    }

    private void initViews() {
        rootView = View.inflate(context, R.layout.frame_libao_cunhao, null);

        loadView = (RelativeLayout) rootView.findViewById(R.id.loadview);
        loadProgressView = (RelativeLayout) rootView
                .findViewById(R.id.loadview_progress);
        loadMsgView = (TextView) rootView.findViewById(R.id.loadview_msg);
        emptyLayout = (EmptyDataLayout) rootView.findViewById(R.id.empty_layout);

        adapter = new CunHaoAdapter(context, items, 4);
        listView = (MyListView) rootView.findViewById(R.id.libao_listview);

        listView.setonRefreshListener(this);
        listView.setAdapter(adapter);
        // One request object is built here and reused by initData, onRefresh and onLoadMore;
        // LoginSuccessReceiver replaces it with a new one.
        request = new LiBaoListRequest(context);
        AppHelper.registerActionReceiver(context, "com.jalnorix.bbs.action.LiBaoLingQu", new CunHaoReloadReceiver(this));
        loginSuccessReceiver = AppHelper.registerReceiver(context, "com.jalnorix.bbs.action.LoginSuccess", new LoginSuccessReceiver(this));
        // Registration success runs the same reload as login success.
        AppHelper.registerActionReceiver(context, "com.jalnorix.bbs.action.RegisterSuccess", new LoginSuccessReceiver(this));
        loginOutReceiver = AppHelper.registerReceiver(context, "com.jalnorix.bbs.action.LoginOutSuccess", new LoginOutReceiver(this));

    }

    @Override
    public View createView(LayoutInflater inflater) {
        initViews();
        return rootView;
    }

    @Override
    public void initData() {

        // Data init
        pageIndex = 0;
        // While logged out nothing is requested, and the list and loading views give way to the
        // empty message.
        if (AppConfig.isLoggedIn) {
            request.fetchLiBaoList(4, pageIndex, loadCallback);
        } else {
            listView.setVisibility(View.GONE);
            loadView.setVisibility(View.GONE);
            emptyLayout.showEmpty(0, "暂无存号，请先登录");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The fields stay null until initViews sets them, hence the checks.
        if (loginSuccessReceiver != null) {
            context.unregisterReceiver(loginSuccessReceiver);
        }
        if (loginOutReceiver != null) {
            context.unregisterReceiver(loginOutReceiver);
        }
        AppHelper.unregisterActionReceiver(context, "com.jalnorix.bbs.action.LiBaoLingQu");
        AppHelper.unregisterActionReceiver(context, "com.jalnorix.bbs.action.RegisterSuccess");
    }

    @Override
    public void onLoadMore() {
        // The index moves ahead before the request; a null response makes CunHaoLoadCallback step
        // it back.
        pageIndex = pageIndex + 1;
        request.fetchLiBaoList(4, pageIndex, loadCallback);
    }

    @Override
    public void onRefresh() {
        // Starting over at 0 makes the refresh callback replace the items rather than add to them.
        pageIndex = 0;
        request.fetchLiBaoList(4, pageIndex, refreshCallback);
    }
}
