/*
 * An AsyncTask tied to one HeroInfoActivity: it loads videoArticles in the background, then hands
 * over to loadRelatedTask. No value is passed along; only the order matters.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;

class VideoArticlesLoadTask extends AsyncTask<Void, Void, Void> {
    final HeroInfoActivity activity;

    VideoArticlesLoadTask(HeroInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... unused) {
        // Runs on a worker thread, so loading videoArticles does not block the UI.
        activity.videoArticles.loadData();
        return null;
    }

    /**
     * A cancelled task gets onCancelled instead, so the related load is not started.
     */
    @Override
    protected void onPostExecute(Void unused) {
        // Runs on the UI thread only after loadData() returns, so the related load always follows it.
        activity.loadRelatedTask();
    }

    @Override
    protected void onPreExecute() {
    }
}
