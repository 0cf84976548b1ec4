/*
 * Handles taps on the emoji grid of ReplayActivity. It maps the tapped cell to an index across all
 * pages, using the activity's pageIndex and pageSize. It then either sends a delete key to the
 * content editor or inserts the icon as an image span.
 */
package com.jalnorix.bbs.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class EmojiItemClickListener implements OnItemClickListener {

    final ReplayActivity activity;
    EmojiItemClickListener(ReplayActivity activity)
    {
        this.activity=activity;
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        // Each page shows pageSize icons: with pageSize 20, cell 5 on page 1 is icon 25.
        int icon_position=activity.pageIndex * activity.pageSize + position;

        // the last cell of each page, and the cell after the last icon, act as the delete key
        if(position!=0 && icon_position % activity.pageSize==0 || activity.pageIndex==activity.pageCount-1 && icon_position==activity.expressionIds.size())
        {
            activity.contentEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            return;
        }

        int resId=activity.expressionIds.get(icon_position);

        Bitmap bitmap= BitmapFactory.decodeResource(activity.context.getResources(), resId);
        ImageSpan imageSpan=new ImageSpan(activity.context, bitmap);


		// The text is the emoji name in square brackets. The span covers the name plus both
		// brackets, hence length + 2, so the editor shows the bitmap in place of the whole tag.
		SpannableString content=new SpannableString("["+activity.expressionNames[icon_position]+"]");
		content.setSpan(imageSpan,0,activity.expressionNames[icon_position].length()+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        activity.insertExpression(content);
	}


}
