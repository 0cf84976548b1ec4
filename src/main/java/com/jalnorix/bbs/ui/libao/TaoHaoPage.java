/*
 * Tab page that shows list 2 through LiBaoListAdapter, with pull-to-refresh and load-more.
 * createView builds the views and must run before initData, which creates the request and fetches
 * page 0. onRefresh and onLoadMore reuse that request. TaoHaoLoadCallback and
 * TaoHaoPageRefreshCallback update items, pageIndex and the views directly. Item clicks go to
 * TaoHaoPageItemClickListener.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.LiBaoListInfo;
import com.jalnorix.bbs.http.api.LiBaoListRequest;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.widget.BaseTabPage;
import com.jalnorix.bbs.widget.MyListView;
import com.jalnorix.bbs.widget.MyTabPage;
import com.jalnorix.bbs.widget.PullToRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TaoHaoPage extends BaseTabPage implements PullToRefreshListener {
    LiBaoListRequest request;
    MyListView listView;
    RelativeLayout loadView;
    RelativeLayout loadProgressView;
    TextView loadMsgView;
    LiBaoListAdapter adapter;

    private View rootView;
    List<LiBaoListInfo> items = new ArrayList<LiBaoListInfo>();
    /**
     * Zero-based index of the last requested page. TaoHaoLoadCallback steps it back when a
     * load-more response is null.
     */
    int pageIndex = 0;

    ResponseCallback loadCallback = new TaoHaoLoadCallback(this);

    ResponseCallback refreshCallback = new TaoHaoPageRefreshCallback(this);

    public TaoHaoPage(MyTabPage mPage, Context context) {
        super(mPage, context);
        this.context = context;
    }

    private void initViews() {
        rootView = View.inflate(context, R.layout.frame_libao_taohao, null);

        loadView = (RelativeLayout) rootView.findViewById(R.id.loadview);
        loadProgressView = (RelativeLayout) rootView
                .findViewById(R.id.loadview_progress);
        loadMsgView = (TextView) rootView.findViewById(R.id.loadview_msg);

        // The adapter shares the items list that the callbacks fill.
        adapter = new LiBaoListAdapter(context, items, 2);
        listView = (MyListView) rootView.findViewById(R.id.libao_listview);

        listView.setonRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TaoHaoPageItemClickListener(this));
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
        // The request is created only here, so onRefresh and onLoadMore need initData to have run
        // first.
        request = new LiBaoListRequest(context);
        request.fetchLiBaoList(2, pageIndex, loadCallback);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the refresh callback treat the response as the first page.
        pageIndex = 0;
        request.fetchLiBaoList(2, pageIndex, refreshCallback);
    }

    @Override
    public void onLoadMore() {
        // The index moves ahead before the response arrives.
        pageIndex = pageIndex + 1;
        request.fetchLiBaoList(2, pageIndex, loadCallback);

        // Ends the load-more state at once, without waiting for the response.
        listView.onLoadMoreComplete();
    }
}
