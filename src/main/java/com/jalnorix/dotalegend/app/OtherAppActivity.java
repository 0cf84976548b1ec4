/*
 * Shows a description and an image gallery for one of several companion apps, chosen by the
 * app_info and app_id intent extras. app_id picks the image set, the package to look for and an
 * article url. launchOrOpenApp then launches that package if it is installed, or opens the article
 * in ArticleActivity2 instead. The gallery's auto scroll is stopped in onDestroy.
 */
package com.jalnorix.dotalegend.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.liux.app.ArticleActivity2;
import com.liux.app.BaseActivity;
import com.jalnorix.dotalegend.app.widget.MyGallery;

import java.util.List;

public class OtherAppActivity extends BaseActivity {

	private Button launchButton;
	private Button articleButton;
	private MyGallery gallery;
	private OtherPicAdapter gallery_adapter;
	private Context context;
	private TextView infoView;
	private String[] dataImages = {"g_data1.jpg","g_data2.jpg","g_data3.jpg"};
	private String[] moheImages = {"g_mohe1.jpg","g_mohe2.jpg","g_mohe3.jpg"};
	private String[] videoImages = {"g_video1.jpg","g_video2.jpg","g_video3.jpg"}; 
	private String[] zhushouImages = {"g_zhushou1.jpg","g_zhushou2.jpg","g_zhushou3.jpg"}; 
	String[] currentImages = new String[3];
	String packageName; 
	private String articleUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_app);
		context = this;
		// Both extras default to 0 when absent: 0 for app_info shows a fixed fallback text, and 0
		// for app_id falls to the switch's default branch.
		int descId = getIntent().getIntExtra("app_info", 0);
		int titleId = getIntent().getIntExtra("app_id", 0);
		infoView = (TextView) findViewById(R.id.desc_view);
		if (descId != 0) {
			infoView.setText(getString(descId));
		} else {
			infoView.setText("暂无数据");
		}
		articleButton = (Button) findViewById(R.id.video_btn);
		articleButton.setOnClickListener(new FinishClickListener2(this));
		
		switch (titleId) {
		// Case 1 sets only the images and leaves packageName and articleUrl null; cases 2 to 4 set
		// all three, and the default repeats case 2.
		case 1:
			currentImages = dataImages;
			break;
		case 2:
			currentImages = zhushouImages;
			packageName = "com.jalnorix.dtcq.app";
			articleUrl = "http://www.gameportal.example/api/gg/post/?g=刀塔传奇&id=288952";
			break;
		case 3:
			currentImages = videoImages;
			packageName = "com.jalnorix.dtcqvideo.app";
			articleUrl = "http://www.gameportal.example/api/gg/post/?g=刀塔传奇&id=288952";
			break;
		case 4:
			currentImages = moheImages;
			packageName = "com.jalnorix.player.dtcq";
			articleUrl = "http://www.gameportal.example/api/gg/post/?g=刀塔传奇&id=288952";
			break;
		default:
			currentImages = zhushouImages;	
			packageName = "com.jalnorix.dtcq.app";
			articleUrl = "http://www.gameportal.example/api/gg/post/?g=刀塔传奇&id=288952";
			break;
		}
		launchButton = (Button) findViewById(R.id.install_btn);
		launchButton.setOnClickListener(new SaveClickListener(this));
		gallery = (MyGallery) findViewById(R.id.gallery);
		if (currentImages != null) {
			gallery_adapter = new OtherPicAdapter(this, context);
			gallery.setAdapter(gallery_adapter);
		}
	}

	@Override
	protected void onDestroy() {
		if (gallery != null) {
			// Auto scroll is stopped before super.onDestroy runs, while the gallery view is still
			// in place.
			gallery.stopAutoScroll();
		}
		super.onDestroy();
	}
	final void launchOrOpenApp(String packagename){
				PackageManager pm = getPackageManager();
				// With flags 0 this lists every installed package; the loop compares each package
				// name and stops at the first match.
				List<PackageInfo> packs = pm.getInstalledPackages(0);
				Intent setupIntent = new Intent();
				boolean installed = false;
				for (int i = 0; i < packs.size(); i++) {
					if (packs.get(i).applicationInfo.packageName.equals(packagename)) {
						installed = true;
						break;
					}
				}
				// If the package is installed, its launch intent is started. Otherwise this app's
				// article opens with isShowLikeFavorite false; for app_id 1 that url is null.
				if (installed == true) {
					setupIntent = pm.getLaunchIntentForPackage(packagename);
					startActivity(setupIntent);
				} else {
					//跳转到Activity
					Intent intent = new Intent(this, ArticleActivity2.class);
					intent.putExtra("url", articleUrl);// 文章地址
					intent.putExtra("isShowLikeFavorite", false);
					startActivity(intent);
				}
		
	}
}
