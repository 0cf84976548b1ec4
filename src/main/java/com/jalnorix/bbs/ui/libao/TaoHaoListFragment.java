/*
 * Shows a pull-to-refresh list of gift packs requested with first argument 1, paged by the shared
 * page field. initViews builds the views and sends the first page-0 request to loadMoreCallback.
 * onLoadMore raises page and reuses that callback, while onRefresh resets page to 0 and uses
 * refreshCallback. Both callbacks read page and items directly to choose between replacing and
 * appending. A TaoHaoReceiver registered for the LiBaoLingQu action calls onRefresh until
 * onDestroyView unregisters it.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.db.entity.LiBaoListInfo;
import com.jalnorix.bbs.http.api.LiBaoListRequest;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.widget.MyListView;
import com.jalnorix.bbs.widget.PullToRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TaoHaoListFragment extends Fragment implements PullToRefreshListener  {
    private Context context;
    private View rootView;
    // ---view
    RelativeLayout loadView;
    private TextView loadMsgView;
    MyListView listView;
    LiBaoListAdapter adapter;
    // --- data
    private LiBaoListRequest listRequest;
    /**
     * The same list object is passed to the adapter and filled by both callbacks, which clear it
     * only when page is 0 or less.
     */
    List<LiBaoListInfo> items = new ArrayList<LiBaoListInfo>();
    /**
     * Index of the last page requested: 0 after initViews or onRefresh, then 1, 2 and so on after
     * each onLoadMore.
     */
    int page = 0;
    // ----callback
    ResponseCallback loadMoreCallback = new TaoHaoLoadMoreCallback(this);
    ResponseCallback refreshCallback = new TaoHaoRefreshCallback(this);

    private void initViews() {
        rootView = View.inflate(context, R.layout.frame_libao_linghao_frame, null);
        loadView = (RelativeLayout) rootView.findViewById(R.id.loadview);
        loadMsgView = (TextView) rootView.findViewById(R.id.loadview_msg);
        adapter = new LiBaoListAdapter(context, items, 1);
        listView = (MyListView) rootView.findViewById(R.id.libao_listview);
        listView.setonRefreshListener(TaoHaoListFragment.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TaoHaoItemClickListener(this));
        // page 0 with a page-0 request means the callbacks replace items. The first onLoadMore
        // raises page to 1.
        page = 0;
        listRequest = new LiBaoListRequest(context);
        // The first load goes to loadMoreCallback because its non-empty branch hides loadView and
        // shows the list; refreshCallback's non-empty branch leaves loadView as it is.
        listRequest.fetchLiBaoList(1, 0, loadMoreCallback);
        // Stays registered until onDestroyView() unregisters the same action string.
        AppHelper.registerReceiver(context, "com.jalnorix.bbs.action.LiBaoLingQu", new TaoHaoReceiver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        context = getActivity();
        initViews();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Raised before the request so the callback sees the page that was asked for. After the
        // first load, a load-more asks for page 1, and its rows are appended.
        page++;
        listRequest.fetchLiBaoList(1, page, loadMoreCallback);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        page = 0;
        // With page back at 0, TaoHaoRefreshCallback clears items before adding the fresh first
        // page.
        listRequest.fetchLiBaoList(1, page, refreshCallback);
    }

    @Override
    public void onDestroyView() {
        AppHelper.unregisterReceiver(context, "com.jalnorix.bbs.action.LiBaoLingQu");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
