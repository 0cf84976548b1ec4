/*
 * Registered on the detail request, it writes the reply into activity.info, which
 * updateActionButton and later callbacks read, and it touches only the activity's views and
 * fields.
 */
package com.jalnorix.bbs.ui.libao;

import android.text.Html;
import android.view.View;

import com.jalnorix.bbs.db.entity.LiBaoInfo;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the gift that the detail screen loaded: fills its views, hides the loading view and labels
 * the action button. A null reply leaves a message in the loading view.
 */
class LiBaoInfoCallback implements ResponseCallback {

    final LiBaoInfoActivity activity;

    LiBaoInfoCallback(LiBaoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        LiBaoInfo info = (LiBaoInfo) result;
        if (info == null) {
            // On failure only the spinner hides and the message shows; loadView stays up and
            // contentLayout stays hidden.
            activity.loadProgressView.setVisibility(View.GONE);
            activity.loadMsgView.setText("加载失败，请稍后再试");
            return;
        }
        activity.info = info;
        activity.titleView.setText(info.Title);
        // The game's name and the title are joined without a space.
        activity.nameView.setText(info.Game.Name + info.Title);
        activity.infoView.setText(info.Content);
        activity.pointsView.setText("所需积分：" + info.Points);
        activity.bindPhoneView.setVisibility(info.NeedBindPhone ? View.VISIBLE : View.GONE);
        activity.progressBar.setMax(info.AllCount);
        activity.progressBar.setProgress(info.AvailableCount);
        // An integer percent of what is left: 37 of 120 gives 3700 / 120 = 30%, and an AllCount of
        // 0 shows 0% instead of dividing by zero.
        activity.progressNumView.setText(Html.fromHtml("剩<font color=\"#19af60\">"
                + (info.AllCount > 0 ? info.AvailableCount * 100 / info.AllCount : 0) + "%</font>"));
        ImageLoader.getInstance().displayImage(info.Game.Icon, activity.iconView, activity.displayOptions);
        activity.loadView.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.updateActionButton(info);
    }
}
