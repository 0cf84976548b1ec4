/*
 * Search screen with a type picker (posts or sections), a keyword field, and a content area that
 * shows one section at a time. initViews builds three sections in a fixed order (hot searches,
 * post results, section results) and shows the hot list first. search rejects short keywords and
 * skips a repeat of the last keyword and type. Otherwise it switches to the post or section tab,
 * whose load receives the keyword with spaces and double quotes removed. Items in the type popup
 * are told apart by their view tags "post" and "section".
 */
package com.jalnorix.bbs.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.widget.MyHeaderChildLayout;
import com.jalnorix.lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private TextView typeView;
    private ImageView searchButton;
    private EditText keywordEdit;

    private FrameLayout contentContainer;
    private MyHeaderChildLayout headerLayout;

    /**
     * Index 0 and 1 are the values selectedType takes, and search compares against them.
     */
    private String[] typeNames = new String[] { "帖子", "版块" };
    private List<BaseSection> tabs;
    /**
     * lastType and lastKeyword record the last search that ran, so an identical repeat can be
     * skipped.
     */
    private String selectedType = "帖子", lastType;
    private String lastKeyword;
    private PopupWindow typePopup;

    /**
     * Puts the cursor at the end of the new text. A null keyword throws at length().
     */
    void setKeyword(String keyword) {
        keywordEdit.setText(keyword);
        keywordEdit.setSelection(keyword.length());
    }

    private void initViews() {

        typeView = (TextView) findViewById(R.id.tv_serach_type);
        searchButton = (ImageView) findViewById(R.id.iv_search);
        keywordEdit = (EditText) findViewById(R.id.et_search_key);

        // The type label is measured first so the keyword field's left padding can clear it: label
        // width plus 6 dp on the left, 10 dp top and bottom.
        typeView.measure(0, 0);
        int typeWidth = typeView.getMeasuredWidth();
        int padding = ToastUtils.dip2px(this, 10);
        keywordEdit.setPadding(
            typeWidth + ToastUtils.dip2px(this, 6),
            padding, 0, padding
        );

        contentContainer = (FrameLayout) findViewById(R.id.fl_content);
        headerLayout = (MyHeaderChildLayout) findViewById(R.id.header);
        headerLayout.setBtnBackOnClickListener(new SearchBackListener(this));

        typeView.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // Order matters, because showTab indexes this list: 0 hot searches, 1 posts, 2 sections.
        tabs = new ArrayList<BaseSection>();
        tabs.add(new HotSearchSection(this, new SearchKeywordCallback(this)));
        tabs.add(new SearchPostSection(this));
        tabs.add(new SearchForumSection(this));

        showTab(0);
    }

    final void search() {
        ToastUtils.hideSoftInput(ctx, keywordEdit);
        // Keywords shorter than 2 characters get a toast. Length is counted before spaces are
        // stripped, so "a b" (3 characters) passes and load receives "ab".
        if ((keywordEdit.getText().toString().length() < 2)) {
            Toast.makeText(
                getApplicationContext(),
                "搜索内容必须介于2个字和20个字之间",
                Toast.LENGTH_SHORT
            )
                    .show();
            return;
        }

        // lastKeyword is null before the first search, so the first search always runs. After
        // that, changing either the keyword or the type reloads.
        if (lastKeyword != null
                && lastKeyword.equals(keywordEdit.getText().toString())
                && selectedType.equals(lastType)) {
            return;
        }

        lastKeyword = keywordEdit.getText().toString();
        lastType = selectedType;

        // The type string picks the tab. A type matching neither string leaves the current tab in
        // place.
        if ("帖子".equals(selectedType)) {
            showTab(1);
        } else if ("版块".equals(selectedType)) {
            showTab(2);
        }
    }

    public void showTab(int index) {
        BaseSection section = tabs.get(index);

        contentContainer.removeAllViews();
        contentContainer.addView(section.getView());
        // Spaces and double quotes are removed before loading, so "a b" in quotes becomes ab.
        section.load(keywordEdit.getText().toString()
                .replace(" ", "").replace("\"", ""));
    }

    @Override
    public void onClick(View v) {
        // A new popup is built on every tap of the type label and replaces typePopup.
        if (v.getId() == R.id.tv_serach_type) {
            View contentView = View
                    .inflate(this, R.layout.search_select_pop, null);
            contentView.findViewById(R.id.tv_post).setOnClickListener(this);
            contentView.findViewById(R.id.tv_section).setOnClickListener(this);
            typePopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            typePopup.setFocusable(true);
            typePopup.setOutsideTouchable(true);
            // A non-null background, together with outside-touchable, lets a touch outside the
            // popup close it.
            typePopup.setBackgroundDrawable(new ColorDrawable(0));
            typePopup.showAsDropDown(keywordEdit, 2, 2);
        } else if (v.getId() == R.id.iv_search) {
            search();
        } else if ("post".equals(v.getTag())) {
            selectedType = typeNames[0];
            typeView.setText(selectedType);
            typePopup.dismiss();
        } else if ("section".equals(v.getTag())) {
            selectedType = typeNames[1];
            typeView.setText(selectedType);
            typePopup.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_search);

        initViews();
    }
}
