/*
 * Drives the home screen's banner ad. It wires the banner's tap handlers, starts AdLoadTask to
 * check the network and fetch banner data, and copies bundled assets to external storage.
 * AdLoadTask's five-second hold ends in hideBanner, which slides the banner off to the left.
 * BannerSlideAnimationListener then hides it and re-enables the sliding menu. The two static flags
 * are shared by every instance and tie these callbacks together.
 */
package com.jalnorix.dotalegend.app;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.liux.app.MainApp;
import com.liux.app.json.AdInfo;
import com.liux.app.json.BannerInfo;

import java.util.List;

public class BannerAdController {

    View bannerView;

    ImageView adImage;

    HomeActivity homeActivity;
    Activity activity;

    com.liux.app.net.BannerLoader bannerLoader;
    List<BannerInfo> bannerList;
    AdInfo adInfo;

    /**
     * Cleared when a slide starts and set again when it ends, so hideBanner ignores calls while a
     * slide is running.
     */
    public static boolean animationIdle = true;

    /**
     * Set once the five-second hold ends; before that, taps on the banner do nothing.
     */
    public static boolean adLoaded = false;

    public BannerAdController(Activity activity){
        this.activity = activity;
        // The activity must be a HomeActivity, or this cast throws ClassCastException.
        this.homeActivity = (HomeActivity)this.activity;
        initViews();
    }

    private void initViews(){
        bannerView = activity.findViewById(R.id.banner_ad);
        bannerView.setOnClickListener(new BannerClickListener(this));
        adImage = (ImageView)bannerView.findViewById(R.id.img_pic);
        adImage.setOnClickListener(new BannerImageClickListener(this));
        MainApp.resizeImageView(this.activity, this.adImage, 0,0);

        new AdLoadTask(this).execute();

        // Unlike the folder copies in AssetDirectoryLoadTask, this copy runs on the calling thread
        // before the constructor returns.
        com.liux.app.util.AssetUtils.copyAssets(this.activity, "assets", Environment.getExternalStorageDirectory() + "/game_helpers/assets/");

        new AssetDirectoryLoadTask(this).execute();
    }

    final boolean isOnline(){
        return isNetworkConnected();
    }

    public void hideBanner(){
        if(bannerView.isShown() && isAnimationIdle()){
            // Slides left by one full display width over 300 ms, e.g. from 0 to -1080 px on a
            // 1080-px-wide display.
            TranslateAnimation slideAnim = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0F,
                    Animation.ABSOLUTE, 0 - activity.getWindowManager().getDefaultDisplay().getWidth(),
                    Animation.ABSOLUTE, 0.0F,
                    Animation.ABSOLUTE, 0.0F);

            slideAnim.setDuration(300);

            slideAnim.setAnimationListener(new BannerSlideAnimationListener(this));
            bannerView.startAnimation(slideAnim);
        }
    }

    //加载广告/轮播消息接口
    public void loadBannerInfo(){
        BannerImageHandler bannerImageHandler = new BannerImageHandler(this);
        BannerFetchThread bannerFetchThread = new BannerFetchThread(this, bannerImageHandler);
        bannerFetchThread.start();
    }

    public boolean isNetworkConnected(){
        ConnectivityManager manager = (ConnectivityManager)this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline; any connected
        // network counts as online, roaming or not.
        if(networkInfo == null || !networkInfo.isConnected()){
            return false;
        }else{
            if(networkInfo.isRoaming()){
                return true;
            }else{
                return true;
            }
        }
    }

    public boolean isAnimationIdle(){
        return animationIdle;
    }
}
