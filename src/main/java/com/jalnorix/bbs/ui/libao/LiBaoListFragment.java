/*
 * Shows a pull-to-refresh, paged list requested with type 2, where every row shows the same button
 * text. initView builds the views, then sends page 0 through loadMoreCallback. onLoadMore asks for
 * the next page with that same callback, and onRefresh asks for page 0 with refreshCallback. The
 * page counter and items list are shared with both callbacks, which replace or append rows and
 * hide the loading view.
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
import com.jalnorix.bbs.db.entity.LiBaoListInfo;
import com.jalnorix.bbs.http.api.LiBaoListRequest;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.widget.MyListView;
import com.jalnorix.bbs.widget.PullToRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LiBaoListFragment extends Fragment implements PullToRefreshListener{
    private Context context;
    private View rootView;
    RelativeLayout loadView;
    RelativeLayout loadProgressView;
    TextView loadMsgView;
    MyListView listView;
    LiBaoListAdapter adapter;
    LiBaoListRequest listRequest;

    /**
     * Filled by the two callbacks; the adapter is given this same list.
     */
    List<LiBaoListInfo> items = new ArrayList<LiBaoListInfo>();
    /**
     * The page last asked for. onLoadMore raises it before the request, and
     * LiBaoListLoadMoreCallback lowers it again when the response is null.
     */
    int page = 0;

    ResponseCallback loadMoreCallback = new LiBaoListLoadMoreCallback(this);

    ResponseCallback refreshCallback = new LiBaoListRefreshCallback(this);

    private void initView() {
        rootView = View.inflate(context,
                R.layout.frame_libao_taohao, null);
        loadView = (RelativeLayout) rootView.findViewById(R.id.loadview);
        loadProgressView = (RelativeLayout) rootView
                .findViewById(R.id.loadview_progress);
        loadMsgView = (TextView) rootView.findViewById(R.id.loadview_msg);

        // Type 2 gives every row's button the same fixed text and background.
        adapter = new LiBaoListAdapter(context, items,2);
        listView  = (MyListView) rootView.findViewById(R.id.libao_listview);

        listView.setonRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LiBaoItemClickListener(this));

        // The first page goes through loadMoreCallback, so an empty first response only swaps the
        // loading view for the list, without the no-more-data footer.
        page = 0;
        listRequest = new LiBaoListRequest(context);
        listRequest.fetchLiBaoList(2, page, loadMoreCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.context = getActivity();
        initView();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadMore() {
        // The counter rises before the response arrives; for example, from page 0 a load-more asks
        // for page 1.
        page++;
        listRequest.fetchLiBaoList(2, page, loadMoreCallback);
        // The footer is ended right after the request is sent, before any response.
        listView.onLoadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // Reset to 0 so refreshCallback clears the rows before adding the first page.
        page = 0;
        listRequest.fetchLiBaoList(2, page, refreshCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
