/*
 * images holds the chosen pictures and getCount adds one for addCell, which getItem returns past
 * the end; the screen adds to getItems directly and then notifies.
 */
package com.jalnorix.bbs.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.db.entity.ImageInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The pictures of a new topic, by their file paths, and after them the cell (Id -200) that adds pictures. */
public class PublishImageAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * One shared placeholder, recognized by identity in getView and by its Id of -200 in the
	 * screen.
	 */
	private final ImageInfo addCell = new ImageInfo();
	private List<ImageInfo> images;

	public PublishImageAdapter(Context context, List<ImageInfo> images) {
		this.context = context;
		addCell.Id = -200;
		// A null list becomes a fresh ArrayList, so images is never null.
		setImages(images == null ? new ArrayList<ImageInfo>() : images);
	}

	public void setImages(List<ImageInfo> images) {
		this.images = images;
	}

	/**
	 * Sets the adapter up for the album: it keeps its pictures in a list of its own, which the screen
	 * refills its list from, and the gallery may add as many as are left of the limit of 8.
	 */
	public void reset() {
		// The copy keeps later additions out of the list passed in; with 3 pictures the limit
		// becomes 5, and 0 once 8 are chosen.
		images = new ArrayList<ImageInfo>(images);
		AppConfig.photoLimit = 8 - images.size();
		notifyDataSetChanged();
	}

	/** The pictures, without the add cell. */
	public List<ImageInfo> getItems() {
		return images;
	}

	@Override
	public int getCount() {
		// With no pictures the count is 1, the add cell alone.
		return images.size() + 1;
	}

	@Override
	public ImageInfo getItem(int position) {
		return position < images.size() ? images.get(position) : addCell;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ImageView cell = view == null ? new ImageView(context) : (ImageView) view;
		int size = context.getResources().getDimensionPixelSize(R.dimen.photo_thumbnail_small);
		cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
		cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageInfo item = getItem(position);
		if (item == addCell) {
			// Cancels a load still pending for this recycled view, which could otherwise put an
			// old picture over the add icon.
			ImageLoader.getInstance().cancelDisplayTask(cell);
			cell.setImageResource(android.R.drawable.ic_input_add);
		} else {
			ImageLoader.getInstance().displayImage("file://" + item.ThumbnailUrl, cell);
		}
		return cell;
	}
}
