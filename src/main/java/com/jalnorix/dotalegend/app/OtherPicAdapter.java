/*
 * Feeds picture views to a Gallery in OtherAppActivity, using the file names in
 * activity.currentImages. The count is the array length, or 0 when the array is null. getView
 * builds a new ImageView on every call and loads the named file from a fixed folder on external
 * storage through ImageLoader, with default_image passed in as well.
 */
package com.jalnorix.dotalegend.app;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.jalnorix.lib.image.ImageLoader;

class OtherPicAdapter extends BaseAdapter {
    private Context context;

    final OtherAppActivity activity;

    public OtherPicAdapter(OtherAppActivity activity2, Context context) {
        this.activity = activity2;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.currentImages == null ? 0 : activity.currentImages.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a file name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, or 0 when there is no array.
        return activity.currentImages == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = null;

        if (activity.currentImages != null) {
            // A new view is made on each call; convertView is never reused while images exist.
            view = new ImageView(this.context);
        }
        if (view != null) {
            // The modulo keeps the index inside the array. For example, position 7 with 5 images
            // loads entry 2.
            int index = position % activity.currentImages.length;
            ImageLoader.loadImage(
                    view,
                    "file:///"
                            + Environment.getExternalStorageDirectory()
                            + "/dotaLegend/.assets_otherpic/"
                            + activity.currentImages[index],
                    R.drawable.default_image);

            // The picture takes the whole cell: FIT_XY stretches each picture to fill the
            // cell, ignoring its aspect ratio.
            view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // 没有图片时原样返回传入的View
        return view != null ? view : convertView;
    }

}
