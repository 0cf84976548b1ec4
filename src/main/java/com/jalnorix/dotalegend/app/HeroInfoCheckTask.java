package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;

class HeroInfoCheckTask extends AsyncTask<Void, Void, Boolean> {
    final HeroInfoActivity activity;

    HeroInfoCheckTask(HeroInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... unused) {
        return activity.hasVideoArticles();
    }

    @Override
    protected void onPostExecute(Boolean isUpdated) {
        // The Boolean result is not read. delayedRefreshTask is posted whether hasVideoArticles()
        // returned true or false.
        activity.scrollTopHandler.post(activity.delayedRefreshTask);
    }
}
