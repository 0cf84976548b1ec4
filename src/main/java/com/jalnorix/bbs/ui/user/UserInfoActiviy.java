/*
 * Screen for forum user info. It inflates the layout, wires the header's back button, and places a
 * UserInfoFragment in the frame container, which holds the actual content.
 */
package com.jalnorix.bbs.ui.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.ui.BaseActivity;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;

/**
 *         BBS用户信息
 */
public class UserInfoActiviy extends BaseActivity {

    private FragmentManager fragmentManager;
    private MyHeaderChildLayout headerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_userinfo);

        headerLayout = (MyHeaderChildLayout) findViewById(R.id.header);
        headerLayout.setBtnBackOnClickListener(new UserInfoCloseListener(this));
        
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame_user_info, new UserInfoFragment());
        // commitAllowingStateLoss commits even when the activity state has already been saved,
        // instead of throwing, and accepts that such a commit may be lost.
        transaction.commitAllowingStateLoss();
    }

}
