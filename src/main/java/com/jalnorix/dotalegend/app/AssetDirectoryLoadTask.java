/*
 * Copies four asset folders into hidden directories on external storage, one after another on a
 * single background thread.
 */
package com.jalnorix.dotalegend.app;

import android.os.AsyncTask;
import android.os.Environment;

class AssetDirectoryLoadTask extends AsyncTask<Void, Void, Void> {

    final BannerAdController owner;

    AssetDirectoryLoadTask(BannerAdController owner){
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        com.liux.app.util.AssetUtils.copyAssets(owner.activity, "yixiong", Environment.getExternalStorageDirectory()+"/dotaLegend/.assets_yixiong/");
        com.liux.app.util.AssetUtils.copyAssets(owner.activity, "equipment", Environment.getExternalStorageDirectory()+"/dotaLegend/.assets_equipment/");
        com.liux.app.util.AssetUtils.copyAssets(owner.activity, "jineng", Environment.getExternalStorageDirectory()+"/dotaLegend/.assets_jineng/");
        com.liux.app.util.AssetUtils.copyAssets(owner.activity, "otherpic", Environment.getExternalStorageDirectory()+"/dotaLegend/.assets_otherpic/");
        return null;
    }

    /**
     * Left empty, so no caller learns when the copies finish and nothing here waits for them.
     */
    @Override
    protected void onPostExecute(Void aVoid) {

    }
}
