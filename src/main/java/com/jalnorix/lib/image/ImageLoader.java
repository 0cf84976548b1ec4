/*
 * A thin wrapper over Universal-Image-Loader's shared instance. Every load builds options with one
 * resource for the loading, empty and failed states and memory caching, then calls displayImage.
 * The instance method also resolves the tag's uri and marks the view when done.
 */
package com.jalnorix.lib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** The app's one image loader, on Universal-Image-Loader: pictures from files, assets or the web. */
public class ImageLoader {
	private static final ImageLoader instance = new ImageLoader();

	/**
	 * The context is not used; every caller gets the same object.
	 */
	public static ImageLoader getInstance(Context context) {
		return instance;
	}

	/** Shows the picture at uri in view; defaultResId (0: none) shows while it loads and when it can't be had. */
	public static void loadImage(ImageView view, String uri, int defaultResId) {
		loadImage(view, uri, defaultResId, null);
	}

	private static void loadImage(ImageView view, String uri, int defaultResId, ImageLoadingListener listener) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultResId)
				.showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId)
				.cacheInMemory(true).build();
		// Universal-Image-Loader must be initialised with a configuration before this runs, or it
		// throws.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, view, options, listener);
	}

	/**
	 * Shows the picture whose uri the view holds as its tag, and placeholder (if any) until then. A
	 * tag without a scheme, such as "yixiong/a.png", is a path in the app's assets. Once it is shown,
	 * the view's tag under its own id is "loaded".
	 */
	public void loadImage(ImageView view, Bitmap placeholder) {
		if (placeholder != null) {
			view.setImageBitmap(placeholder);
		}
		// The tag must be a non-null String; any other tag fails here.
		String uri = (String) view.getTag();
		loadImage(view, uri.contains("://") ? uri : "assets://" + uri, 0, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String uri, View loaded, Bitmap image) {
				loaded.setTag(loaded.getId(), "loaded");
			}
		});
	}
}
