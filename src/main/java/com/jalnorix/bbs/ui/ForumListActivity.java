/*
 * Hosts a single ForumInfoFragment inside the frame_content container of the forum_info layout.
 */
package com.jalnorix.bbs.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jalnorix.bbs.R;

/**
 * 这是一个空壳Activity，用来实现Fragment显示
 */
public class ForumListActivity extends BaseActivity {

    private android.support.v4.app.FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_info);
        fragmentManager = getSupportFragmentManager();
        // A recreated activity gets its fragment back from savedInstanceState.
        if (savedInstanceState == null) {
            // add, not replace, because the container is empty on first creation.
            FragmentTransaction transaction= fragmentManager.beginTransaction();
            ForumInfoFragment fragment= new ForumInfoFragment();
            transaction.add(R.id.frame_content, fragment);
            transaction.commit();
        }
    }

}
