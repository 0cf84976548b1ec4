/*
 * Sets the static settings inherited from Config in one call: the app name, storage directories,
 * site host, article screen class and refresh broadcast actions.
 */
package com.jalnorix.dotalegend.app;

import com.liux.app.ArticleActivity2;
import com.liux.app.BaseActivity;
import com.liux.app.util.Config;
import com.liux.app.util.FileUtils;

import java.io.File;

public class AppConfig extends Config {

	public static void initConfig() {
        appName = "dotalegend";
        appDir = "sample_helpers/dotalegend";

        siteHost = "dotalegend.example";

        // shareDir and the cache directory are both built from appDir, so appDir has to be
        // assigned above them.
        shareDir = appDir + "/share";
        
        FileUtils.cacheDir = FileUtils.rootDir + File.separator + appDir;
        
        BaseActivity.articleActivityClass = ArticleActivity2.class;
        
        channelRefreshAction = "com.jalnorix.dotalegend.app.action.ChannelView_Refresh";
        commentRefreshAction = "com.jalnorix.dotalegend.app.action.CommentView_Refresh";
    }
}
