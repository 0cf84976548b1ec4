package com.jalnorix.bbs.ui;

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
            // below; the buttons' next taps send what follows from the new flags.
            activity.articleInfo.MainPost.UserVoteGood = response.Result.UserVoteGood;
            activity.articleInfo.MainPost.UserVoteBad = response.Result.UserVoteBad;
            activity.articleInfo.MainPost.VoteBadCount = response.Result.VoteBadCount;
            activity.articleInfo.MainPost.VoteGoodCount = response.Result.VoteGoodCount;
            activity.setAgreeButton(activity.articleInfo.MainPost.Id, response.Result.UserVoteGood, activity.agreeImage, this);
            activity.setGagButton(activity.articleInfo.MainPost.Id, response.Result.UserVoteBad, activity.gagImage, this);
            activity.agreeCountView.setText(response.Result.VoteGoodCount + "");
            activity.gagCountView.setText(response.Result.VoteBadCount + "");
        }
    }

}
