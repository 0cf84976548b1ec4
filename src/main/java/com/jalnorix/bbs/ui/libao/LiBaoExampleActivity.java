/*
 * Adds the fragment to the content view only on first creation; on recreation the fragment manager
 * restores the one already added, and the field stays null.
 */
package com.jalnorix.bbs.ui.libao;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 示例宿主：礼包码碎片（横幅，领号 / 淘号 / 存号箱 三页）占满一屏，
 * as another screen would embed LiBaoBannerFragment.
 */
public class LiBaoExampleActivity extends FragmentActivity {
    LiBaoBannerFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new LiBaoBannerFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
