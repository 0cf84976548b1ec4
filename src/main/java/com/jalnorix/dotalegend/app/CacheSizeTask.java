/*
 * Measures the app's cache and shows the result in the right menu panel. doInBackground sums
 * FileUtils.getSize over the app's private files directory and FileUtils.cacheDir off the UI
 * thread. onPostExecute then writes the text into cacheSizeText on the UI thread, which is the
 * only place a view may be touched.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;

import com.liux.app.MainApp;
import com.liux.app.util.FileUtils;

import java.io.File;

class CacheSizeTask extends AsyncTask<Void, Void, String> {

    final RightMenuPanel menu;

    CacheSizeTask(RightMenuPanel menu) {
        this.menu = menu;
    }

    protected String computeCacheSize(Void... params) {
        File[] caches = new File[] {
            MainApp.getInstance().getFilesDir(),
            new File(FileUtils.cacheDir)
        };

        long allCacheSize = 0;
        allCacheSize += FileUtils.getSize(caches[0]);
        allCacheSize += FileUtils.getSize(caches[1]);
        // A total of zero bytes shows as "0KB" instead of going through formatSize.
        return allCacheSize > 0 ? FileUtils.formatSize(allCacheSize) : "0KB";
    }

    protected void showCacheSize(String cacheSize) {
        menu.cacheSizeText.setText(cacheSize);
    }

    @Override
    protected String doInBackground(Void... params) {
        return computeCacheSize(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showCacheSize(result);
    }

}
