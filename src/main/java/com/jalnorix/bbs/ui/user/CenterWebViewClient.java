package com.jalnorix.bbs.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.db.entity.ArticleInfo;
import com.jalnorix.bbs.widget.LoadingDialog;

import java.net.URLDecoder;

class CenterWebViewClient extends WebViewClient {

    final CenterWebCenterActivity activity;

    CenterWebViewClient(CenterWebCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // hide progress loading
        LoadingDialog.dismiss();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // show progress loading
        LoadingDialog.show(activity.context);
        // Cancelable so a slow page can be dismissed by the user; onPageFinished() dismisses it
        // otherwise.
        LoadingDialog.showCancelable(true);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        // escape the url so it stays inside the script's string literal
        String safeUrl = String.valueOf(failingUrl).replace("\\", "\\\\").replace("'", "\\'")
                .replace("<", "\\x3c");
        // Backslashes are doubled before quotes are escaped so the new escapes are not doubled
        // again: a'b becomes a\'b, and < becomes \x3c so the URL cannot end the script element. A
        // null failingUrl becomes the text null.
        String text = "<html><script>function back(){location.href='tq://close'} function reload(){location.href='"
                + safeUrl + "';}</script><body><h2>页面加载出错啦！</h2><a href='#' onclick='reload();'>重试</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<a href='#' onclick='back();'>返回</a></body></html>";
        activity.webView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppHelper.log("webview_url", "######=======> webview_url: " + url);
        if ("" == url || url == null) {
            activity.webView.loadUrl(url);
            return true;
        }

        if (url.startsWith("api://")) {
            String apiUrl = url.replace("api://", "");
            try {
                apiUrl = URLDecoder.decode(apiUrl, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (url.startsWith("img://")) {
            String imgUrl = url.replace("img://", "");
            try {
                imgUrl = URLDecoder.decode(imgUrl, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (url.endsWith(".mp3")) {
            activity.playAudio(url);

        } else if (url.startsWith("tq://")) {
            if (url.startsWith("tq://login")) {
                String userInfo = url.replace("tq://login/", "");
                try {
                    userInfo = URLDecoder.decode(url, "utf-8");
                    userInfo = userInfo.replace("tq://login/", "");

                    AppHelper.refreshLoginState(activity.context);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (url.startsWith("tq://close")) {
                activity.finish();

            } else if (url.startsWith("tq://avatar")) {
                // avatar links are ignored

            } else if (url.startsWith("tq://profile")) {
                // 修改资料
                Intent intent = new Intent(activity.context, EditUserInfoActivity.class);
                Bundle bundle = new Bundle();
                // Passes the global AppConfig.currentUser under the same "data" key that
                // UserInfoFragment's edit button uses.
                bundle.putSerializable("data", AppConfig.currentUser);
                intent.putExtras(bundle);
                activity.startActivity(intent);

            } else if (url.startsWith("tq://pay")) {
                // pay links are ignored

            } else if (url.startsWith("tq://clipboard")) {
                // The text after the prefix is copied as it stands, without the URL-decoding the
                // other commands apply.
                String copyString = url.replace("tq://clipboard/", "");
                ClipboardManager clip = (ClipboardManager) activity
                        .getSystemService(activity.CLIPBOARD_SERVICE);
                clip.setText(copyString);

            } else if (url.startsWith("tq://toast")) {
                String msg = url.replace("tq://toast/", "");
                try {
                    msg = URLDecoder.decode(msg, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (url.startsWith("tq://share")) {
                String shareInfo = url.replace("tq://share/?", "");
                try {
                    shareInfo = URLDecoder.decode(shareInfo, "utf-8");
                    String[] strs = shareInfo.split("&");
                    ArticleInfo article = new ArticleInfo();
                    for (String str : strs) {
                        String[] subStrs = str.split("=");
                        if ("text".equals(subStrs[0])) {
                            article.weibotext = subStrs[1];

                        } else if ("img".equals(subStrs[0])) {
                            article.weiboimg = subStrs[1];
                        } else if ("url".equals(subStrs[0])) {
                            article.visiturl = subStrs[1];
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("tq://point")) {
                // notify the check-in listeners
                AppHelper.sendBroadcast(activity.context, "com.jalnorix.bbs.action.WebCheckin");
                // UserInfoFragment.checkin() listens for WebCheckin to re-request the profile
                // after the check-in page finishes.
                AppHelper.sendBroadcast(activity.context, "com.jalnorix.bbs.action.WebCheckinMain");

            } else if (url.startsWith("tq://uploadimage")) {
                String json = url.replace("tq://uploadimage/?g=", "");
                try {
                    // Stored on the activity after URL-decoding as UTF-8; it is left unchanged if
                    // decoding fails.
                    activity.uploadImageUrl = URLDecoder.decode(json, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (url.startsWith("tq://hidebar")) {
                activity.topBar.setVisibility(View.GONE);
            }

        } else if (url.startsWith("http://www.forum.example") && url.endsWith(".html")) {
            // A post page ending in .html is reloaded through the post API: the host prefix and
            // .html are stripped and the rest becomes n, so a page 12345.html loads the API with
            // n=12345.
            url = String.format("http://www.forum.example/api/g/post/?n=%s",
                    url.replace("http://www.forum.example/", "").replace(".html", ""));
            activity.webView.loadUrl(url);
        } else if (url.startsWith("http://v.youku.com/v_show/id_") && url.endsWith(".html")) {
            url = String.format("http://v.youku.com/player/getRealM3U8/vid/%s/type/mp4/v.m3u8",
                    url.replace("http://v.youku.com/v_show/id_", "").replace(".html", ""));
            activity.webView.loadUrl(url);
        } else if (url.startsWith("http://") && url.endsWith("/Account")) {
            // 打开登录页面
            if (activity.isAccountPage) {
                // On the account page itself, an /Account link closes it instead of opening
                // another login screen.
                activity.finish();
            } else {
                AppHelper.openLoginPage(activity.context, 0);
            }
        } else if (url.startsWith("http://games.forum.example/Game/Plugin/")) {
            url = url.replace("http://games.forum.example/Game/Plugin/",
                    "http://games.forum.example/Game/PluginBox/");
            activity.webView.loadUrl(url);
        } else {
            activity.webView.loadUrl(url);
        }

        // Returning true stops the WebView from loading the URL on its own, so pages load only
        // through the loadUrl() calls above.
        return true;
    }

}
