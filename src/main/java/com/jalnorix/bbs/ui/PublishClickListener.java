/*
 * Opens ForumPublishActivity for the current forum, passing currentForumId as "id". Once forumInfo
 * is loaded, the user's status goes in as the serializable "data" extra; otherwise the extra is
 * absent.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.lib.util.ToastUtils;

class PublishClickListener implements View.OnClickListener {

    final ForumInfoFragment fragment;
    PublishClickListener(ForumInfoFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // Login is checked first, so a guest gets a toast, no publish screen opens and no receiver
        // is registered.
        if (!AppConfig.isLoggedIn) {
            AppHelper.showToast(fragment.context, "请先登录后再发帖");
            return;
        }
        Intent intent = new Intent(fragment.context, ForumPublishActivity.class);
        Bundle bundle = new Bundle();
        if (fragment.forumInfo != null) {
            bundle.putSerializable("data", fragment.forumInfo.UserStatus);
        }
        intent.putExtra("id", fragment.currentForumId);
        intent.putExtras(bundle);
        fragment.context.startActivity(intent);

        // Registered anew on every click, in place of the last one. A publish-success broadcast then
        // reloads this forum from page 0.
        ToastUtils.unregisterReceiver(fragment.context, "com.jalnorix.bbs.action.PublishSuccess");
        ToastUtils.registerReceiver(fragment.context, "com.jalnorix.bbs.action.PublishSuccess", new PublishSuccessReceiver(this));
    }
}
