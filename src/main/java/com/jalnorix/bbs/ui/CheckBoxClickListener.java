/*
 * Adds or removes a gallery image in the adapter's ordered selected list on a checkbox click, and
 * reports each change to the adapter's listener. Selection is capped at the activity's limit.
 */
package com.jalnorix.bbs.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

class CheckBoxClickListener implements View.OnClickListener {
    private final GalleryImage item;
    final GalleryAdapter adapter;
    private final CheckBox checkBox;

    CheckBoxClickListener(GalleryAdapter a, GalleryImage item, CheckBox checkBox) {
        adapter = a;
        this.item = item;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selected.contains(item)) {
            adapter.selected.remove(item);
            adapter.listener.onSelectionChanged(item, false);
        } else {
            if (adapter.selected.size() < adapter.activity.limit) {
                adapter.selected.addLast(item);
                adapter.listener.onSelectionChanged(item, true);
            } else {
                // The click has already toggled the box on, so it is turned off here to keep it
                // matching selected, and a toast shows the limit.
                checkBox.setChecked(false);
                Toast.makeText(adapter.getContext(), "你最多只能选择" + adapter.activity.limit + "张照片", Toast.LENGTH_LONG).show();
            }
        }
    }
}
