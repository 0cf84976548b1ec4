/*
 * Holds the process-wide state and runs startup. onCreate records the instance, reads the package
 * version, names the family of apps, sets up the image loader and refreshes the login state, in
 * that order. The instance has to go first because initVersion and the image downloader reach the
 * app through it. The downloader reads the settings for every web picture, so a change to
 * image_load applies from the next load without a restart.
 */
package com.liux.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.dotalegend.app.R;
import com.liux.app.json.AppInfo;
import com.liux.app.net.BannerLoader;
import com.liux.app.util.Config;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * The application: one instance, reachable from everywhere through getInstance().
 */
public class MainApp extends Application {
	private static MainApp instance;
	/**
	 * Created at class load and empty until onCreate fills familyName.
	 */
	private static final AppInfo appInfo = new AppInfo();

	/** The app's version, from its package (initVersion). */
	public static int versionCode;
	public static String versionName;

	/** The start-up banner's loader, shared once the home screen made it. */
	public BannerLoader bannerLoader;

	public static MainApp getInstance() {
		return instance;
	}

	/** What the app knows about itself and its family of apps. */
	public static AppInfo getAppInfo() {
		return appInfo;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// This must come before initVersion, which reads the package through instance.
		instance = this;
		initVersion();
		appInfo.familyName = getString(R.string.family_name);
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).imageDownloader(new BaseImageDownloader(this) {
			/**
			 * Pictures from the web load as the settings' "image_load" says: always, on Wi-Fi only, or
			 * never. A refused one fails, and its view shows the default picture; files and assets always load.
			 */
			@Override
			protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
				String mode = Config.getInstance().getString("image_load", "wifi");
				NetworkInfo network = ((ConnectivityManager) instance.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				// && binds before ||, so a picture is refused for never, or for wifi without an
				// active Wi-Fi network; any other setting loads it. On mobile data with the
				// default wifi, the network type isn't TYPE_WIFI, so the picture is refused.
				if (mode.equals("never") || mode.equals("wifi") && (network == null || network.getType() != ConnectivityManager.TYPE_WIFI)) {
					throw new IOException("web pictures are off: image_load " + mode);
				}
				return super.getStreamFromNetwork(imageUri, extra);
			}
		}).build());
		AppHelper.refreshLoginState(this);
	}

	/** Reads versionCode and versionName from the installed package. */
	public static void initVersion() {
		try {
			PackageInfo info = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0);
			versionCode = info.versionCode;
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The app looks up its own package here, so a miss is rethrown unchecked and stops the
			// caller.
			throw new IllegalStateException(e);
		}
	}

	/** Sizes the view to width x height pixels; 0 stands for the screen's width or height. */
	public static void resizeImageView(Activity activity, ImageView view, int width, int height) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The view must already have layout parameters, such as those its parent gave it: width 0
		// and height 200 on a 1080-pixel-wide screen give 1080 by 200.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width == 0 ? metrics.widthPixels : width;
		params.height = height == 0 ? metrics.heightPixels : height;
		view.setLayoutParams(params);
	}
}
