/*
 * An AsyncTask tied to one HeroInfoActivity; nothing is passed between its steps, so it only
 * orders them.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;

/**
 * Loads topicArticles in the background, then starts the stats load on the UI thread, so the two
 * run in order.
 */
class TopicArticlesLoadTask extends AsyncTask<Void,Void,Void> {

    final HeroInfoActivity owner;

    TopicArticlesLoadTask(HeroInfoActivity owner){
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        owner.topicArticles.loadData();
        return null;
    }

    @Override
    protected void onPreExecute() {

    }

    /**
     * A cancelled task gets onCancelled instead of this, so the stats load never starts.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        owner.loadStatsTask();
    }
}
