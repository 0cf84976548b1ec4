/*
 * Screen for answering one comment. It shows the comment's author, time and HTML body, and lets
 * the user type a reply with help from an emoji panel. onCreate reads the Replay from the
 * "comment" intent extra. initViews then fills the views from that Replay, and initViewPager
 * builds the emoji pages, which need inflater and context set first. Emoji drawables are found by
 * reflection and split into grid pages of pageSize, and a row of dots marks the visible page
 * through selectPoint. Posting sends the text through CommentRequest with the comment's Id and
 * disables the post button before the request goes out.
 */
package com.jalnorix.bbs.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.Replay;
import com.jalnorix.bbs.http.api.CommentRequest;
import com.jalnorix.bbs.ui.adapter.ReplayGridAdapter;
import com.jalnorix.bbs.ui.chat.ExpressionPagerAdapter;
import com.jalnorix.bbs.widget.FlipViewPager;
import com.jalnorix.bbs.widget.MyHeaderLayout;
import com.jalnorix.lib.util.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ReplayActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * The comment being answered, taken from the intent. initViews reads its Author,
     * LastUpdateTime and Body, so it must be set before initViews runs.
     */
    private Replay replay;

    private TextView nameView, timeView;
    private HtmlTextView bodyView;
    private MyHeaderLayout headerLayout; // 抬头Layout
    private LinearLayout expressionContainer; // 表情页码小点布局
    private FlipViewPager viewPager;// 显示表情图片的ViewPager
    private CommentRequest replyService;
    Context context;

    // 表情页码指示小点
    private ImageView[] pointViews;
    Button postButton; // 回复Button
    EditText contentEdit; // 编辑回复领域
    /** 表情分页的结果集合 */
    private List<View> pageViews;
    /** 表情图片资源ID集合 */
    List<Integer> expressionIds;
    String[] expressionNames;
    int pageIndex = 0;// ViewPager当前所在的页数
    /**
     * Emoji per page. buildExpressionPages divides the loaded ids into slices of this size.
     */
    int pageSize = 27;// 每页显示的表情的个数
    /**
     * Set by buildExpressionPages. initPoints uses it to size pointViews, one dot per page.
     */
    int pageCount;// 总页数
    /** 用于加载表情页布局 */
    private LayoutInflater inflater;

    private void initViews() {

        nameView = (TextView) findViewById(R.id.tv_name);
        timeView = (TextView) findViewById(R.id.tv_time);

        bodyView = (HtmlTextView) findViewById(R.id.tv_content);
        // 回复的抬头
        headerLayout = (MyHeaderLayout) findViewById(R.id.header);
        headerLayout.setBtnBackOnClickListener(this);

        // 表情页码小点的容器
        expressionContainer = (LinearLayout) findViewById(R.id.layoutView);
        // 显示表情图片的ViewPager
        viewPager = (FlipViewPager) findViewById(R.id.image_viewPager);

        // 表情按钮
        findViewById(R.id.img_expression).setOnClickListener(this);
        // 回复
        postButton = (Button) findViewById(R.id.btn_post);
        postButton.setOnClickListener(this);
        // 回复内容
        contentEdit = (EditText) findViewById(R.id.et_content);
        contentEdit.setOnClickListener(this);

        nameView.setText(replay.Author.Nickname);
        // Each "T" in the timestamp becomes two spaces, so a date and time joined by T are shown
        // with a gap.
        timeView.setText(replay.LastUpdateTime.replace("T", "  "));
        bodyView.setHtmlFromString(replay.Body, false);
    }

    /**
     * 发表回复
     */
    private void postReply() {
        // Disabled before the request goes out, so a second tap cannot post the same text while
        // the first request is pending.
        postButton.setEnabled(false);
        replyService.postComment(
            replay.Id,
            contentEdit.getText().toString(),
            "0",
            new ReplyResultCallback(this)
        );
    }

    private void initViewPager() {
        buildExpressionPages();
        // Keeps three pages on each side of the current one alive, so swiping among the emoji
        // pages does not rebuild their grids.
        viewPager.setOffscreenPageLimit(3);

        ExpressionPagerAdapter expressionPagerAdapter = new ExpressionPagerAdapter(
            pageViews
        );
        viewPager.setAdapter(expressionPagerAdapter);
        viewPager.setOnPageChangeListener(new ReplayPageChangeListener(this));
    }

    /**
     * One listener is shared by every page's grid. As a field initializer it is created in the
     * constructor, before onCreate calls buildExpressionPages, which attaches it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new EmojiItemClickListener(
        this
    );

    /**
     * 插入相应的表情
     */
    void insertExpression(SpannableString emoji) {
        /** 当前光标的位置 */
        int cursor = contentEdit.getSelectionStart();
        // Only the text up to the cursor plus the emoji is checked against 140, and text after the
        // cursor is not counted. For example, cursor 138 with a 2-char emoji gives 140 and is
        // inserted, while cursor 139 gives 141 and shows the toast.
        if (cursor + emoji.length() <= 140) {
            Editable editable = contentEdit.getText();
            editable.insert(cursor, emoji);
            // Setting the text again moves the cursor, so the next line places it right after the
            // inserted emoji.
            contentEdit.setText(editable);
            contentEdit.setSelection(cursor + emoji.length());
        } else {
            Toast.makeText(
                    context,
                    "打这么多字，休息下喝口水吧--！",
                    1000
            )
                    .show();
        }
    }

    /**
     * 构造分页表情视图。
     */
    private void buildExpressionPages() {
        pageViews = new ArrayList<View>();
        expressionIds = loadExpressionIds();
        // Ceiling division. With all 81 ids found, 81 / 27 = 3 with no remainder, giving 3 pages.
        // With 80 ids, 80 / 27 = 2 with remainder 26, so the count rises to 3.
        int pageCount = expressionIds.size() / pageSize;
        if (expressionIds.size() % pageSize != 0) {
            pageCount++;
        }
        // The local pageCount shadows the field. It is copied here so initPoints can size its
        // dots.
        this.pageCount = pageCount;

        for (int i = 0; i < pageCount; i++) {
            // 生成并添加各个页面的视图
            View gridviewlayout = inflater.inflate(
                R.layout.input_details_gridview,
                null
            );
            GridView gv = (GridView) gridviewlayout.findViewById(R.id.gridview);

            // The grid's layout params are cast to RelativeLayout.LayoutParams, so the inflated
            // layout must place the grid inside a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gv
                    .getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            gv.setLayoutParams(params);

             // Seven columns with 27 emoji per page give three full rows of 7 and a fourth row of
             // 6.
             gv.setNumColumns(7);
             gv.setVerticalSpacing(12);
             gv.setHorizontalSpacing(0);
            pageViews.add(gridviewlayout);

            ReplayGridAdapter expressionAdapter = null;
            // The last page takes whatever remains. With 80 ids, page 2 covers indices 54 to 79
            // (26 cells), while every other page takes exactly pageSize.
            if (i == pageCount - 1)// 如果是最后一个页面
                expressionAdapter = new ReplayGridAdapter(
                        expressionIds.subList(pageSize * i, expressionIds.size()
                        ),
                        this
                );
            else
                // 普通页面
                expressionAdapter = new ReplayGridAdapter(
                        expressionIds.subList(pageSize * i, pageSize * (i + 1)),
                        this
                );

            gv.setAdapter(expressionAdapter);
            gv.setOnItemClickListener(itemClickListener);
        }

        // Dots are built only after pageCount has been set above.
        initPoints();
    }

    private void initPoints() {
        // Dots are created only when the container is empty. A second call keeps the existing dots
        // and the pointViews array from the first build.
        if (expressionContainer.getChildCount() == 0) {
            pointViews = new ImageView[pageCount];
            // 循环取得小点图片
            for (int i = 0; i < pointViews.length; i++) {
                ImageView imageView = new ImageView(context);
                // A 10 by 10 dot with margins of 5 on each side, in raw pixels.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    10,
                    10
                );
                layoutParams.setMargins(5, 5, 5, 5);
                imageView.setLayoutParams(layoutParams);
                pointViews[i] = imageView;
                if (i == 0) {
                    // 默认选中第一个
                    pointViews[i]
                            .setBackgroundResource(R.drawable.icon_point_pressed);
                } else {
                    pointViews[i]
                            .setBackgroundResource(R.drawable.icon_point_normal);
                }
                expressionContainer.addView(imageView);
            }
        }
    }

    /**
     * Looks up drawables named f_001 to f_081 on R.drawable by reflection, padding the number to
     * three digits: i = 7 gives "f_007" and i = 42 gives "f_042". A missing or unreadable field is
     * logged and skipped, so the list can hold fewer than 81 ids, and the page count follows the
     * real size.
     */
    private List<Integer> loadExpressionIds() {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 1; i <= 81; i++) {
            Field field;
            try {
                if (i < 10) {
                    field = R.drawable.class.getDeclaredField("f_00" + i);
                } else {
                    field = R.drawable.class.getDeclaredField("f_0" + i);
                }
                // The static field is read with a null target, and its string form is parsed back
                // to an int resource id.
                int resourceId = Integer.parseInt(
                    field.get(null).toString()
                );
                list.add(resourceId);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 每个页卡选中的点
     */
    final void selectPoint(int location) {
        // Exactly the dot at location is set to pressed and every other dot to normal. A location
        // outside the array leaves all dots normal. pointViews must already be filled by
        // initPoints.
        for (int i = 0; i < pointViews.length; i++) {
            if (i == location) {
                pointViews[i]
                        .setBackgroundResource(R.drawable.icon_point_pressed);
            } else {
                pointViews[i]
                        .setBackgroundResource(R.drawable.icon_point_normal);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_post)
            postReply();
        else if (v.getId() == R.id.home_head_back)
            finish();
        else if (v.getId() == R.id.img_expression) {
            // 点击表情按钮
            viewPager.setVisibility(View.VISIBLE);
            expressionContainer.setVisibility(View.VISIBLE);
            // The emoji panel and the soft keyboard replace each other. Showing the panel hides
            // the keyboard, and tapping the text field below shows the keyboard and hides the
            // panel.
            ToastUtils.hideSoftInput(context, contentEdit);
        } else if (v.getId() == R.id.et_content) {
            // 点击输入框时，收起表情面板
            ToastUtils.showSoftInput(context, contentEdit);
            viewPager.setVisibility(View.GONE);
            expressionContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replay);
        context = this;
        // Must come before initViews, which dereferences replay. If the extra is missing, replay
        // is null and initViews throws.
        replay = (Replay) getIntent().getSerializableExtra("comment");
        // inflater and context must be set before initViewPager, which uses inflater to build the
        // pages and context to build the dots.
        inflater = LayoutInflater.from(this);
        // 初始化页面
        initViews();
        initViewPager();
        expressionNames = context.getResources().getStringArray(
            R.array.expression_names
        );

        // Created last, because it is used only from postReply, which runs on a click after
        // onCreate returns.
        replyService = new CommentRequest(this);
    }
}
