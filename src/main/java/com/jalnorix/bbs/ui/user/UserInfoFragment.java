/*
 * Shows a forum user's profile: the signed-in user's own when the hosting activity's intent has no
 * "userid" extra (0), otherwise the given user's. onCreateView reads that id, binds views, starts
 * a load and binds listeners, and userInfoCallback stores each response in userInfo and re-renders
 * through updateViews(). The own profile offers edit, logout, check-in and an unread-message
 * badge. Another user's profile offers a send-message button and hides the shishouqi, xiaoxi and
 * libao rows. Opening the check-in page or the message screen registers a broadcast receiver that
 * re-requests the profile when that screen reports back, and onDestroy() unregisters both actions.
 */
package com.jalnorix.bbs.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.common.AppHelper;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.api.ApiClient;
import com.jalnorix.bbs.http.response.UserInfoResponse;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.lib.util.PrefsUtils;
import com.jalnorix.lib.widget.CircleImageView;

public class UserInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * The hosting activity, taken in onCreateView(); it is used for toasts, intents, dialogs and
     * receivers.
     */
    Context context;

    /**
     * 0 表示自己，其他值为ID
     */
    private int userId;

    /**
     * Last loaded profile; while it is null, updateViews() only hides the action buttons.
     */
    UserInfoResponse userInfo;

    ApiClient userInfoRequester;

    String logTag = "UserInfoActiviy";

    /**
     * Set once in onCreateView() from userId == 0; it picks which buttons and rows updateViews()
     * shows.
     */
    boolean isSelf = true;

    private Button editButton;
    Button signButton;
    private Button exitButton;

    private Button sendMsgButton;

    private CircleImageView avatarView;
    private TextView nicknameView;
    private TextView levelView;
    TextView pointView;
    private TextView goldView;
    private LinearLayout zhitiLayout;
    private LinearLayout huifuLayout;
    private LinearLayout libaoLayout;
    private LinearLayout xiaoxiLayout;
    private LinearLayout xunzhangLayout;
    private LinearLayout ruzhuLayout;
    private LinearLayout shishouqiLayout;
    private ImageView sexView;
    private View zhutiDivider;
    private View huifuDivider;
    private View libaoDivider;
    private View xiaoxiDivider;
    private View xunzhangDivider;
    private View ruzhuDivider;
    private View shishouqiDivider;
    private TextView zhutiTextView;
    private TextView huifuTextView;
    private TextView ruzhuTextView;
    TextView msgCountView;
    RelativeLayout msgBadgeLayout;

    /**
     * Row clicks are ignored once this is above 0, so a fast double tap opens only one screen; onResume()
     * resets it.
     */
    private int clickCount = 0;

    /**
     * For the own profile (userId 0), getUserInfo's return value is stored at once with no loading
     * dialog, and userInfoCallback overwrites it when it responds. For another user, a loading
     * dialog shows until the callback dismisses it.
     */
    final void loadUserInfo() {
        if (userId == 0) {
            userInfo = userInfoRequester.getUserInfo(userInfoCallback);
        } else {
            LoadingDialog.show(context, true);
            userInfoRequester.requestUserInfo(userId, userInfoCallback);
        }
    }

    /**
     * Shared by loadUserInfo() and both broadcast receivers. Each response, null included,
     * replaces userInfo and re-renders, so a null response leaves the profile fields as they were
     * but hides the four action buttons.
     */
    private ResponseCallback userInfoCallback = new ResponseCallback<UserInfoResponse>() {

        @Override
        public void onResponse(UserInfoResponse response) {
            LoadingDialog.dismiss();
            userInfo = response;
            updateViews();
        }
    };

    /**
     * All four action buttons are hidden first so each render starts from a known state; for
     * example, once a refreshed profile reports HasCheckin, the sign button stays hidden.
     */
    final void updateViews() {
        // reset visibility
        editButton.setVisibility(View.GONE);
        exitButton.setVisibility(View.GONE);
        signButton.setVisibility(View.GONE);
        sendMsgButton.setVisibility(View.GONE);

        // show or process principle actions
        if (userInfo != null) {
            if (isSelf) { // self page
                editButton.setVisibility(View.VISIBLE);
                exitButton.setVisibility(View.VISIBLE);

                if (userInfo.HasCheckin) {
                    signButton.setVisibility(View.GONE);
                } else {
                    signButton.setVisibility(View.VISIBLE);
                }

                // The badge shows the sum of private and system unread counts, so 2 and 3 show 5;
                // at 0 the badge is hidden.
                int count = userInfo.UnreadPrivateMessageCount
                        + userInfo.UnreadSystemMessageCount;
                if (count != 0) {
                    msgBadgeLayout.setVisibility(View.VISIBLE);
                    msgCountView.setText(count + "");
                } else {
                    msgBadgeLayout.setVisibility(View.GONE);
                }

            } else { // user page
                sendMsgButton.setVisibility(View.VISIBLE);

                zhutiTextView.setText(getString(R.string.userinfo_zhiti_ta));
                huifuTextView.setText(getString(R.string.userinfo_huifu_ta));
                ruzhuTextView.setText(getString(R.string.userinfo_ruzhu_ta));

                shishouqiLayout.setVisibility(View.GONE);
                xiaoxiLayout.setVisibility(View.GONE);
                libaoLayout.setVisibility(View.GONE);
                shishouqiDivider.setVisibility(View.GONE);
                xiaoxiDivider.setVisibility(View.GONE);
                libaoDivider.setVisibility(View.GONE);
            }

            nicknameView.setText(userInfo.Nickname);
            levelView.setText(String.format(context.getString(R.string.userinfo_lv), userInfo.Level));
            pointView.setText(userInfo.Point + "");
            goldView.setText(userInfo.Gold == 0.0D ? "0" : userInfo.Gold + "");
            // Gender 1 picks the male icon; any other value picks the female one.
            sexView.setBackgroundResource(userInfo.Gender == 1 ? R.drawable.userinfo_sex_men
                    : R.drawable.userinfo_sex_women);

            ImageLoader.getInstance().displayImage(userInfo.Avatar, avatarView);
        }
    }

    final void checkin() {
        AppHelper.unregisterReceivers(context);
        AppHelper.registerReceiver(context, "com.jalnorix.bbs.action.WebCheckin",
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if ("com.jalnorix.bbs.action.WebCheckin".equals(intent.getAction())) {
                            userInfoRequester.requestUserInfo(userId, userInfoCallback);
                        }
                    }
                });
        // The day's check-in is a page of the user centre, which broadcasts WebCheckin when done.
        startActivity(new Intent(context, CenterWebCenterActivity.class)
                .putExtra("url", AppConfig.apiUrl + "/Checkin?ak=" + AppConfig.accessKey));
    }

    /**
     * Clears the stored AccessKey preference, the in-memory login state and the cache before
     * sending any broadcast, so receivers that read AppConfig already see the user as logged out.
     */
    final void logout() {
        PrefsUtils.getInstance(context).putString("AccessKey", "");
        AppConfig.accessKey = "";
        AppConfig.currentUser = null;
        AppConfig.isLoggedIn = false;
        AppConfig.cache.reset(-1);
        AppConfig.cache.clear();
        AppHelper.showToast(context, "已退出登录");
        AppHelper.sendBroadcast(context, "com.jalnorix.bbs.action.WebCheckinMain");
        AppHelper.refreshLoginState(context);

        AppHelper.sendBroadcast(context, "com.jalnorix.bbs.action.LoginOutSuccess");
    }

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, EditUserInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", userInfo);
            intent.putExtras(bundle);
            // Request code 1110 is matched in onActivityResult(), which reloads only when the
            // editor returns isEdited.
            startActivityForResult(intent, 1110);
        }
    };

    private View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            logout();
        }
    };

    private View.OnClickListener signClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkin();
        }
    };

    private View.OnClickListener zhitiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openZhiti();
        }
    };

    /**
     * Must run before updateViews() and bindListeners(), which dereference these fields.
     */
    private void bindViews(View view) {
        editButton = (Button) view.findViewById(R.id.userinfo_btn_edit);
        signButton = (Button) view.findViewById(R.id.userinfo_btn_sign);
        exitButton = (Button) view.findViewById(R.id.userinfo_btn_exit);
        sendMsgButton = (Button) view.findViewById(R.id.userinfo_btn_sendmsg);
        nicknameView = (TextView) view.findViewById(R.id.userinfo_tv_nickname);
        levelView = (TextView) view.findViewById(R.id.userinfo_tv_lv);
        pointView = (TextView) view.findViewById(R.id.userinfo_tv_jifen);
        goldView = (TextView) view.findViewById(R.id.userinfo_tv_chaopiao);
        avatarView = (CircleImageView) view.findViewById(R.id.userinfo_civ_ico);
        huifuLayout = (LinearLayout) view.findViewById(R.id.userinfo_ll_huifu);
        zhitiLayout = (LinearLayout) view.findViewById(R.id.userinfo_ll_zhiti);
        libaoLayout = (LinearLayout) view.findViewById(R.id.userinfo_ll_libao);
        xiaoxiLayout = (LinearLayout) view.findViewById(R.id.userinfo_ll_xiaoxi);
        xunzhangLayout = (LinearLayout) view.findViewById(R.id.userinfo_ll_xunzhang);
        ruzhuLayout = (LinearLayout) view.findViewById(R.id.userinfo_ll_ruzhu);
        shishouqiLayout = (LinearLayout) view.findViewById(R.id.userinfo_ll_shishouqi);
        sexView = (ImageView) view.findViewById(R.id.userinfo_iv_sex);
        huifuDivider = view.findViewById(R.id.userinfo_v_huifu);
        libaoDivider = view.findViewById(R.id.userinfo_v_libao);
        ruzhuDivider = view.findViewById(R.id.userinfo_v_ruzhu);
        xiaoxiDivider = view.findViewById(R.id.userinfo_v_xiaoxi);
        xunzhangDivider = view.findViewById(R.id.userinfo_v_xunzhang);
        zhutiDivider = view.findViewById(R.id.userinfo_v_zhuti);
        shishouqiDivider = view.findViewById(R.id.userinfo_v_shishouqi);
        zhutiTextView = (TextView) view.findViewById(R.id.userinfo_tv_zhuti);
        huifuTextView = (TextView) view.findViewById(R.id.userinfo_tv_huifu);
        ruzhuTextView = (TextView) view.findViewById(R.id.userinfo_tv_ruzhu);
        msgCountView = (TextView) view.findViewById(R.id.userinfo_tv_msg);
        msgBadgeLayout = (RelativeLayout) view.findViewById(R.id.userinfo_rl_msg);
    }

    /**
     * Rows and the send-message button go to this fragment's onClick(), which applies the
     * double-tap guard; the edit, exit and sign buttons use their own listeners and bypass it.
     */
    private void bindListeners() {
        editButton.setOnClickListener(editClickListener);
        huifuLayout.setOnClickListener(this);
        zhitiLayout.setOnClickListener(this);
        libaoLayout.setOnClickListener(this);
        ruzhuLayout.setOnClickListener(this);
        shishouqiLayout.setOnClickListener(this);
        xunzhangLayout.setOnClickListener(this);
        xiaoxiLayout.setOnClickListener(this);
        exitButton.setOnClickListener(exitClickListener);
        signButton.setOnClickListener(signClickListener);
        sendMsgButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum_userinfo, null);
        context = getActivity();
        // A missing "userid" extra yields 0, which makes this the own-profile page.
        userId = getActivity().getIntent().getIntExtra("userid", 0);
        isSelf = userId == 0;
        userInfoRequester = new ApiClient(context);
        bindViews(view);
        // Views are bound and the requester is created before the first load. updateViews() runs
        // right after loadUserInfo() so a profile returned at once for the own page shows
        // immediately; otherwise the buttons start hidden until the callback arrives.
        loadUserInfo();
        updateViews();
        bindListeners();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null data and results without isEdited are ignored; the result code is not checked.
        if (requestCode == 1110 && data != null) {
            if (data.getBooleanExtra("isEdited", false)) {
                loadUserInfo();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables row clicks once the user comes back from the screen a click opened.
        clickCount = 0;
    }

    private void openZhiti() {
        Intent intent = new Intent(context, UserArticlesActivity.class);
        intent.putExtra("userid", userId);
        startActivity(intent);
    }

    private void openComments() {
        Intent intent = new Intent(context, UserCommentArticlesActivity.class);
        intent.putExtra("userid", userId);
        startActivity(intent);
    }

    private void showUnimplementedToast() {
        AppHelper.showToast(context, "该功能正在实现");
    }

    private void openMessages() {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("userid", userId);
        startActivity(intent);

        // Registered after the message screen starts; a UserMsgRead broadcast re-requests the
        // profile so the unread badge updates.
        AppHelper.registerReceiver(context, "com.jalnorix.bbs.action.UserMsgRead", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                userInfoRequester.requestUserInfo(userId, userInfoCallback);
            }
        });
    }

    private void showUnimplementedNotice() {
        AppHelper.showToast(context, "该功能正在实现");
    }

    private void openForums() {
        Intent intent = new Intent(context, UserForumActivity.class);
        intent.putExtra("userid", userId);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Receivers are removed by action name, matching the actions registered in checkin() and
        // openMessages().
        AppHelper.unregisterReceiver(context, "com.jalnorix.bbs.action.WebCheckin");
        AppHelper.unregisterReceiver(context, "com.jalnorix.bbs.action.UserMsgRead");
    }

    @Override
    public void onClick(View v) {
        // Only the first click counts until onResume() resets the guard.
        if (clickCount > 0) {
            return;
        }

        // The xiaoxi row and the send-message button both open the message screen, and the
        // shishouqi row runs the same check-in as the sign button.
        if (v.getId() == R.id.userinfo_ll_zhiti) {
            openZhiti();
        } else if (v.getId() == R.id.userinfo_ll_huifu) {
            openComments();
        } else if (v.getId() == R.id.userinfo_ll_libao) {
            showUnimplementedToast();
        } else if (v.getId() == R.id.userinfo_ll_xiaoxi || v.getId() == R.id.userinfo_btn_sendmsg) {
            openMessages();
        } else if (v.getId() == R.id.userinfo_ll_xunzhang) {
            showUnimplementedNotice();
        } else if (v.getId() == R.id.userinfo_ll_ruzhu) {
            openForums();
        } else if (v.getId() == R.id.userinfo_ll_shishouqi) {
            checkin();
        }

        // Counted for every click that gets past the guard, including the two rows that only show
        // a toast. After either of those, the rows stay ignored until onResume(), which a toast
        // alone does not trigger.
        clickCount++;
    }
}
