/*
 * Applies a loaded forum to the fragment. It fills the resident and post counts, title and icon,
 * and builds the type tabs. It then builds the sub-forum strip, or hides the more button when
 * opened from home with no sub-forums. Clock state comes from UserStatus, defaulting to check-in
 * allowed when it is missing, and publish visibility is updated last. The dialog is dismissed
 * either way.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ForumInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;

class ForumInfoCallback implements ResponseCallback {

    final ForumInfoFragment fragment;

    ForumInfoCallback(ForumInfoFragment f) {
        fragment = f;
    }

    @Override
    public void onResponse(Object response) {

        // This is assigned before the null check, so a null reply also clears forumInfo.
        // ClockMoreClickListener and PublishClickListener then treat it as not loaded.
        fragment.forumInfo = (ForumInfoResponse) response;
        if (fragment.forumInfo != null) {
            AppHelper.log(fragment.forumInfo.Id);

            fragment.settledCountView.setText(fragment.forumInfo.ResidentCount + "");
            fragment.inviteCountView.setText(fragment.forumInfo.PostCount + "");
            fragment.headerLayout.setTitleText(fragment.forumInfo.Name);
            ImageLoader.getInstance().displayImage(fragment.forumInfo.Icon, fragment.iconView);
            fragment.buildTypeTabs();
            if (fragment.forumInfo.SubForums == null || fragment.forumInfo.SubForums.size() == 0) {
                if (fragment.fromHome)
                    fragment.moreButton.setVisibility(View.INVISIBLE);
            } else {
                fragment.buildSubForums(fragment.forumInfo.SubForums);
            }
            if (fragment.forumInfo != null && fragment.forumInfo.UserStatus != null) {
                fragment. updateClockState(fragment.forumInfo.UserStatus.CanCheckin, fragment.forumInfo.UserStatus.CanReside, fragment.forumInfo.UserStatus.ForumLevel);
            } else {
                fragment.updateClockState(true, false, "0");
            }
            fragment.updatePublishVisibility();
        }
        LoadingDialog.dismiss();
    }
}
