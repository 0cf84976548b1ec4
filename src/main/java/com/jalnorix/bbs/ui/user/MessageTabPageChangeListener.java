/*
 * Keeps the two tab indicators in step with the message pager. When page 0 (private) or page 1
 * (system) becomes selected, that tab's indicator gets the highlight color and the other gets the
 * plain color. Other positions change nothing, and the scroll callbacks are left empty.
 */
package com.jalnorix.bbs.ui.user;

import android.support.v4.view.ViewPager;

class MessageTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MessageActivity messageActivity;

    MessageTabPageChangeListener(MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                messageActivity.privateTabIndicator.setBackgroundColor(0xFF3E8BC3);//设置滑动卡的背景颜色
                messageActivity.systemTabIndicator.setBackgroundColor(0xFFEFF3F4);
                break;
            case 1:
                messageActivity.privateTabIndicator.setBackgroundColor(0xFFEFF3F4);
                messageActivity.systemTabIndicator.setBackgroundColor(0xFF3E8BC3);
                break;
        }
    }
}
