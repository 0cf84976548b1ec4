/*
 * On create it reads every picture from MediaStore, groups the pictures into AlbumItems by folder
 * name and shows them in a ListView. A tap stores the album in MemoryCache under "album" and opens
 * GalleryActivity for a result; when that comes back OK, this screen reports OK too and closes.
 * The list is filled once, before the adapter is built, and never reloaded.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnorix.lib.util.MemoryCache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册列表：设备上的图片按相册分组，选中一个相册后打开图片选择界面
 */
public class AlbumListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    List<AlbumItem> albums = new ArrayList<AlbumItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        // Runs on the main thread and must finish before the adapter is given the same albums
        // list.
        loadAlbums();
        listView.setAdapter(new AlbumListAdapter(this, this, albums));
        listView.setOnItemClickListener(this);
    }

    /** The pictures that MediaStore knows, newest first, in albums by folder. */
    private void loadAlbums() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, so the screen shows no albums.
        if (cursor == null) return;
        Map<String, AlbumItem> byName = new LinkedHashMap<String, AlbumItem>();
        while (cursor.moveToNext()) {
            GalleryImage photo = new GalleryImage();
            photo.imageId = cursor.getLong(0);
            photo.path = cursor.getString(1);
            // Albums are keyed by display name, so two folders with the same name merge into one;
            // the LinkedHashMap keeps them in the order first seen.
            AlbumItem album = byName.get(cursor.getString(2));
            if (album == null) {
                album = new AlbumItem();
                album.name = cursor.getString(2);
                // Rows come newest first, so the cover is the album's newest picture.
                album.imageId = photo.imageId;
                byName.put(album.name, album);
                albums.add(album);
            }
            album.photos.add(photo);
            album.count++;
        }
        cursor.close();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MemoryCache.put("album", albums.get(position));
        startActivityForResult(new Intent(this, GalleryActivity.class), 0);
    }

    /** The pictures chosen in the gallery go back to the screen that opened the albums. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled gallery leaves this list open, so another album can be picked.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
