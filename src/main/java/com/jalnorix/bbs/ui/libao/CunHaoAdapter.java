/*
 * Adapts a list of LiBaoListInfo items to list rows and hands the binding of each row to a
 * CunHaoViewHolder kept in the row view's tag. The holder reads the package-visible items and
 * imageOptions fields directly, so setItems changes what the next bind shows. Callers follow it
 * with notifyDataSetChanged.
 */
package com.jalnorix.bbs.ui.libao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.LiBaoListInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CunHaoAdapter extends BaseAdapter {
    private Context context = null;
    private int selected = -1;
    List<LiBaoListInfo> items = new ArrayList<LiBaoListInfo>();

    private LayoutInflater inflater;
    private int mode;
    DisplayImageOptions imageOptions;

    public CunHaoAdapter(Context context, List<LiBaoListInfo> items, int mode) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
        // This one options object, built once here, is shared by every row's icon load. It caches
        // images in memory and on disk and applies EXIF orientation.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public void setItems(List<LiBaoListInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CunHaoViewHolder holder;

        // A row is inflated only when no recycled view is passed in; a recycled view already
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.frame_libao_cunhao_list_item,
                    null);
            holder = new CunHaoViewHolder(this, context, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CunHaoViewHolder) convertView.getTag();
        }

        holder.bind(position);

        return convertView;
    }

}
