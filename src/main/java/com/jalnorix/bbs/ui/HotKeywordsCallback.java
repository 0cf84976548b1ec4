/*
 * Receives the hot keyword list. A null result shows a network-error toast. Otherwise each keyword
 * string gets a view that is appended to the section's FlowLayout.
 */
package com.jalnorix.bbs.ui;

import android.widget.Toast;

import com.jalnorix.bbs.http.callback.ResponseCallback;

class HotKeywordsCallback implements ResponseCallback{

    final HotSearchSection section;

    HotKeywordsCallback(HotSearchSection section)
    {
        this.section = section;
    }

    @Override
    public void onResponse(Object object) {
        if (object == null) {
			Toast.makeText(section.context, "获取热门搜索出错,请检查网络", Toast.LENGTH_SHORT).show();
		} else {
			String[] keywords = (String[]) object;
			for (String keyword : keywords) {
				// The views are appended, so a second response adds to the keywords already shown.
				section.keywordLayout.addView(section.createKeywordView(keyword));
			}
		}
    }
}
