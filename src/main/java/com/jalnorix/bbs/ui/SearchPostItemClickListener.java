package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalnorix.bbs.http.response.ForumInfoListResponse;

class SearchPostItemClickListener implements OnItemClickListener {

    final SearchPostResultCallback section;
    private final ForumInfoListResponse rsp;

    SearchPostItemClickListener(SearchPostResultCallback section
            , ForumInfoListResponse rsp) {
        this.section = section;
        this.rsp = rsp;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The topic screen is named by its class name: it joins the build with its own part.
        Intent intent = new Intent().setClassName(section.section.context, "com.jalnorix.bbs.ui.ForumInfoActivity2");
        intent.putExtra("id", rsp.List.get(position).Id);
        section.section.context.startActivity(intent);
    }
}
