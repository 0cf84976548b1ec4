/*
 * Switches between the parent forum and its child on a tab change: checked selects forumId,
 * unchecked selects childId. Rotation is stopped and flagged as rotating, paging restarts at 0,
 * topics for the new forum and typeId are fetched, and the forum info is reloaded.
 */
package com.jalnorix.bbs.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalnorix.bbs.widget.OnTabCheckedListener;

class TabCheckedListener implements OnTabCheckedListener{

    final ForumInfoFragment fragment;
    TabCheckedListener(ForumInfoFragment f) {
        fragment = f;
    }

    @Override
    public void onTabChecked(RadioGroup g, RadioButton button, boolean checked) {
        if (checked) {
            fragment.currentForumId = fragment.forumId;
        } else {
            fragment.currentForumId = fragment.childId;
        }
        fragment.stopRotate();
        fragment.rotating = true;
        fragment.pageIndex = 0;
        fragment. dataLoader.fetchForumTopics(fragment.currentForumId, fragment.typeId, fragment.pageCallback);
        fragment. loadForumInfo();
    }
}
