/*
 * Holds the views of one list row and fills them from the adapter's item at a given position. bind
 * sets the title, the date part of the end time, a count bar with a percentage, the game icon and
 * the action button. The button's text and background depend on the adapter's type and, for type
 * 0, on the item's StatusCode. openDetail uses the position saved by the last bind, so it opens
 * the item the recycled row currently shows.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.LiBaoListInfo;
import com.jalnorix.lib.util.StringUtils;

public class LiBaoListItemHolder {
    final LiBaoListAdapter adapter;
    Context context;
    private View view;
    /**
     * Written by bind and read by openDetail; it changes whenever the row view is reused.
     */
    private int position;
    private TextView titleView;
    private TextView endTimeView;
    private ImageView iconView;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView actionButton;

    /**
     * Child views are looked up once per inflated row, so bind does not repeat findViewById.
     */
    public LiBaoListItemHolder(LiBaoListAdapter adapter, Context context, View view) {
        this.adapter = adapter;
        this.context = context;
        this.view = view;
        this.titleView = (TextView) view.findViewById(R.id.itemTitle);
        this.iconView = (ImageView) view.findViewById(R.id.itemImage);
        this.endTimeView = (TextView) view.findViewById(R.id.itemEndTime);
        this.progressBar = (ProgressBar) view.findViewById(R.id.itemProgressBar);
        this.progressText = (TextView) view.findViewById(R.id.itemProgressBarNum);
        this.actionButton  = (TextView) view.findViewById(R.id.itemBtn);

    }

final void bind(int position) {
    this.position = position;
    LiBaoListInfo libaoItem = adapter.items.get(position);
    // The game name and title are joined with no separator.
    this.titleView.setText(libaoItem.Game.Name + libaoItem.Title);

    // show only the date part of an ISO timestamp
    String endTime = libaoItem.EndTime;
    // An empty value, or one with no T, is shown as it is; otherwise everything before the first T
    // is kept.
    if (StringUtils.isEmpty(endTime) || !endTime.contains("T")) {
        this.endTimeView.setText(endTime);
    } else {
        this.endTimeView.setText(endTime.substring(0, endTime.indexOf("T")));
    }

    // The bar's maximum is AllCount and its progress is AvailableCount.
    this.progressBar.setMax(libaoItem.AllCount);
    this.progressBar.setProgress(libaoItem.AvailableCount);
    // Integer percentage of AvailableCount over AllCount, rounded down, or 0 when AllCount is 0 or
    // less so there is no division by zero. For example, 37 of 120 gives 3700 / 120 = 30.
    this.progressText.setText(Html.fromHtml("剩<font color=\"#19af60\">" + (libaoItem.AllCount > 0 ? (libaoItem.AvailableCount * 100) / libaoItem.AllCount : 0) + "%</font>"));

    // Loads through the shared image loader with the adapter's cache options.
    ImageLoader.getInstance().displayImage(libaoItem.Game.Icon, this.iconView, adapter.imageOptions);

    // Type 0 chooses the button by StatusCode 0 to 5, and code 2 is split further on HasJoined.
    // Any other code changes neither the text nor the background.
    if(adapter.type == 0) {
        switch (libaoItem.StatusCode) {
            case 0:
                this.actionButton.setBackgroundColor(context.getResources().getColor(R.color.gray_color));
                this.actionButton.setText("未开始");
                break;
            case 1:
                this.actionButton.setBackgroundResource(R.drawable.main_btn_bg);
                this.actionButton.setText("预定");
                break;
            case 2:
                if (libaoItem.HasJoined) {
                    this.actionButton.setBackgroundColor(context.getResources().getColor(R.color.gray_color));
                    this.actionButton.setText("已领取");
                } else {
                    this.actionButton.setBackgroundResource(R.drawable.main_btn_bg);
                    this.actionButton.setText("领取");
                }
                break;
            case 3:
                this.actionButton.setBackgroundColor(context.getResources().getColor(R.color.gray_color));
                this.actionButton.setText("等待淘号");
                break;
            case 4:
                this.actionButton.setBackgroundResource(R.drawable.main_btn_bg);
                this.actionButton.setText("淘号");
                break;
            case 5:
                this.actionButton.setBackgroundColor(context.getResources().getColor(R.color.gray_color));
                this.actionButton.setText("已结束");
                break;
        }
    } else if(adapter.type == 1) {
        if (libaoItem.HasJoined) {
            this.actionButton.setBackgroundColor(context.getResources().getColor(R.color.gray_color));
            this.actionButton.setText("已领取");
        } else {
            this.actionButton.setBackgroundResource(R.drawable.main_btn_bg);
            this.actionButton.setText("领取");
        }
    } else if(adapter.type == 2){
        this.actionButton.setBackgroundResource(R.drawable.main_btn_bg);
        this.actionButton.setText("淘号");
    } else if(adapter.type == 3){
        if (libaoItem.HasJoined) {
            this.actionButton.setBackgroundColor(context.getResources().getColor(R.color.gray_color));
            this.actionButton.setText("已预定");
        } else {
            this.actionButton.setBackgroundResource(R.drawable.main_btn_bg);
            this.actionButton.setText("预定");
        }
    }
    // The item is also stored as the button's tag; the click is handled by the listener set next.
    actionButton.setTag(libaoItem);
    // A new listener is set on every bind, so a reused row's button opens the item it now shows.
    actionButton.setOnClickListener(new LiBaoItemButtonListener(this, libaoItem));
    }

    /**
     * Reads the item at the last bound position and starts LiBaoInfoActivity with its Id as
     * LIBAO_ID, the same launch as LiBaoItemButtonListener. Called from LiBaoItemClickListener.
     */
    public void openDetail(){
        LiBaoListInfo item = adapter.items.get(this.position);
        context.startActivity(new Intent(context, LiBaoInfoActivity.class).putExtra("LIBAO_ID", item.Id));
    }

}
