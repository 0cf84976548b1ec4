package com.jalnorix.bbs.ui;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.response.AgreeResponse;

class VoteResultHandler implements VoteResultListener {

    final ForumInfoActivity2 activity;

    VoteResultHandler( ForumInfoActivity2 _activity) {
        activity = _activity;

    }

    @Override
    public void onResult(AgreeResponse response) {
        // A null response shows a failure toast. A non-null response with Ok false leaves the post
        // and the icons unchanged.
        if (response == null) {
            AppHelper.showToast(activity.context, "操作失败");
        }
        else if(response.Ok) {
            // Keeps the main post's vote flags and counts in step with the icons and counters set
            // below.
            activity.articleInfo.MainPost.UserVoteGood = response.Result.UserVoteGood;
            activity.articleInfo.MainPost.UserVoteBad = response.Result.UserVoteBad;
            activity.articleInfo.MainPost.VoteBadCount = response.Result.VoteBadCount;
            activity.articleInfo.MainPost.VoteGoodCount = response.Result.VoteGoodCount;
            activity.agreeImage.setBackgroundResource(
                    response.Result.UserVoteGood ? R.drawable.icon_is_agree : R.drawable.icon_agree);
            activity.gagImage.setBackgroundResource(
                    response.Result.UserVoteBad ? R.drawable.icon_is_down : R.drawable.icon_down);
            activity.agreeCountView.setText(response.Result.VoteGoodCount + "");
            activity.gagCountView.setText(response.Result.VoteBadCount + "");
        }
    }

}
