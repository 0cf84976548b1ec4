package com.jalnorix.dotalegend.app;

/**
 * Posts an empty message so the refresh runs through the owner's refreshHandler thread.
 */
class DelayedRefreshTask implements Runnable {

    final HeroInfoActivity owner;

    DelayedRefreshTask(HeroInfoActivity owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshHandler.sendEmptyMessage(0);
    }
}
