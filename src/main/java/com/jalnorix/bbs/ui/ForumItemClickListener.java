/*
 * Opens ForumListActivity for a tapped sub-forum label, passing the view's tag as "id" and its
 * text as "title". The view must be a TextView with a non-null tag.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class ForumItemClickListener implements View.OnClickListener{

    final ForumInfoFragment fragment;

    ForumItemClickListener(ForumInfoFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        TextView item = (TextView) view;
        Intent intent = new Intent(fragment.context, ForumListActivity.class);
        intent.putExtra("id", view.getTag().toString());
        intent.putExtra("title", item.getText().toString());
        fragment.context.startActivity(intent);
    }
}
