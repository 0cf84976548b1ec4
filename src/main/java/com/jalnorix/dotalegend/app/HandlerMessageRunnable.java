package com.jalnorix.dotalegend.app;

class HandlerMessageRunnable implements Runnable {

    final HeroInfoActivity activity;

    HandlerMessageRunnable(HeroInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sends an empty message with what = 0 to the activity's loadingHandler.
        activity.loadingHandler.sendEmptyMessage(0);
    }

}
