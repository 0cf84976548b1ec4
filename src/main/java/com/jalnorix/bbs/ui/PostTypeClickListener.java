/*
 * Collects the names of postTypes in list order and shows them in a choice dialog. Because the
 * order matches, the index the dialog reports maps straight back to postTypes.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.jalnorix.lib.util.ToastUtils;

class PostTypeClickListener implements View.OnClickListener {

    final ForumPublishActivity activity;

    PostTypeClickListener(ForumPublishActivity a) {
        activity =a;
    }

    @Override
    public void onClick(View v) {
        String[] items = new String[activity.postTypes.size()];
        for (int i = 0; i < activity.postTypes.size(); i++) {
            items[i] = activity.postTypes.get(i).Name;
        }
        ToastUtils.showChoiceDialog(activity.context, "请选择发布类型", items, new PostTypeChoiceListener(this));
    }

}
