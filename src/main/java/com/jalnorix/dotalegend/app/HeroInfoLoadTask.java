/*
 * Loads one hero from the database off the UI thread. A loading dialog is shown first, the result
 * goes into the static HeroInfoActivity.heroInfo, and bindHeroData then runs on the UI thread.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;

import com.jalnorix.dotalegend.app.widget.InfoDialog;

class HeroInfoLoadTask extends AsyncTask<Void, Void, Void> {

    final HeroInfoActivity owner;

    HeroInfoLoadTask(HeroInfoActivity owner){
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        HeroInfoActivity.heroInfo = owner.dbManager.getHeroInfo(owner.heroName);
        return null;
    }

    @Override
    protected void onPreExecute() {
        // Creates the dialog only once and reuses it on later runs.
        if(owner.loadingDialog == null){
            owner.loadingDialog = new InfoDialog(owner.context);
        }
        owner.loadingDialog.setInfo(owner.getResources().getString(R.string.dialog_waiting), "数据读取中...");
        owner.loadingDialog.show();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        owner.bindHeroData();
    }
}
