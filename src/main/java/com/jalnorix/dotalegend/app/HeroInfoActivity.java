/*
 * Shows the detail page for one hero. onCreate reads the hero name from the intent, wires every
 * view in bindViews and starts HeroInfoLoadTask. bindHeroData then fills the page from the shared
 * static heroInfo record, setting some sections directly and starting task objects for others. The
 * bind and populate methods each clear a container, inflate one row per item and mostly leave the
 * section collapsed with an arrow_down icon and a "0" tag. Text helpers show "暂无数据" for empty
 * input, and lists come from splitting stored strings on "，", "、" or ">".
 */
package com.jalnorix.dotalegend.app;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.liux.app.BaseActivity;
import com.liux.app.data.ArticleList;
import com.jalnorix.lib.util.StringUtils;
import com.liux.app.json.ArticleInfo;
import com.liux.app.json.ChannelInfo;
import com.jalnorix.dotalegend.app.db.DbManager;
import com.jalnorix.dotalegend.app.db.HeroInfo;
import com.jalnorix.dotalegend.app.widget.InfoDialog;
import com.jalnorix.lib.image.ImageLoader;

/**
 * Holds references to every view on the page plus the split name arrays and two article lists, so
 * the bind methods can run again and rebuild a section from the current heroInfo.
 */
public class HeroInfoActivity extends BaseActivity {

    /**
     * Always this same instance, kept so inner listeners and inflaters have a Context without
     * needing an outer-class reference.
     */
    HeroInfoActivity context;
    /**
     * Name passed in by the caller under the intent extra "str_name", read once in onCreate.
     */
    String heroName;
    /**
     * Database access used by bindEquipment to turn an equipment name into its image file name.
     */
    DbManager dbManager;
    /**
     * Created in onCreate before any task starts; bindEquipment dismisses it when the equipment
     * rows are done, so the dialog lasts until that step has run.
     */
    InfoDialog loadingDialog;

    /**
     * Static, so every instance shares it and it outlives this activity; every bind method reads
     * it directly, so it must be non-null before any of them runs.
     */
    public static HeroInfo heroInfo = null;

    private TextView nameText;
    private TextView introText;
    TextView introDetailText;
    private TextView spellText;
    private TextView beginSkillText;
    private TextView followSkillText;
    private TextView skillIntroText;
    TextView videoTitle1;
    TextView videoTitle2;
    TextView videoTitle3;
    TextView statValue1;
    TextView statValue2;
    TextView statValue3;
    TextView statValue4;
    TextView statValue5;
    TextView statValue6;
    TextView statValue7;
    TextView statValue8;
    TextView statValue9;

    /**
     * A null tagNames makes populateTags show a single "暂无数据" label instead of chips.
     */
    String[] tagNames;      //标签
    /**
     * A null counterNames makes populateCounters show a single "暂无数据" label.
     */
    String[] counterNames;  //克制相关
    /**
     * A null linkNames makes bindLinks show a single "暂无数据" label.
     */
    String[] linkNames;     //链接
    /**
     * Filled by bindSkills from heroInfo.preadd split on ">"; an empty source gives four null
     * slots.
     */
    String[] earlySkillItems;       //前期技能
    /**
     * Filled by bindSkills from heroInfo.lateadd in the same way as earlySkillItems.
     */
    String[] lateSkillItems;        //后期技能

    private RatingBar strengthBar;
    private RatingBar agilityBar;
    private RatingBar intelligenceBar;

    private ImageView backgroundImage;
    ImageView shareButton;

    LinearLayout counterLayout;         //克制列表
    LinearLayout tagsLayout;            //标签
    LinearLayout equipmentLayout;       //出装
    LinearLayout linksLayout;           //超链接
    LinearLayout attributesLayout;      //属性列表
    LinearLayout skillsLayout;          //前期后期技能
    LinearLayout skillListLayout;       //招式及解析
    LinearLayout starStatsLayout;       //星级属性
    LinearLayout articleListLayout;     //英雄专题文章列表
    LinearLayout loadingLayout;         //英雄专题文章列表未载入时加载进度条
    LinearLayout topSkillsLayout;
    LinearLayout footerLayout;

    RelativeLayout beginSkillRow;
    RelativeLayout introRow;            //英雄简介
    RelativeLayout blueRow;
    RelativeLayout purpleRow;
    RelativeLayout orangeRow;
    RelativeLayout linkRow;
    RelativeLayout tagRow;
    RelativeLayout equipRow;
    RelativeLayout statRow;

    /**
     * Topic channel built in loadTopicArticles; hasTopicArticles returns false until it reports
     * ready.
     */
    ArticleList topicArticles;          //英雄专题文章列表
    /**
     * Video channel built in loadVideoArticles; bindVideoThumbs binds at most its first three
     * entries.
     */
    ArticleList videoArticles;          //视频专题文章列表

    Button actionButton;

    ImageView bannerImage;

    ScrollView scrollView;
    ImageView skillPeriodToggle;        //前期后期技能栏收起按钮
    ImageView counterToggle;
    ImageView skillsToggle;
    ImageView equipmentToggle;          //出装栏收起按钮
    ImageView attributesToggle;         //属性栏收起按钮
    ImageView videoToggle;
    ImageView articleToggle;

    LinearLayout counterSection;
    LinearLayout skillSection;
    LinearLayout statsSection;

    LinearLayout equipToggleRow;
    LinearLayout skillToggleRow;

    ImageView videoThumb1;
    ImageView videoThumb2;
    ImageView videoThumb3;

    /**
     * One array of equipment names per tier, read by bindEquipment in the order blue, blue+1,
     * blue+2, purple to purple+4, orange; each must be non-null when that method runs.
     */
    String[] blueEquips;
    String[] blueOneEquips;
    String[] blueTwoEquips;
    String[] purpleEquips;
    String[] purpleOneEquips;
    String[] purpleTwoEquips;
    String[] purpleThreeEquips;
    String[] purpleFourEquips;
    String[] orangeEquips;

    /**
     * Each handler and runnable is built with this at field-initialisation time, so they exist
     * before onCreate runs.
     */
    Runnable handlerRunnable = new HandlerMessageRunnable(this);
    Handler loadingHandler = new LoadingDialogHandler(this);
    Handler refreshHandler = new RefreshHandler(this);
    Runnable delayedRunnable = new PostDelayedRunnable(this);
    Handler refreshHandler2 = new RefreshHandler2(this);
    Runnable delayedRefreshTask = new DelayedRefreshTask(this);
    Handler scrollTopHandler = new ScrollToTopHandler(this);

