/*
 * Lets the user pick photos from an album placed in MemoryCache under "album", shown in a
 * three-column grid. Picks are kept in selectedMap, in the order they were made, each photo mapped
 * to its thumbnail view in the horizontal strip; GallerySelectionListener handles grid taps.
 * Tapping a strip thumbnail scrolls the grid to its photo. Finishing copies the picked photos to
 * MemoryCache under "photos_return" and returns RESULT_OK for the caller to read.
 */
package com.jalnorix.bbs.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.widget.ChildClickListener;
import com.jalnorix.bbs.widget.HitChildLinearLayout;
import com.jalnorix.lib.util.ToastUtils;
import com.jalnorix.lib.widget.BadgeView;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片选择界面
 */
public class GalleryActivity extends BaseActivity implements ChildClickListener {


    public static final String TAG = GalleryActivity.class.getSimpleName();

    /**
     * 限制选择数量
     */
    int limit;

    /**
     * Album order; onChildClick maps a photo back to its grid position with it.
     */
    List<GalleryImage> albumPhotos;

    /**
     * 选择的照片
     */
    LinkedHashMap<GalleryImage, View> selectedMap;

    HitChildLinearLayout wrapper;

    HorizontalScrollView scrollView;

    /**
     * 列宽
     */
    int columnWidth;

    /**
     * 缩图
     */
    BitmapFactory.Options thumbOptions;
    int thumbnailSize;

    /**
     * 完成按钮显示个数
     */
    BadgeView badgeView;

    /**
     * 照片网格列表
     */
    private GridView gridView;

    /**
     * 窗口是否可见
     */
    boolean visible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // 以插入顺序储存，先添加的在前面
        selectedMap = new LinkedHashMap<GalleryImage, View>();
        Log.d(TAG, "ColumnWidth:" + columnWidth);
        // The caller can set the limit through the "limit" extra; otherwise AppConfig.photoLimit
        // applies.
        limit = getIntent().getIntExtra("limit", AppConfig.photoLimit);
        thumbOptions = new BitmapFactory.Options();
        thumbnailSize = getResources().getDimensionPixelSize(R.dimen.photo_thumbnail_small);
        // These sizes go with every thumbnail request made in createThumbnail.
        thumbOptions.outHeight = thumbnailSize;
        thumbOptions.outWidth = thumbnailSize;
        gridView = (GridView) findViewById(R.id.list);
        // 屏幕宽度减去间距后分成三列
        columnWidth = (getScreenWidth() - ToastUtils.dip2px(this, 4)) / 3;
        gridView.setColumnWidth(columnWidth);
        // The album must already be in MemoryCache before this screen starts.
        AlbumItem item = (AlbumItem) com.jalnorix.lib.util.MemoryCache.get("album");
        albumPhotos = item.photos;
        gridView.setAdapter(new GalleryAdapter(this, this, createChildClickListener(), item.photos));

        // 初始化已选图标放置区域
        scrollView = (HorizontalScrollView) this.findViewById(R.id.scrollview);
        wrapper = (HitChildLinearLayout) this.findViewById(R.id.wrapper);
        // Taps on the strip's thumbnails arrive in onChildClick.
        wrapper.setOnChildClickListener(GalleryActivity.this);

        // 底部完成按钮
        badgeView = (BadgeView) findViewById(R.id.badge);
        // Hidden until a photo is selected.
        badgeView.hide();
    }

    View createThumbnail(GalleryImage photo) {
        // Inflated against wrapper for its layout params but not attached; the MINI_KIND thumbnail
        // is looked up by the photo's imageId.
        ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.view_photo_select_item, wrapper, false);
        //使用了获得缩图放在imageView中
        imageView.setImageBitmap(MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), photo.imageId, MediaStore.Images
                .Thumbnails.MINI_KIND, thumbOptions));
        return imageView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // visible is true only between onStart and onStop.
        visible = true;
    }

    /**
     * 点击导航按钮，返回上一级
     */
    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onChildClick(View child) {
        // Finds the photo whose thumbnail was tapped; if the view is not in selectedMap the
        // position stays -1 and the grid does not move.
        int scrollPosition = -1;
        if (selectedMap.containsValue(child)) {
            for (GalleryImage photo : selectedMap.keySet()) {
                if (selectedMap.get(photo) == child) {
                    scrollPosition = albumPhotos.indexOf(photo);
                }
            }
        }
        if (scrollPosition != -1) gridView.setSelection(scrollPosition);
    }

    /**
     * 点击完成按钮，返回上一级
     */
    public void onCompleteClick(View view) {
        // Copies the picks in selection order for ForumPublishActivity to read.
        com.jalnorix.lib.util.MemoryCache.put("photos_return", new LinkedList<GalleryImage>(selectedMap.keySet()));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onStop() {
        this.visible = false;
        super.onStop();
    }

    /**
     * 图片点击处理
     */
    private SelectionListener createChildClickListener() {
        return new GallerySelectionListener(this);
    }
}
