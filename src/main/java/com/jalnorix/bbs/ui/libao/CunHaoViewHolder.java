/*
 * Holds the views of one list row and fills them from the adapter's item at a given position. bind
 * sets the title from the game name followed by the item title, the end date, and the game icon
 * through the shared ImageLoader. It also adds one inflated row per code, each with its own
 * button.
 */
package com.jalnorix.bbs.ui.libao;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.LiBaoListInfo;
import com.jalnorix.lib.util.StringUtils;

public class CunHaoViewHolder {
    Context context;
    private View rootView;
    private TextView titleView, endTimeView;
    private LinearLayout codesLayout;
    private ImageView iconView;
    private int position;
    final CunHaoAdapter adapter;

    public CunHaoViewHolder(CunHaoAdapter cunHaoAdapter, Context context, View view) {
        adapter = cunHaoAdapter;
        this.context = context;
        this.rootView = view;

        titleView = (TextView) rootView.findViewById(R.id.itemTitle);
        iconView = (ImageView) rootView.findViewById(R.id.itemImage);
        endTimeView = (TextView) rootView.findViewById(R.id.itemEndTime);
        codesLayout = (LinearLayout) rootView.findViewById(R.id.layout_codes);

    }

    /**
     * Reads adapter.items directly, so the position must lie within that list.
     */
    final void bind(int i) {
        position = i;
        LiBaoListInfo itemInfo = adapter.items.get(i);
        titleView.setText(itemInfo.Game.Name + itemInfo.Title);
        String enddate = itemInfo.EndTime;
        // When the end time contains a T, only the text before its first T is shown. An empty
        // value, or one without a T, is shown as it is.
        if (!StringUtils.isEmpty(enddate)
                && enddate.contains("T")) {
            endTimeView.setText(enddate
                    .substring(0, enddate.indexOf("T")));
        } else {
            endTimeView.setText(enddate);
        }

        ImageLoader.getInstance().displayImage(itemInfo.Game.Icon, iconView,
                adapter.imageOptions);

        // A recycled row still holds the code views of its previous item, so they are removed
        // before this item's codes are added.
        if (codesLayout != null)
            codesLayout.removeAllViews();
        for (int j = 0; j < itemInfo.Codes.length; j++) {
            View layout = View.inflate(context, R.layout.frame_libao_codes_item,
                    null);
            TextView jhmView = (TextView) layout
                    .findViewById(R.id.text_cunhao_jhm);
            TextView btn = (TextView) layout.findViewById(R.id.itemBtn);
            jhmView.setText(itemInfo.Codes[j]);
            // Each button's listener receives this holder and the code view from the same row.
            btn.setOnClickListener(new CunHaoCopyCodeClickListener(
                    this, jhmView));
            codesLayout.addView(layout);
        }
    }
}
