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
        Intent intent = new Intent(section.section.context, ForumInfoActivity2.class);
        intent.putExtra("id", rsp.List.get(position).Id);
        section.section.context.startActivity(intent);
    }
}
