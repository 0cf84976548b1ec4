package com.jalnorix.dotalegend.app;

import com.liux.app.BaseActivity;

/**
 * Holds the place of the hero detail page (HeroInfoActivity.java) while that file is still left
 * out of the build: the hero lists start it by this name. Delete this file when HeroInfoActivity.java
 * comes into the build.
 */
class HeroInfoActivity extends BaseActivity {
}
