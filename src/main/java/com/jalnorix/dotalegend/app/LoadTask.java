/*
 * Calls HeroInfoActivity.hasTopicArticles off the UI thread. Afterwards, on the UI thread, it
 * posts the activity's delayedRunnable through scrollTopHandler.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;

class LoadTask extends AsyncTask<Void, Boolean, Boolean> {

    final HeroInfoActivity activity;

    LoadTask(HeroInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the background thread, so hasTopicArticles must not touch views.
     */
    protected Boolean loadData(Void... params) {
        return activity.hasTopicArticles();
    }

    protected void onDataLoaded(Boolean result) {
        // The Boolean result is ignored; delayedRunnable is posted whether or not topic articles
        // exist.
        activity.scrollTopHandler.post(activity.delayedRunnable);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadData(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onDataLoaded(result);
    }

}
