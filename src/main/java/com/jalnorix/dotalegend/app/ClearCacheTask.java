/*
 * Empties the app's caches off the UI thread while the panel shows a progress bar. onPreExecute
 * hides the size text and shows cacheProgress. doInBackground clears the memory and disk caches
 * and deletes the files under the private files directory and FileUtils.cacheDir. onPostExecute
 * sets the label to "0KB" and swaps the two views back.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;
import android.view.View;

import com.liux.app.util.FileUtils;

import java.io.File;

class ClearCacheTask extends AsyncTask<Void, Void, Void> {

    final ClearCacheClickListener listener;

    ClearCacheTask(ClearCacheClickListener listener) {
        this.listener = listener;
    }

    protected Void clearCache(Void... params) {
        File[] caches = new File[] {
                listener.menu.activity.getFilesDir(),
                new File(FileUtils.cacheDir)
        };

        FileUtils.clearMemoryCache();
        FileUtils.clearDiskCache();
        FileUtils.deleteFiles(caches, "");

        return null;
    }

    /**
     * The label is set to "0KB" directly rather than by measuring the directories again.
     */
    protected void onCacheCleared(Void result) {
        listener.menu.cacheSizeText.setText("0KB");
        listener.menu.cacheSizeText.setVisibility(View.VISIBLE);
        listener.menu.cacheProgress.setVisibility(View.GONE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return clearCache(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onCacheCleared(result);
    }

    @Override
    protected void onPreExecute() {
        listener.menu.cacheSizeText.setVisibility(View.GONE);
        listener.menu.cacheProgress.setVisibility(View.VISIBLE);
    }

}
