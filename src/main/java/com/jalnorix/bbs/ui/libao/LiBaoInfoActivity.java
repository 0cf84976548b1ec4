/*
 * Shows one gift pack's detail, chosen by the LIBAO_ID intent extra. onCreate reads the id, builds
 * image display options and calls initViews. initViews binds the views, wires the back and share
 * buttons and, for a nonzero id, requests the detail. updateActionButton sets the footer button's
 * label, background and tag from the gift's status and join flags. The callback and listener
 * fields are built with this activity and reach its package-visible views and info field.
 */
package com.jalnorix.bbs.ui.libao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.LiBaoInfo;
import com.jalnorix.bbs.http.api.LiBaoInfoRequest;
import com.jalnorix.bbs.http.callback.ResponseCallback;

public class LiBaoInfoActivity extends Activity {
    Context context;

    /**
     * Read by ShareClickListener, which ignores clicks while this is still null.
     */
    LiBaoInfo info;
    /**
     * 0 is the default when the extra is missing; initViews then sends no request.
     */
    int libaoId = 0;
    DisplayImageOptions displayOptions;
    // --- view
    ImageView backButton;
    TextView titleView;
    ImageView iconView;
    TextView nameView;
    TextView infoView;
    TextView pointsView;
    TextView bindPhoneView;
    Button actionButton;
    LinearLayout contentLayout;
    ProgressBar progressBar;
    TextView progressNumView;
    RelativeLayout loadView;
    RelativeLayout loadProgressView;
    TextView loadMsgView;
    LiBaoInfoRequest libaoRequest;
    // 分享
    ImageView shareButton;
    // --- callback
    ResponseCallback infoCallback = new LiBaoInfoCallback(this);
    /**
     * One listener is shared by every updateActionButton call; the button's tag tells which info
     * it was drawn for.
     */
    private View.OnClickListener actionListener = new ActionClickListener(this);
    ResponseCallback lingTaoCallback = new LingTaoCallback(this);
    ResponseCallback refreshCallback = new InfoRefreshCallback(this);

    ResponseCallback reserveCallback = new ReserveCallback(this);

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.img_libaoinfo_back);
        backButton.setOnClickListener(new BackClickListener(this));
        loadView = (RelativeLayout) findViewById(R.id.loadview);
        loadProgressView = (RelativeLayout) findViewById(R.id.loadview_progress);
        loadMsgView = (TextView) findViewById(R.id.loadview_msg);
        contentLayout = (LinearLayout) findViewById(R.id.layout_libaoinfo);
        titleView = (TextView) findViewById(R.id.txt_libaoinfo_title);
        progressBar = (ProgressBar) findViewById(R.id.ProgressBar_libaoinfo);
        progressNumView = (TextView) findViewById(R.id.ProgressBarNum_libaoinfo);
        iconView = (ImageView) findViewById(R.id.img_libaoinfo_icon);
        nameView = (TextView) findViewById(R.id.text_libaoinfo_name);
        infoView = (TextView) findViewById(R.id.text_libaoinfo_info);
        pointsView = (TextView) findViewById(R.id.text_libaoinfo_jifen);
        bindPhoneView = (TextView) findViewById(R.id.text_libaoinfo_needbindphone);
        actionButton = (Button) findViewById(R.id.btn_libao_foot);
        libaoRequest = new LiBaoInfoRequest(context);
        if (libaoId != 0) {
            // The reply goes to infoCallback, which shows the gift.
            libaoRequest.fetchLiBaoInfo(libaoId, infoCallback);
        }
        shareButton = (ImageView) findViewById(R.id.libao_headview_share);
        shareButton.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Each status from 0 to 5 sets a label and a background. Statuses 0, 3 and 5 get the gray
     * colour, and so does status 2 when already joined without CanJoineAgain; the others use the
     * main_btn_bg drawable. For example, status 2 with HasJoined and CanJoineAgain both true gets
     * the 再次领取 label and the main background. Any other status skips the switch, so the button
     * keeps its earlier label and background but is still made visible and retagged.
     */
    final void updateActionButton(LiBaoInfo info) {
        actionButton.setVisibility(View.VISIBLE);
        switch (info.StatusCode) {
            case 0: {//未开始
                actionButton.setText("未开始");
                actionButton.setBackgroundColor(getResources().getColor(R.color.gray_color));
                break;
            }
            case 1: {//预定
                if (info.HasJoined) {
                    actionButton.setText("已预定");
                } else {
                    actionButton.setText("预定");
                }
                actionButton.setBackgroundResource(R.drawable.main_btn_bg);
                break;
            }
            case 2: {//领取
                if (info.HasJoined) {
                    if (info.CanJoineAgain) {
                        actionButton.setText("再次领取");
                        actionButton.setBackgroundResource(R.drawable.main_btn_bg);
                    } else {
                        actionButton.setText("已领取");
                        actionButton.setBackgroundColor(getResources().getColor(R.color.gray_color));
                    }
                } else {
                    actionButton.setText("领取");
                    actionButton.setBackgroundResource(R.drawable.main_btn_bg);
                }
                break;
            }
            case 3: {//等待淘号
                actionButton.setText("等待淘号");
                actionButton.setBackgroundColor(getResources().getColor(R.color.gray_color));
                break;
            }
            case 4: {//淘号
                actionButton.setText("淘号");
                actionButton.setBackgroundResource(R.drawable.main_btn_bg);
                break;
            }
            case 5: {//结束
                actionButton.setText("已结束");
                actionButton.setBackgroundColor(getResources().getColor(R.color.gray_color));
                break;
            }
        } // switch
        // The tag is replaced on every call, so it holds the info that was drawn last.
        actionButton.setTag(info);
        actionButton.setOnClickListener(actionListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libaoinfo_view);
        context = this;
        // A missing extra yields 0, which initViews treats as no gift.
        libaoId = getIntent().getIntExtra("LIBAO_ID", 0);
        // Image loading caches in memory and on disk and respects EXIF orientation; the options
        // are built before initViews.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // Runs after libaoId is read, since initViews decides on the request from it.
        initViews();
    }
}
