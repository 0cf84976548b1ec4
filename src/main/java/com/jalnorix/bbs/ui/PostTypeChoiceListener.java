/*
 * Applies a choice from the post type dialog. The chosen type's Name goes into typeView and its
 * index into the view's tag, so which must be a valid index into postTypes.
 */
package com.jalnorix.bbs.ui;

import android.content.DialogInterface;

import com.jalnorix.bbs.http.callback.ChoiceListener;

class PostTypeChoiceListener implements ChoiceListener {

    final PostTypeClickListener listener;

    PostTypeChoiceListener(PostTypeClickListener l) {
        listener = l;
    }

    @Override
    public void onChoice(DialogInterface dialog, int which) {
        listener.activity.typeView.setText(listener.activity.postTypes.get(which).Name);
        listener.activity.typeView.setTag(which);
    }
}
