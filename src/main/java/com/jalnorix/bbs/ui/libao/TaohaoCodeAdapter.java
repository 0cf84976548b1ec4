/*
 * Supplies rows for an array of code strings. Each row is shown by a TaohaoCodeHolder whose button
 * copies the code to the clipboard. Row views are reused with the holder kept in each view's tag,
 * and the holder reads codes back from this adapter when it binds.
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

@SuppressLint("NewApi")
public class TaohaoCodeAdapter extends BaseAdapter {
    private Context context = null;

    /**
     * Read directly by TaohaoCodeHolder.bind by position.
     */
    String[] codes;

    private LayoutInflater inflater;
    DisplayImageOptions options;
	private int selectedPosition = -1;

	public TaohaoCodeAdapter(Context context, String[] items) {
		this.context = context;
		this.codes = items;
		this.inflater = LayoutInflater.from(context);
		   options = new DisplayImageOptions.Builder()
		   .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

	}

	@Override
	public int getCount() {
		// A null array counts as empty, so the list asks for no rows.
		return codes == null ? 0 : codes.length;
	}

	@Override
	public Object getItem(int position) {
		return codes == null ? null : codes[position];
	}

	@Override
	public long getItemId(int position) {
		return codes == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaohaoCodeHolder holder;
		// A new view gets a holder in its tag; a recycled one reuses it, and bind rewrites the
		// text and listener for the new position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.frame_libao_taohao_codes_item,
					null);
			holder = new TaohaoCodeHolder(this,context, convertView);
			convertView.setTag(holder);
		} else {
			holder = (TaohaoCodeHolder) convertView.getTag();
		}
		holder.bind(position);
		return convertView;
	}
}
