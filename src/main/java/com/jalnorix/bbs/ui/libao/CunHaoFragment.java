/*
 * Fragment that shows the list fetched with code 4, with pull-to-refresh and load-more.
 * onCreateView builds the views and requests page 0 with loadCallback. onLoadMore advances
 * pageIndex and also uses loadCallback, while onRefresh resets it to 0 and uses refreshCallback.
 * Both callbacks read and write this fragment's items, pageIndex, views and adapter directly. A
 * receiver for the LiBaoLingQu action triggers a refresh and is unregistered in onDestroyView.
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

public class CunHaoFragment extends Fragment implements PullToRefreshListener {
    private Context context;
    LiBaoListRequest request;
    MyListView listView;
    RelativeLayout loadView;
    RelativeLayout loadProgressView;
    TextView loadMsgView;
    CunHaoAdapter adapter;

    private View rootView;

    List<LiBaoListInfo> items = new ArrayList<LiBaoListInfo>();
    /**
     * Zero-based page to request. The load callback steps it back after a failed load-more.
     */
    int pageIndex = 0;

    ResponseCallback loadCallback = new CunHaoFragmentLoadCallback(this);

    ResponseCallback refreshCallback = new CunHaoFragmentRefreshCallback(this);

    private void initViews() {
        rootView = View.inflate(context, R.layout.frame_libao_cunhao, null);

        loadView = (RelativeLayout) rootView.findViewById(R.id.loadview);
        loadProgressView = (RelativeLayout) rootView
                .findViewById(R.id.loadview_progress);
        loadMsgView = (TextView) rootView.findViewById(R.id.loadview_msg);

        // The adapter gets the same items list that the callbacks fill, so notifyDataSetChanged is
        // enough to show new rows.
        adapter = new CunHaoAdapter(context, items, 4);
        listView = (MyListView) rootView.findViewById(R.id.libao_listview);

        listView.setonRefreshListener(this);
        listView.setAdapter(adapter);
        // Data init
        pageIndex = 0;
        request = new LiBaoListRequest(context);
        request.fetchLiBaoList(4, pageIndex, loadCallback);
        // Paired with the unregister call in onDestroyView, which removes this receiver by the
        // same action string.
        AppHelper.registerActionReceiver(context, "com.jalnorix.bbs.action.LiBaoLingQu", new CunHaoFragmentReloadReceiver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context must be set before initViews, which inflates the views and builds the request
        // with it.
        this.context = this.getActivity();
        initViews();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /*
     * 上拉
     */
    @Override
    public void onLoadMore() {
        // The index moves ahead before the response arrives; a null response makes the load
        // callback step it back.
        pageIndex = pageIndex + 1;
        request = new LiBaoListRequest(context);
        request.fetchLiBaoList(4, pageIndex, loadCallback);


    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        request = new LiBaoListRequest(context);
        request.fetchLiBaoList(4, pageIndex, refreshCallback);

    }
    @Override
    public void onDestroyView() {
        AppHelper.unregisterActionReceiver(context, "com.jalnorix.bbs.action.LiBaoLingQu");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
