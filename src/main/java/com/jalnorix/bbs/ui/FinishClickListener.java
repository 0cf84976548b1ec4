/*
 * Finishes the hosting activity on click, so the fragment must be attached or getActivity()
 * returns null.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ForumInfoFragment fragment;

    FinishClickListener(ForumInfoFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
