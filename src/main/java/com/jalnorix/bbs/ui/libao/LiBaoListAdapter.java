/*
 * Supplies rows for a list of LiBaoListInfo items, reusing row views and keeping one
 * LiBaoListItemHolder in each view's tag. The holder reads items, type and imageOptions back from
 * this adapter when it binds, so type decides how every row's action button is drawn.
 */
package com.jalnorix.bbs.ui.libao;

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

public class LiBaoListAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Read by LiBaoListItemHolder on each bind. setItems swaps it without notifying, so callers
     * call notifyDataSetChanged afterwards.
     */
    List<LiBaoListInfo> items = new ArrayList<LiBaoListInfo>();
    /**
     * Row mode read by LiBaoListItemHolder.bind; the values 0, 1, 2 and 3 each select a different
     * way of drawing the action button.
     */
    int type;
    private LayoutInflater inflater;
    DisplayImageOptions imageOptions;
	private int selectedPosition = -1;

	public LiBaoListAdapter(Context context, List<LiBaoListInfo> items, int type) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
        this.type = type;

        // Images are cached in memory and on disk, and rotated according to their EXIF data.
        this.imageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

    public void setItems(List<LiBaoListInfo> items) {
        this.items = items;
    }

	@Override
	public int getCount() {
		// A null list counts as empty.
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
		LiBaoListItemHolder holder;
		// A new view gets a new holder stored in its tag. A recycled view reuses its holder, and
		// bind then resets the row's text, progress, icon and button for the new position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.frame_libao_list_item,
					null);
			holder = new LiBaoListItemHolder(this,context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (LiBaoListItemHolder) convertView.getTag();
		}
		holder.bind(position);
		return convertView;
	}
}