    /**
     * 用当前英雄数据填充页面
     */
    final void bindHeroData() {
        // Article requests go first so their loading can overlap with filling the rest of the
        // page.
        loadTopicArticles();
        loadVideoArticles();

        //初始化顶部分享按钮
        shareButton.setOnClickListener(new ContrastClickListener(this));

        //初始化背景图片
        ImageLoader.loadImage(this.backgroundImage, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_yixiong/" + heroInfo.avatar_bg, R.drawable.default_image);

        //初始化3个评分条
        setRatingValue(strengthBar, heroInfo.chshxj);
        // chshxj feeds strengthBar, rshnd agilityBar and pynd intelligenceBar; setRatingValue
        // turns any non-positive value into zero stars.
        setRatingValue(agilityBar, heroInfo.rshnd);
        setRatingValue(intelligenceBar, heroInfo.pynd);

        //初始化英雄名称
        nameText.setText(heroInfo.name);

        //初始化英雄简介
        introText.setText(heroInfo.yxjj);

        // These tasks fill other sections separately; this method does not wait for them before
        // going on to the following steps.
        new TeamLoadTask(this).execute();

        new SameHeroLoadTask(this).execute();

        new GjcLoadTask(this).execute();

        new PlaceholderLoadTask(this).execute();

        //初始化简介内容
        setTruncatedText(introDetailText, "\t" + heroInfo.yxjp);
        // Tapping the intro row hands the row to DetailToggleListener; introDetailText starts out
        // holding only the truncated text.
        introRow.setOnClickListener(new DetailToggleListener(this));

        spellText.setText(heroInfo.sphqtj);

        //初始化前期、后期技能
        setTextOrEmpty(beginSkillText, heroInfo.beginskill);
        setTextOrEmpty(followSkillText, heroInfo.followskill);

        //初始化技能解析内容
        setTruncatedText(skillIntroText, heroInfo.jnpj);
        // The full jnpj text goes into the row's tag while skillIntroText shows the truncated
        // form, so the click handler can reach the untruncated text.
        beginSkillRow.setTag(heroInfo.jnpj);
        beginSkillRow.setOnClickListener(new SkillAnalysisClickListener(this));

        new ShowListTask(this).execute();

        new ShowStatsTask(this).execute();

        new ShowSkillTask(this).execute();

        //默认收起
        counterToggle.setImageResource(R.drawable.arrow_down);
        counterToggle.setTag("0");
        counterSection.setVisibility(LinearLayout.GONE);

        new LoadColorsTask(this).execute();

        // Posted to the UI thread, so the labels are shown after the current step finishes rather
        // than inline.
        context.runOnUiThread(new ShowLabelsRunnable(this));
        skillsToggle.setImageResource(R.drawable.arrow_down);
        skillsToggle.setTag("0");
        skillSection.setVisibility(LinearLayout.GONE);

        skillToggleRow.setOnClickListener(new ScrollToSectionListener(this));
        equipToggleRow.setOnClickListener(new ShardClickListener(this));
        // Header-row listeners are attached last, once every section they open or close has its
        // content.
        bindSectionToggles();
    }

    /**
     * 加载星级属性段落的数据
     */
    final void bindStarStats() {
        // Clearing first lets this run again without duplicating rows.
        if (starStatsLayout != null)
            starStatsLayout.removeAllViews();

        for (int i = 0; i < 6; i++) {
            View rowView = LayoutInflater.from(context).inflate(R.layout.item_star_row, null);
            LinearLayout rowContainer = (LinearLayout) rowView.findViewById(R.id.star_row);
            TextView starText = (TextView) rowView.findViewById(R.id.star_label);
            TextView starValue1 = (TextView) rowView.findViewById(R.id.star_ll);
            TextView starValue2 = (TextView) rowView.findViewById(R.id.star_zhl);
            TextView starValue3 = (TextView) rowView.findViewById(R.id.star_mj);

            switch (i) {
                case 0: {
                    rowContainer.setBackgroundResource(R.drawable.bg_star_even);
                    starText.setText("1星");
                    // Each row shows three numbers from heroInfo for that level, converted to text
                    // through String.valueOf; row 0 uses the "one" fields, row 1 the "two" fields,
                    // and so on.
                    starValue1.setText((new StringBuilder(String.valueOf(heroInfo.llchzhone))).toString());
                    starValue2.setText((new StringBuilder(String.valueOf(heroInfo.zhlchzhone))).toString());
                    starValue3.setText((new StringBuilder(String.valueOf(heroInfo.mjchzhone))).toString());
                    break;
                }

                case 1: {
                    rowContainer.setBackgroundResource(R.drawable.bg_star_odd);
                    starText.setText("2星");
                    starValue1.setText(new StringBuilder(String.valueOf(heroInfo.llchzhtwo)).toString());
                    starValue2.setText(new StringBuilder(String.valueOf(heroInfo.zhlchzhtwo)).toString());
                    starValue3.setText(new StringBuilder(String.valueOf(heroInfo.mjchzhtwo)).toString());
                    break;
                }

                case 2: {
                    rowContainer.setBackgroundResource(R.drawable.bg_star_even);
                    starText.setText("3星");
                    starValue1.setText(new StringBuilder(String.valueOf(heroInfo.llchzhthree)).toString());
                    starValue2.setText(new StringBuilder(String.valueOf(heroInfo.zhlchzhthree)).toString());
                    starValue3.setText(new StringBuilder(String.valueOf(heroInfo.mjchzhthree)).toString());
                    break;
                }

                case 3: {
                    rowContainer.setBackgroundResource(R.drawable.bg_star_odd);
                    starText.setText("4星");
                    starValue1.setText(new StringBuilder(String.valueOf(heroInfo.llchzhfour)).toString());
                    starValue2.setText(new StringBuilder(String.valueOf(heroInfo.zhlchzhfour)).toString());
                    starValue3.setText(new StringBuilder(String.valueOf(heroInfo.mjchzhfour)).toString());
                    break;
                }

                case 4: {
                    rowContainer.setBackgroundResource(R.drawable.bg_star_even);
                    starText.setText("5星");
                    starValue1.setText((new StringBuilder(String.valueOf(heroInfo.llchzhfive))).toString());
                    starValue2.setText((new StringBuilder(String.valueOf(heroInfo.zhlchzhfive))).toString());
                    starValue3.setText((new StringBuilder(String.valueOf(heroInfo.mjchzhfive))).toString());
                    break;
                }
                // The sixth row uses the wxmj fields rather than a sixth growth level.
                case 5: {
                    rowContainer.setBackgroundResource(R.drawable.bg_star_odd);
                    starText.setText("5星满级");
                    starValue1.setText((new StringBuilder(String.valueOf(heroInfo.llwxmj))).toString());
                    starValue2.setText((new StringBuilder(String.valueOf(heroInfo.zhlwxmj))).toString());
                    starValue3.setText((new StringBuilder(String.valueOf(heroInfo.mjwxmj))).toString());
                    break;
                }
                default: {
                    break;
                }
            }

            // Rows are appended in loop order, so row 0 ("1星") is at the top.
            starStatsLayout.addView(rowView);
        }
    }

    /**
     * 加载前后期技能的数据
     */
    final void bindSkills() {
        // 刷新前后期技能
        earlySkillItems = splitByGreaterThan(heroInfo.preadd);
        lateSkillItems = splitByGreaterThan(heroInfo.lateadd);

        if (skillsLayout != null)
            skillsLayout.removeAllViews();

        // 前期、后期技能初始化
        for (int i = 0; i < 2; i++) {
            View rowView = LayoutInflater.from(context).inflate(R.layout.item_skill_period, null);

            LinearLayout frameOne = (LinearLayout) rowView.findViewById(R.id.period_frame);
            LinearLayout frameTwo = (LinearLayout) rowView.findViewById(R.id.period_skills);
            TextView periodLabel = (TextView) rowView.findViewById(R.id.period_label);
            ImageView skillMystary1 = (ImageView) rowView.findViewById(R.id.period_icon1);
            TextView skillMystary1Name = (TextView) rowView.findViewById(R.id.period_name1);
            ImageView skillMystary2 = (ImageView) rowView.findViewById(R.id.period_icon2);
            TextView skillMystary2Name = (TextView) rowView.findViewById(R.id.period_name2);
            ImageView skillMystary3 = (ImageView) rowView.findViewById(R.id.period_icon3);
            TextView skillMystary3Name = (TextView) rowView.findViewById(R.id.period_name3);
            ImageView skillMystary4 = (ImageView) rowView.findViewById(R.id.period_icon4);
            TextView skillMystary4Name = (TextView) rowView.findViewById(R.id.period_name4);

            switch (i) {
                case 0: {
                    frameOne.setBackgroundResource(R.drawable.bg_period_early);
                    frameTwo.setBackgroundResource(R.drawable.bg_period_early_skills);
                    periodLabel.setText("前期");
                    // The tag records the relative asset name "jineng/<id>.jpg" on the view, while
                    // the loader is given the full file path under external storage.
                    skillMystary1.setTag("jineng/" + heroInfo.jntpone + ".jpg");
                    ImageLoader.loadImage(skillMystary1, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_jineng/" + heroInfo.jntpone + ".jpg", R.drawable.default_image);
                    skillMystary2.setTag("jineng/" + heroInfo.jntptwo + ".jpg");
                    ImageLoader.loadImage(skillMystary2, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_jineng/" + heroInfo.jntptwo + ".jpg", R.drawable.default_image);
                    skillMystary3.setTag("jineng/" + heroInfo.jntpthree + ".jpg");
                    ImageLoader.loadImage(skillMystary3, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_jineng/" + heroInfo.jntpthree + ".jpg", R.drawable.default_image);
                    skillMystary4.setTag("jineng/" + heroInfo.jntpfour + ".jpg");
                    ImageLoader.loadImage(skillMystary4, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_jineng/" + heroInfo.jntpfour + ".jpg", R.drawable.default_image);
                    // Each item is compared against all four skill names; where an item contains a
                    // name, the name is removed and the rest of the item becomes that slot's text.
                    // A later matching item overwrites an earlier one for the same slot.
                    for (int k = 0; k < earlySkillItems.length; k++) {
                        String item = earlySkillItems[k];
                        // Null or empty slots, such as those from the four-null fallback, are
                        // skipped before contains is called.
                        if (!StringUtils.isEmpty(item)) {
                            if (item.contains(heroInfo.jnmchone)) {
                                skillMystary1Name.setText(item.replace(heroInfo.jnmchone, ""));
                            }
                            if (item.contains(heroInfo.jnmchtwo)) {
                                skillMystary2Name.setText(item.replace(heroInfo.jnmchtwo, ""));
                            }
                            if (item.contains(heroInfo.jnmchthree)) {
                                skillMystary3Name.setText(item.replace(heroInfo.jnmchthree, ""));
                            }
                            if (item.contains(heroInfo.jnmchfour)) {
                                skillMystary4Name.setText(item.replace(heroInfo.jnmchfour, ""));
                            }
                        }
                    }
                    break;
                }
                // Same icons as case 0, but the slot texts come from lateSkillItems.
                case 1: {
                    frameOne.setBackgroundResource(R.drawable.bg_period_late);
                    frameTwo.setBackgroundResource(R.drawable.bg_period_late_skills);
                    periodLabel.setText("后期");
                    skillMystary1.setTag("jineng/" + heroInfo.jntpone + ".jpg");
                    ImageLoader.loadImage(skillMystary1, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_jineng/" + heroInfo.jntpone + ".jpg", R.drawable.default_image);
                    skillMystary2.setTag("jineng/" + heroInfo.jntptwo + ".jpg");
                    ImageLoader.loadImage(skillMystary2, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_jineng/" + heroInfo.jntptwo + ".jpg", R.drawable.default_image);
                    skillMystary3.setTag("jineng/" + heroInfo.jntpthree + ".jpg");
                    ImageLoader.loadImage(skillMystary3, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_jineng/" + heroInfo.jntpthree + ".jpg", R.drawable.default_image);
                    skillMystary4.setTag("jineng/" + heroInfo.jntpfour + ".jpg");
                    ImageLoader.loadImage(skillMystary4, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_jineng/" + heroInfo.jntpfour + ".jpg", R.drawable.default_image);
                    for (int k = 0; k < lateSkillItems.length; k++) {
                        String item = lateSkillItems[k];
                        if (!StringUtils.isEmpty(item)) {
                            if (item.contains(heroInfo.jnmchone)) {
                                skillMystary1Name.setText(item.replace(heroInfo.jnmchone, ""));
                            }
                            if (item.contains(heroInfo.jnmchtwo)) {
                                skillMystary2Name.setText(item.replace(heroInfo.jnmchtwo, ""));
                            }
                            if (item.contains(heroInfo.jnmchthree)) {
                                skillMystary3Name.setText(item.replace(heroInfo.jnmchthree, ""));
                            }
                            if (item.contains(heroInfo.jnmchfour)) {
                                skillMystary4Name.setText(item.replace(heroInfo.jnmchfour, ""));
                            }
                        }
                    }
                    break;
                }
            }

            skillsLayout.addView(rowView);
        }
        //默认收起
        skillPeriodToggle.setImageResource(R.drawable.arrow_down);
        skillPeriodToggle.setTag("0");
        skillsLayout.setVisibility(View.GONE);
    }

    /**
     * 加载招式及解析数据
     */
    final void bindSkillList() {
        if (skillListLayout != null)
            skillListLayout.removeAllViews();

        // The loop index picks the row content; the even/odd backgrounds alternate starting from
        // even at the awakening row.
        for (int i = 0; i < 5; i++) {
            View skillView = LayoutInflater.from(context).inflate(R.layout.item_skill_row, null);
            LinearLayout skillRowView = (LinearLayout) skillView.findViewById(R.id.skill_row);
            ImageView skillIcon = (ImageView) skillView.findViewById(R.id.skill_icon);
            TextView skillName = (TextView) skillView.findViewById(R.id.skill_name);
            TextView skillGrade = (TextView) skillView.findViewById(R.id.skill_grade);
            TextView skillIntro = (TextView) skillView.findViewById(R.id.skill_intro);
            switch (i) {
                case 0: {
                    // 没有觉醒技能时跳过该行
                    if (StringUtils.isEmpty(heroInfo.jxjnmch))
                        continue;
                    skillRowView.setBackgroundResource(R.drawable.bg_skill_even);
                    skillIcon.setTag("jineng/" + heroInfo.jxjnt + ".jpg");
                    ImageLoader.loadImage(skillIcon, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_jineng/" + heroInfo.jxjnt + ".jpg", R.drawable.default_image);
                    // The name is wrapped in <u> and passed through Html.fromHtml, so it is shown
                    // underlined to mark it as tappable.
                    skillName.setText(Html.fromHtml("<u>" + heroInfo.jxjnmch + "</u>"));
                    setTextOrEmpty(skillGrade, "觉醒技能");
                    setTextOrPlaceholder(skillIntro, heroInfo.jxjnmsh);
                    // The skill's jxjnpj text is kept as the row tag so it is at hand when the row
                    // is tapped.
                    skillRowView.setTag(heroInfo.jxjnpj);
                    break;
                }
                case 1: {
                    skillRowView.setBackgroundResource(R.drawable.bg_skill_odd);
                    skillIcon.setTag("jineng/" + heroInfo.jntpone + ".jpg");
                    ImageLoader.loadImage(skillIcon, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_jineng/" + heroInfo.jntpone + ".jpg", R.drawable.default_image);
                    skillName.setText(Html.fromHtml("<u>" + heroInfo.jnmchone + "</u>"));
                    setTextOrEmpty(skillGrade, "大招");
                    setTextOrPlaceholder(skillIntro, heroInfo.jnmshone);
                    skillRowView.setTag(heroInfo.jnpjone);
                    break;
                }
                case 2: {
                    skillRowView.setBackgroundResource(R.drawable.bg_skill_even);
                    skillIcon.setTag("jineng/" + heroInfo.jntptwo + ".jpg");
                    ImageLoader.loadImage(skillIcon, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_jineng/" + heroInfo.jntptwo + ".jpg", R.drawable.default_image);
                    skillName.setText(Html.fromHtml("<u>" + heroInfo.jnmchtwo + "</u>"));
                    setTextOrEmpty(skillGrade, "普通");
                    setTextOrPlaceholder(skillIntro, heroInfo.jnmshtwo);
                    skillRowView.setTag(heroInfo.jnpjtwo);
                    break;
                }

                case 3: {
                    skillRowView.setBackgroundResource(R.drawable.bg_skill_odd);
                    skillIcon.setTag("jineng/" + heroInfo.jntpthree + ".jpg");
                    ImageLoader.loadImage(skillIcon, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_jineng/" + heroInfo.jntpthree + ".jpg", R.drawable.default_image);
                    skillName.setText(Html.fromHtml("<u>" + heroInfo.jnmchthree + "</u>"));
                    setTextOrEmpty(skillGrade, "普通");
                    setTextOrPlaceholder(skillIntro, heroInfo.jnmshthree);
                    skillRowView.setTag(heroInfo.jnpjthree);
                    break;
                }
                case 4: {
                    skillRowView.setBackgroundResource(R.drawable.bg_skill_even);
                    skillIcon.setTag("jineng/" + heroInfo.jntpfour + ".jpg");
                    ImageLoader.loadImage(skillIcon, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_jineng/" + heroInfo.jntpfour + ".jpg", R.drawable.default_image);
                    skillName.setText(Html.fromHtml("<u>" + heroInfo.jnmchfour + "</u>"));
                    setTextOrEmpty(skillGrade, "普通");
                    setTextOrPlaceholder(skillIntro, heroInfo.jnmshfour);
                    skillRowView.setTag(heroInfo.jnpjfour);
                    break;
                }
            }
            // The listener is given the name view too, so the click handling can read which skill
            // was tapped along with the tag set above.
            skillRowView.setOnClickListener(new SkillCommentClickListener(this, skillName));
            skillListLayout.addView(skillView);
        }
    }

    /**
     * 设置评分，非正数按0处理
     *
     * @param ratingBarView
     * @param ratingValue
     */
    private void setRatingValue(RatingBar ratingBarView, float ratingValue) {
        if (ratingValue > 0) {
            ratingBarView.setRating(ratingValue);
        } else {
            ratingBarView.setRating(0);
        }
    }

    /**
     * 文本处理函数
     *
     * @param textView View
     * @param txt      文字
     */
    void setTextOrEmpty(TextView textView, String txt) {
        if (StringUtils.isEmpty(txt)) {
            textView.setText("暂无数据");
        } else {
            textView.setText(txt);
        }
    }

    /**
     * 文本处理函数，超长时截断
     *
     * @param textView View
     * @param txt      文字
     */
    final void setTruncatedText(TextView textView, String txt) {
        if (StringUtils.isEmpty(txt)) {
            textView.setText("暂无数据");
        } else {
            // The 68 threshold and 67 cut length differ by one, so no text of exactly 68
            // characters is ever shown in full.
            if ((txt.length() >= 68)) {
                textView.setText(txt.substring(0, 67));
            } else {
                textView.setText(txt);
            }
        }
    }

    /**
     * Behaves the same as setTextOrEmpty: empty text becomes "暂无数据".
     */
    private void setTextOrPlaceholder(TextView textView, String txt) {
        if (StringUtils.isEmpty(txt)) {
            textView.setText("暂无数据");
        } else {
            textView.setText(txt);
        }
    }

    /**
     * 切割字符串
     *
     * @param array 待切割字符串
     * @return array
     */
    final String[] splitByComma(String array) {
        if (StringUtils.isEmpty(array))
            return new String[6];
        return array.split("，");
    }

    /**
     * 切割字符串
     *
     * @param array 待切割字符串
     * @return array
     */
    final String[] splitByEnumerationComma(String array) {
        if (StringUtils.isEmpty(array))
            return null;
        else if (!array.contains("、")) {
            return new String[]{array};
        }
        return array.split("、");
    }

    /**
     * 切割字符串
     *
     * @param str 待切割字符串
     * @return array
     */
    private String[] splitByGreaterThan(String str) {
        if (StringUtils.isEmpty(str)) {
            return new String[4];
        } else
            return str.split(">");
    }

    /**
     * Starts HeroLoadTask for another hero name; what it loads and how the page is refreshed is up
     * to that task.
     */
    final void loadByName(String name) {
        new HeroLoadTask(this, name).execute();
    }

    /**
     * 切割字符串
     *
     * @param array 待切割字符串
     * @return array
     */
    final String[] splitToItems(String array) {
        if (StringUtils.isEmpty(array))
            return null;
        else if (!array.contains("、")) {
            return new String[]{array};
        }
        return array.split("、");
    }

    /**
     * Shows the loading bar and hides the list while the request is in flight; showTopicList
     * reverses both when it runs.
     */
    private void loadTopicArticles() {
        loadingLayout.setVisibility(View.VISIBLE);
        articleListLayout.setVisibility(View.GONE);

        ChannelInfo channel = new ChannelInfo();
        // The channel id is the hero's id and its request address is formatted with the hero name
        // plus the topic suffix, so each hero gets its own topic channel.
        channel.id = HeroInfoActivity.heroInfo.id;
        channel.url = String.format("http://www.gameguide.example/api/gg/cat/?g=刀塔传奇&id=刀塔传奇%s专题", HeroInfoActivity.heroInfo.name);
        topicArticles = new ArticleList(this, channel);

        // The task is started only after topicArticles is assigned, because it reads that field.
        startTopicTask();
    }

    private void startTopicTask() {
        new TopicArticlesLoadTask(this).execute();
    }

    /**
     * Starts LoadTask; nothing in this class depends on its result directly.
     */
    final void loadStatsTask() {
        new LoadTask(this).execute();
    }

    private void loadVideoArticles() {
        ChannelInfo channel = new ChannelInfo();
        // Adds 1000 to the hero id so the video channel id differs from the topic channel id, for
        // example 12 for topics and 1012 for videos.
        channel.id = HeroInfoActivity.heroInfo.id + 1000;
        channel.url = String.format("http://www.gameguide.example/api/gg/cat/?g=刀塔传奇&id=刀塔传奇%s视频", HeroInfoActivity.heroInfo.name);

        videoArticles = new ArticleList(this, channel);

        // Started only after videoArticles is assigned, because the task reads that field.
        startVideoTask();
    }

    private void startVideoTask() {
        new VideoArticlesLoadTask(this).execute();
    }

    /**
     * Starts HeroInfoCheckTask for this page.
     */
    final void loadRelatedTask() {
        new HeroInfoCheckTask(this).execute();
    }

    /**
     * Binds the first three video articles to the three fixed thumbnail and title slots; entries
     * from index 3 on match no case and are ignored, and an empty list changes nothing.
     */
    final void bindVideoThumbs() {
        if (videoArticles.size() > 0) {
            for (int i = 0; i < videoArticles.size(); i++) {
                ArticleInfo concept = videoArticles.get(i);
                switch (i) {
                    case 0: {
                        bindArticle(videoThumb1, videoTitle1, concept);
                        break;
                    }
                    case 1: {
                        bindArticle(videoThumb2, videoTitle2, concept);
                        break;
                    }
                    case 2: {
                        bindArticle(videoThumb3, videoTitle3, concept);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds up to 13 rating rows; a row is added only when its value is zero or more, so a hero
     * whose pvp is -1 simply has no arena row.
     */
    final void bindAttributes() {
        if (attributesLayout != null) {
            attributesLayout.removeAllViews();
        }

        for (int i = 0; i < 13; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ability_row, null);
            TextView attributeText = (TextView) view.findViewById(R.id.ability_label);
            RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ability_rating);

            // Starts at -1, so an index with no matching case would also be left out of the list.
            int ratingValue = -1;
            String attributeLabel = "";

            switch (i) {
                case 0: {
                    attributeLabel = "前期能力";
                    ratingValue = heroInfo.qqnl;
                    break;
                }

                case 1: {
                    attributeLabel = "中期能力";
                    ratingValue = heroInfo.zhqnl;
                    break;
                }

                case 2: {
                    attributeLabel = "后期能力";
                    ratingValue = heroInfo.hqnl;
                    break;
                }

                case 3: {
                    attributeLabel = "物理输出";
                    ratingValue = heroInfo.wlshch;
                    break;
                }

                case 4: {
                    attributeLabel = "魔法输出";
                    ratingValue = heroInfo.mfshch;
                    break;
                }

                case 5: {
                    attributeLabel = "AOE输出";
                    ratingValue = heroInfo.aoeshch;
                    break;
                }

                case 6: {
                    attributeLabel = "控制能力";
                    ratingValue = heroInfo.kzhnl;
                    break;
                }

                case 7: {
                    attributeLabel = "辅助能力";
                    ratingValue = heroInfo.fzhnl;
                    break;
                }

                case 8: {
                    attributeLabel = "生存能力";
                    ratingValue = heroInfo.shcnl;
                    break;
                }

                case 9: {
                    attributeLabel = "推图能力";
                    ratingValue = heroInfo.ttnl;
                    break;
                }

                case 10: {
                    attributeLabel = "远征";
                    ratingValue = heroInfo.yzhnl;
                    break;
                }

                case 11: {
                    attributeLabel = "英雄试炼";
                    ratingValue = heroInfo.yxshl;
                    break;
                }

                case 12: {
                    attributeLabel = "竞技场";
                    ratingValue = heroInfo.pvp;
                    break;
                }
            }

            attributeText.setText(attributeLabel);
            // setRatingValue shows zero stars for zero, and such a row is still added; only
            // negative values are dropped below.
            setRatingValue(ratingBar, ratingValue);

            // 负值表示无该项数据，不显示
            if (ratingValue >= 0)
                attributesLayout.addView(view);
        }
        // Whatever rows were added, the section starts collapsed with the tag "0" matching
        // arrow_down.
        attributesToggle.setImageResource(R.drawable.arrow_down);
        attributesToggle.setTag("0");
        attributesLayout.setVisibility(View.GONE);
    }

    /**
     * 加载超链接
     */
    final void bindLinks() {
        if (linksLayout != null) {
            linksLayout.removeAllViews();
        }

        if (linkNames == null) {
            TextView linkView = new TextView(context);
            linkView.setTextSize(14f);
            linkView.setText("暂无数据");
            linkView.setGravity(Gravity.CENTER);
            linkView.setPadding(10, 1, 1, 1);
            linksLayout.addView(linkView);
        } else {
            for (int i = 0; i < linkNames.length; i++) {
                TextView linkView = new TextView(context);
                linkView.setTextSize(12f);
                linkView.setTextColor(getResources().getColor(R.color.link_text));
                // Underlining through Html.fromHtml marks the label as a link; TitleClickListener
                // is given the label itself, so it can read the text that was tapped.
                linkView.setText(Html.fromHtml("<u>" + linkNames[i] + "</u>"));
                linkView.setGravity(Gravity.CENTER);
                linkView.setPadding(8, 0, 8, 0);
                linkView.setOnClickListener(new TitleClickListener(this, linkView));
                linksLayout.addView(linkView);
            }
        }
    }

    /**
     * 加载出装
     */
    final void bindEquipment() {
        if (equipmentLayout != null) {
            equipmentLayout.removeAllViews();
        }
        for (int i = 0; i < 9; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_equip_row, null);
            // This placeholder array is always replaced by the tier's field array in the switch,
            // so every row reads from the tier arrays.
            String[] equips = new String[6];
            LinearLayout equipLayout = (LinearLayout) view.findViewById(R.id.equip_row);
            TextView equipColor = (TextView) view.findViewById(R.id.equip_tier);
            TextView equipTitle1 = (TextView) view.findViewById(R.id.equip_title1);
            TextView equipTitle2 = (TextView) view.findViewById(R.id.equip_title2);
            TextView equipTitle3 = (TextView) view.findViewById(R.id.equip_title3);
            TextView equipTitle4 = (TextView) view.findViewById(R.id.equip_title4);
            TextView equipTitle5 = (TextView) view.findViewById(R.id.equip_title5);
            TextView equipTitle6 = (TextView) view.findViewById(R.id.equip_title6);
            ImageView equipIcon1 = (ImageView) view.findViewById(R.id.equip_icon1);
            ImageView equipIcon2 = (ImageView) view.findViewById(R.id.equip_icon2);
            ImageView equipIcon3 = (ImageView) view.findViewById(R.id.equip_icon3);
            ImageView equipIcon4 = (ImageView) view.findViewById(R.id.equip_icon4);
            ImageView equipIcon5 = (ImageView) view.findViewById(R.id.equip_icon5);
            ImageView equipIcon6 = (ImageView) view.findViewById(R.id.equip_icon6);

            switch (i) {
                case 0: {
                    equipLayout.setBackgroundResource(R.drawable.bg_equip_blue);
                    equipColor.setText("蓝色");
                    equips = blueEquips;
                    if (StringUtils.isEmpty(heroInfo.blue)) {
                        view.setVisibility(LinearLayout.GONE);
                    }
                    break;
                }

                case 1: {
                    equipLayout.setBackgroundResource(R.drawable.bg_equip_blue);
                    equipColor.setText("蓝色+1");
                    equips = blueOneEquips;
                    if (StringUtils.isEmpty(heroInfo.blueone)) {
                        view.setVisibility(LinearLayout.GONE);
                    }
                    break;
                }

                case 2: {
                    equipLayout.setBackgroundResource(R.drawable.bg_equip_blue);
                    equipColor.setText("蓝色+2");
                    equips = blueTwoEquips;
                    if (StringUtils.isEmpty(heroInfo.bluetwo)) {
                        view.setVisibility(LinearLayout.GONE);
                    }
                    break;
                }

                case 3: {
                    equipLayout.setBackgroundResource(R.drawable.bg_equip_purple);
                    equipColor.setText("紫色");
                    equips = purpleEquips;
                    if (StringUtils.isEmpty(heroInfo.purple)) {
                        view.setVisibility(LinearLayout.GONE);
                    }
                    break;
                }

                case 4: {
                    equipLayout.setBackgroundResource(R.drawable.bg_equip_purple);
                    equipColor.setText("紫色+1");
                    equips = purpleOneEquips;
                    if (StringUtils.isEmpty(heroInfo.purpleone)) {
                        view.setVisibility(LinearLayout.GONE);
                    }
                    break;
                }

                case 5: {
                    equipLayout.setBackgroundResource(R.drawable.bg_equip_purple);
                    equipColor.setText("紫色+2");
                    equips = purpleTwoEquips;
                    if (StringUtils.isEmpty(heroInfo.purpletwo)) {
                        view.setVisibility(LinearLayout.GONE);
                    }
                    break;
                }

                case 6: {
                    equipLayout.setBackgroundResource(R.drawable.bg_equip_purple);
                    equipColor.setText("紫色+3");
                    equips = purpleThreeEquips;
                    if (StringUtils.isEmpty(heroInfo.purplethree)) {
                        view.setVisibility(LinearLayout.GONE);
                    }
                    break;
                }

                case 7: {
                    equipLayout.setBackgroundResource(R.drawable.bg_equip_purple);
                    equipColor.setText("紫色+4");
                    equips = purpleFourEquips;
                    if (StringUtils.isEmpty(heroInfo.purplefour)) {
                        view.setVisibility(LinearLayout.GONE);
                    }
                    break;
                }

                case 8: {
                    equipLayout.setBackgroundResource(R.drawable.bg_equip_orange);
                    equipColor.setText("橙色");
                    equips = orangeEquips;
                    if (StringUtils.isEmpty(heroInfo.orange)) {
                        view.setVisibility(LinearLayout.GONE);
                    }
                    break;
                }
            }


            // Title 1 is always set; when a tier holds more than one name, titles 2 to 5 are read
            // from indexes 1 to 4, so such arrays need at least five entries.
            equipTitle1.setText(equips[0]);
            if (equips.length > 1) {
                equipTitle2.setText(equips[1]);
                equipTitle3.setText(equips[2]);
                equipTitle4.setText(equips[3]);
                equipTitle5.setText(equips[4]);
            }

            // Icons are looked up only when the first name is present; the null fallback from
            // splitByComma skips this block.
            if (equips[0] != null) {
                // The equipment name is looked up in the database to get its image file, which is
                // then loaded from the equipment assets folder under external storage.
                String equipImg = dbManager.getEquipInfo(equips[0]).equipimg;
                if (!StringUtils.isEmpty(equipImg)) {
                    ImageLoader.loadImage(equipIcon1, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_equipment/" + equipImg, R.drawable.default_image);
                }
                // 只有一件装备时不再加载其余图标
                if (equips.length <= 1) {
                    // A one-item tier is added here and the loop moves on, skipping icons 2 to 6
                    // and the sixth title.
                    equipmentLayout.addView(view);
                    continue;
                }
                equipImg = dbManager.getEquipInfo(equips[1]).equipimg;
                ImageLoader.loadImage(equipIcon2, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_equipment/" + equipImg, R.drawable.default_image);
                equipImg = dbManager.getEquipInfo(equips[2]).equipimg;
                ImageLoader.loadImage(equipIcon3, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_equipment/" + equipImg, R.drawable.default_image);
                equipImg = dbManager.getEquipInfo(equips[3]).equipimg;
                ImageLoader.loadImage(equipIcon4, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_equipment/" + equipImg, R.drawable.default_image);
                equipImg = dbManager.getEquipInfo(equips[4]).equipimg;
                ImageLoader.loadImage(equipIcon5, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_equipment/" + equipImg, R.drawable.default_image);
            }


            // The sixth slot is filled only for arrays longer than five entries, so a five-entry
            // tier leaves title 6 and icon 6 unset.
            if (equips.length > 5) {
                equipTitle6.setText(equips[5]);
                String equipImg = dbManager.getEquipInfo(equips[5]).equipimg;
                if (!StringUtils.isEmpty(equipImg)) {
                    ImageLoader.loadImage(equipIcon6, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_equipment/" + equipImg, R.drawable.default_image);
                }
            }
            equipmentLayout.addView(view);
        }
        equipmentToggle.setImageResource(R.drawable.arrow_down);
        equipmentToggle.setTag("0");
        equipmentLayout.setVisibility(View.GONE);
        // bindEquipment is where the loading dialog ends, once the equipment rows are built.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * 加载标签
     */
    final void populateTags() {
        if (tagsLayout != null) {
            tagsLayout.removeAllViews();
        }
        if (tagNames == null) {
            TextView tagTxtView = new TextView(context);
            tagTxtView.setTextSize(14f);
            tagTxtView.setText("暂无数据");
            tagTxtView.setGravity(Gravity.CENTER);
            tagTxtView.setPadding(10, 1, 1, 1);
            tagsLayout.addView(tagTxtView);
        } else {
            for (int i = 0; i < tagNames.length; i++) {
                // The tag "百搭" has no hero to look up, so it takes the plain-text branch below
                // instead of a chip.
                if (!tagNames[i].equals("百搭")) {
                    View tagView = LayoutInflater.from(context).inflate(R.layout.item_hero_chip, null);
                    LinearLayout tagRowView = (LinearLayout) tagView.findViewById(R.id.chip_row);
                    ImageView tagImgView = (ImageView) tagView.findViewById(R.id.chip_avatar);
                    TextView tagTxtView = (TextView) tagView.findViewById(R.id.chip_name);
                    //按名称查找英雄，显示英雄头像
                    for (int j = 0; j < HomeActivity.allHeroes.size(); j++) {
                        if (HomeActivity.allHeroes.get(j).name.contains(tagNames[i])) {
                            HeroInfo heroTag = HomeActivity.allHeroes.get(j);
                            tagImgView.setTag("yixiong/" + heroTag.avatar);
                            ImageLoader.loadImage(tagImgView, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_yixiong/" + heroTag.avatar, R.drawable.default_image);
                        }
                    }
                    tagTxtView.setText(tagNames[i]);
                    // The tag name is stored on the row so TagClickListener can read which tag was
                    // tapped.
                    tagRowView.setTag(tagNames[i]);

                    tagRowView.setOnClickListener(new TagClickListener(this));

                    tagsLayout.addView(tagView);
                } else {
                    //标签为百搭时，只显示文字
                    TextView tagTxtView = new TextView(context);
                    tagTxtView.setTextSize(14f);
                    tagTxtView.setText(tagNames[i]);
                    tagTxtView.setGravity(Gravity.CENTER);
                    tagTxtView.setPadding(10, 1, 1, 1);
                    tagsLayout.addView(tagTxtView);
                }
            }
        }
    }

    /**
     * 加载克制英雄
     */
    final void populateCounters() {
        if (counterLayout != null) {
            counterLayout.removeAllViews();
        }
        if (counterNames == null) {
            TextView counterTxtView = new TextView(context);
            counterTxtView.setTextSize(14f);
            counterTxtView.setText("暂无数据");
            counterTxtView.setGravity(Gravity.CENTER);
            counterTxtView.setPadding(10, 1, 1, 1);
            counterLayout.addView(counterTxtView);
        } else {
            for (int i = 0; i < counterNames.length; i++) {
                View counterView = LayoutInflater.from(context).inflate(R.layout.item_hero_chip, null);
                LinearLayout counterRowView = (LinearLayout) counterView.findViewById(R.id.chip_row);
                ImageView counterImgView = (ImageView) counterView.findViewById(R.id.chip_avatar);
                TextView counterTxtView = (TextView) counterView.findViewById(R.id.chip_name);
                //按名称查找英雄，显示英雄头像
                for (int j = 0; j < HomeActivity.allHeroes.size(); j++) {
                    if (HomeActivity.allHeroes.get(j).name.contains(counterNames[i])) {
                        HeroInfo heroCounter = HomeActivity.allHeroes.get(j);
                        counterImgView.setTag("yixiong/" + heroCounter.avatar);
                        ImageLoader.loadImage(counterImgView, "file:///" + Environment.getExternalStorageDirectory() + "/dotaLegend/.assets_yixiong/" + heroCounter.avatar, R.drawable.default_image);
                    }
                }
                counterTxtView.setText(counterNames[i]);
                // The counter name is kept on the row so ChipClickListener can read which hero was
                // tapped.
                counterRowView.setTag(counterNames[i]);

                counterRowView.setOnClickListener(new ChipClickListener(this));

                counterLayout.addView(counterView);
            }
        }
    }

    /**
     * Attaches a click listener to each section header row; bindHeroData calls it last, after the
     * sections are filled.
     */
    private void bindSectionToggles() {
        equipRow.setOnClickListener(new ToggleImageListener(this));
        tagRow.setOnClickListener(new ToggleVisibilityListener(this));
        blueRow.setOnClickListener(new ToggleBlockListener(this));
        purpleRow.setOnClickListener(new ToggleAbilityListener(this));
        orangeRow.setOnClickListener(new ToggleTalentListener(this));
        linkRow.setOnClickListener(new ToggleGalleryListener(this));
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // The layout must be set before bindViews, since every findViewById there looks it up.
        setContentView(R.layout.activity_hero_info);
        context = this;

        // A missing extra leaves heroName null; nothing in this class reads it after this point.
        heroName = getIntent().getStringExtra("str_name");

        dbManager = new DbManager(this);

        //找到界面已有控件
        bindViews();

        // The dialog must exist before the load task runs, so that bindEquipment has something to
        // dismiss.
        loadingDialog = new InfoDialog(context);

        // Starts loading the hero; the bind methods all read heroInfo, so they are meant to run
        // after this load has set it.
        new HeroInfoLoadTask(this).execute();

    }

    /**
     * Looks up every view the bind methods use and attaches the back button and scroll-view touch
     * listeners; it must run before any bind method, because they assume these fields are set.
     */
    private void bindViews() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        shareButton = (ImageView) findViewById(R.id.shareButton);
        //英雄名称
        nameText = (TextView) findViewById(R.id.nameText);
        //英雄简介
        introText = (TextView) findViewById(R.id.introText);
        introDetailText = (TextView) findViewById(R.id.introDetailText);
        introRow = (RelativeLayout) findViewById(R.id.introRow);
        //三项评分
        strengthBar = (RatingBar) findViewById(R.id.strengthBar);
        agilityBar = (RatingBar) findViewById(R.id.agilityBar);
        intelligenceBar = (RatingBar) findViewById(R.id.intelligenceBar);
        //标签列表
        tagsLayout = (LinearLayout) findViewById(R.id.tagsLayout);
        //克制列表
        counterLayout = (LinearLayout) findViewById(R.id.counterLayout);
        //英雄出装
        equipmentLayout = (LinearLayout) findViewById(R.id.equipmentLayout);
        //英雄相关超链接列表
        linksLayout = (LinearLayout) findViewById(R.id.linksLayout);
        spellText = (TextView) findViewById(R.id.spellText);
        //星级属性
        starStatsLayout = (LinearLayout) findViewById(R.id.starStatsLayout);
        //前期技能
        beginSkillText = (TextView) findViewById(R.id.beginSkillText);
        //后期技能
        followSkillText = (TextView) findViewById(R.id.followSkillText);
        //技能解析
        skillIntroText = (TextView) findViewById(R.id.skillIntroText);
        skillsLayout = (LinearLayout) findViewById(R.id.skillsLayout);
        skillListLayout = (LinearLayout) findViewById(R.id.skillListLayout);
        bannerImage = (ImageView) findViewById(R.id.bannerImage);
        beginSkillRow = (RelativeLayout) findViewById(R.id.beginSkillRow);
        statValue1 = (TextView) findViewById(R.id.statValue1);
        statValue2 = (TextView) findViewById(R.id.statValue2);
        statValue3 = (TextView) findViewById(R.id.statValue3);
        statValue4 = (TextView) findViewById(R.id.statValue4);
        statValue5 = (TextView) findViewById(R.id.statValue5);
        statValue6 = (TextView) findViewById(R.id.statValue6);
        statValue7 = (TextView) findViewById(R.id.statValue7);
        statValue8 = (TextView) findViewById(R.id.statValue8);
        statValue9 = (TextView) findViewById(R.id.statValue9);
        articleListLayout = (LinearLayout) findViewById(R.id.articleListLayout);
        loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
        topSkillsLayout = (LinearLayout) findViewById(R.id.topSkillsLayout);
        videoThumb1 = (ImageView) findViewById(R.id.videoThumb1);
        videoThumb2 = (ImageView) findViewById(R.id.videoThumb2);
        videoThumb3 = (ImageView) findViewById(R.id.videoThumb3);
        videoTitle1 = (TextView) findViewById(R.id.videoTitle1);
        videoTitle2 = (TextView) findViewById(R.id.videoTitle2);
        videoTitle3 = (TextView) findViewById(R.id.videoTitle3);
        statsSection = (LinearLayout) findViewById(R.id.statsSection);
        skillToggleRow = (LinearLayout) findViewById(R.id.skillToggleRow);
        equipToggleRow = (LinearLayout) findViewById(R.id.equipToggleRow);
        skillPeriodToggle = (ImageView) findViewById(R.id.skillPeriodToggle);
        counterToggle = (ImageView) findViewById(R.id.counterToggle);
        skillsToggle = (ImageView) findViewById(R.id.skillsToggle);
        equipmentToggle = (ImageView) findViewById(R.id.equipmentToggle);
        attributesToggle = (ImageView) findViewById(R.id.attributesToggle);
        videoToggle = (ImageView) findViewById(R.id.videoToggle);
        articleToggle = (ImageView) findViewById(R.id.articleToggle);
        blueRow = (RelativeLayout) findViewById(R.id.blueRow);
        purpleRow = (RelativeLayout) findViewById(R.id.purpleRow);
        orangeRow = (RelativeLayout) findViewById(R.id.orangeRow);
        linkRow = (RelativeLayout) findViewById(R.id.linkRow);
        tagRow = (RelativeLayout) findViewById(R.id.tagRow);
        equipRow = (RelativeLayout) findViewById(R.id.equipRow);
        statRow = (RelativeLayout) findViewById(R.id.statRow);
        counterSection = (LinearLayout) findViewById(R.id.counterSection);
        skillSection = (LinearLayout) findViewById(R.id.skillSection);
        attributesLayout = (LinearLayout) findViewById(R.id.attributesLayout);
        footerLayout = (LinearLayout) findViewById(R.id.footerLayout);
        actionButton = (Button) findViewById(R.id.hero_btn_back);
        actionButton.setOnClickListener(new FinishClickListener(this));
        scrollView.setOnTouchListener(new TouchToggleListener(this));
    }

    /**
     * Returns false while the topic list is not ready, and otherwise whether it has items, so a
     * list still loading counts as empty.
     */
    public boolean hasTopicArticles() {
        return topicArticles.isReady() ? topicArticles.hasItems() : false;
    }

    /**
     * Same rule as hasTopicArticles, applied to the video list.
     */
    public boolean hasVideoArticles() {
        return videoArticles.isReady() ? videoArticles.hasItems() : false;
    }

    /**
     * Loads the article's image URL into the thumbnail with video_default as the drawable given to
     * the loader, sets the title and makes the thumbnail open that article when tapped.
     */
    private void bindArticle(ImageView imageView, TextView titleText, ArticleInfo item) {
        ImageLoader.loadImage(imageView, item.img, R.drawable.video_default);
        titleText.setText(item.title);
        imageView.setOnClickListener(new HeroArticleClickListener(this, item));
    }

    /**
     * 显示文章标题列表（最多3条）
     */
    final void showTopicList() {
        loadingLayout.setVisibility(View.GONE);
        articleListLayout.setVisibility(View.VISIBLE);

        if (articleListLayout != null)
            this.articleListLayout.removeAllViews();

        // An empty topic list gets a single "暂无数据" line instead of titles.
        if (topicArticles.size() == 0) {
            TextView article_item = new TextView(context);
            article_item.setTextSize(14f);
            article_item.setText("暂无数据");
            article_item.setGravity(Gravity.CENTER_VERTICAL);
            article_item.setPadding(10, 10, 10, 10);
            articleListLayout.addView(article_item);
        }

        for (int i = 0; i < topicArticles.size(); ++i) {
            ArticleInfo topicArticle = topicArticles.get(i);
            //链接显示
            TextView article_item = new TextView(context);
            article_item.setTextSize(15f);
            article_item.setGravity(Gravity.CENTER_VERTICAL);
            article_item.setEllipsize(TextUtils.TruncateAt.END);
            article_item.setPadding(10, 12, 10, 12);
            // The article is stored as the view's tag so the click listener can read which one was
            // tapped.
            article_item.setTag(topicArticle);
            article_item.setOnClickListener(new HeroArticleTagClickListener(this));
            // Views for entries past index 2 are built but never added, so they never appear.
            if (i <= 2) {
                article_item.setText(topicArticle.title);
                articleListLayout.addView(article_item);
            }
        }
    }

    /**
     * 显示文章标题列表（全部）
     */
    final void showVideoList() {
        loadingLayout.setVisibility(LinearLayout.GONE);
        articleListLayout.setVisibility(View.VISIBLE);


        if (articleListLayout != null)
            this.articleListLayout.removeAllViews();

        if (topicArticles.size() == 0) {
            TextView article_item = new TextView(context);
            article_item.setTextSize(14f);
            article_item.setText("暂无数据");
            article_item.setGravity(Gravity.CENTER_VERTICAL);
            article_item.setPadding(10, 10, 10, 10);
            articleListLayout.addView(article_item);
        }

        for (int i = 0; i < topicArticles.size(); ++i) {
            ArticleInfo topicArticle = topicArticles.get(i);
            //链接显示
            TextView article_item = new TextView(context);
            article_item.setTextSize(15f);
            article_item.setGravity(Gravity.CENTER_VERTICAL);
            article_item.setEllipsize(TextUtils.TruncateAt.END);
            article_item.setPadding(10, 12, 10, 12);
            article_item.setTag(topicArticle);
            article_item.setOnClickListener(new ArticleClickListener(this));
            article_item.setText(topicArticle.title);
            articleListLayout.addView(article_item);
        }
    }

    @Override
    protected void onDestroy() {
        // Asks the runtime for a garbage collection before the activity is torn down; System.gc is
        // only a request and may be ignored.
        System.gc();
        super.onDestroy();
    }
}
