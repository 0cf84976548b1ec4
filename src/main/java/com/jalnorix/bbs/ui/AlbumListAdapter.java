/*
 * Renders one row per AlbumItem: a cover from a MediaStore mini thumbnail looked up by imageId,
 * the album name, and a photo count formatted with the photos_count string. A row view is inflated
 * only when no recycled view is passed in.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.lib.util.ToastUtils;

import java.util.List;

class AlbumListAdapter extends ArrayAdapter<AlbumItem> {
    final AlbumListActivity activity;
    LayoutInflater inflater;
    BitmapFactory.Options options;

    public AlbumListAdapter(AlbumListActivity a, Context context,
                            List items) {
        super(context, 0, items);
        activity = a;

        inflater = LayoutInflater.from(context);
        // One Options object is built here and shared by every getThumbnail call in getView. Both
        // out fields start at 80dp converted to pixels by dip2px.
        options = new BitmapFactory.Options();
        options.outHeight = ToastUtils.dip2px(context, 80);
        options.outWidth = options.outHeight;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_album, parent, false);
        }
        // Recycled views are rebound in full, and the cover thumbnail is queried from MediaStore
        // on the calling thread for every bind.
        AlbumItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.cover)).setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(activity.getContentResolver(), item.imageId, MediaStore.Images.Thumbnails.MINI_KIND, options));
        ((TextView) view.findViewById(R.id.name)).setText(item.name);
        ((TextView) view.findViewById(R.id.count)).setText(String.format(
                getContext().getString(R.string.photos_count), item.count));
        return view;
    }
}
