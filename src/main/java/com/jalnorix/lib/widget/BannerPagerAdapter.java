/*
 * Adapts a list of banner entries into views. Each getView makes a new ImageView, has ImageLoader
 * fill it from the entry's Image address, and as a side effect puts the entry's Title into the
 * shared title view. setData swaps in a new list and tells the adapter's observers.
 */
package com.jalnorix.lib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.db.entity.LibaoBannerInfo;
import com.jalnorix.lib.image.ImageLoader;

import java.util.List;

/** The pictures of a banner; the title view shows the title of the one made last, the one shown. */
public class BannerPagerAdapter extends BaseAdapter {
	private final Context context;
	private final TextView titleView;
	private List<LibaoBannerInfo> banners;

	public BannerPagerAdapter(Context context, List<LibaoBannerInfo> banners, TextView titleView) {
		this.context = context;
		this.banners = banners;
		this.titleView = titleView;
	}

	public void setData(List<LibaoBannerInfo> banners) {
		this.banners = banners;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	@Override
	public Object getItem(int position) {
		return banners.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a new view.
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.loadImage(image, banners.get(position).Image, 0);
		titleView.setText(banners.get(position).Title);
		return image;
	}
}
