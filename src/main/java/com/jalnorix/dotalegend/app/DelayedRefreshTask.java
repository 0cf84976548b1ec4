package com.jalnorix.dotalegend.app;

/**
 * Posts an empty message so the refresh runs through the owner's refreshHandler2, which binds the video thumbnails.
 */
class DelayedRefreshTask implements Runnable {

    final HeroInfoActivity owner;

    DelayedRefreshTask(HeroInfoActivity owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshHandler2.sendEmptyMessage(0);
    }
}
