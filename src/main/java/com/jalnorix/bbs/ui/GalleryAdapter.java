/*
 * Binds gallery grid cells. Each cell gets a square image sized to columnWidth, a thumbnail loaded
 * in the background by ThumbnailLoadTask, and a checkbox checked when its item is in selected.
 * CheckBoxClickListener keeps selected in click order and reports changes to the listener.
 */
package com.jalnorix.bbs.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.jalnorix.bbs.R;

import java.util.LinkedList;
import java.util.List;

class GalleryAdapter extends ArrayAdapter<GalleryImage> {
    final GalleryActivity activity;
    LayoutInflater inflater;
    LinkedList<GalleryImage> selected;
    SelectionListener listener;

    public GalleryAdapter(GalleryActivity g, Context context,
                          SelectionListener listener, List items) {
        super(context, 0, items);
        activity = g;
        inflater = LayoutInflater.from(context);
        selected = new LinkedList<GalleryImage>();
        this.listener = listener;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Sizing happens only when a cell is inflated; recycled cells keep their earlier square
        // size.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_gallery, parent, false);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.width = activity.columnWidth;
            params.height = activity.columnWidth;
            image.setLayoutParams(params);
        }
        GalleryImage item = getItem(position);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        // The tag records which item this ImageView now shows. The drawable is cleared so a
        // recycled cell does not keep the previous image while loading.
        image.setTag(item);
        image.setImageDrawable(null);
        // executeOnExecutor exists from Honeycomb on and runs the loads on the thread pool; older
        // versions fall back to execute().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new ThumbnailLoadTask(activity).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, new ThumbnailParams[]{new ThumbnailParams(activity, image, item)});
        } else {
            new ThumbnailLoadTask(activity).execute(new ThumbnailParams[]{new ThumbnailParams(activity, image, item)});
        }

        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        checkBox.setChecked(selected.contains(item));

        // A fresh listener is set on each bind so that clicks act on the item now in this cell.
        checkBox.setOnClickListener(new CheckBoxClickListener(this, item, checkBox));
        return view;
    }
}
