/*
 * Builds the settings panel for the right side of HomeActivity's sliding menu and wires each row
 * to a small listener class. The constructor inflates right_menu, finds the rows and labels, and
 * fills the font size, image load, version and family name labels. It then attaches listeners that
 * reach back into this panel's fields and starts CacheSizeTask to fill the cache label. Listeners
 * and tasks read activity, cacheSizeText, cacheProgress, fontSizeText and imageLoadText directly,
 * so these must be set before any click or task result arrives.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liux.app.MainApp;
import com.liux.app.util.Config;
import com.liux.app.widget.LinkView;

/**
 * 侧边栏的右边菜单
 *
 */
public class RightMenuPanel {
    public final String menuName = "RightMenu";
    /**
     * The host activity. Listeners use it to start screens, toggle the menu and reach slidingMenu.
     */
    HomeActivity activity;

    LinearLayout fontSizeRow;
    LinearLayout imageLoadRow;
    LinearLayout cacheRow;
    /**
     * Shown in place of cacheSizeText while ClearCacheTask runs; the two views swap visibility.
     */
    ProgressBar cacheProgress;
    LinearLayout spacerRow;
    LinearLayout settingsRow;
    LinearLayout aboutRow;
    LinearLayout familyRow;
    TextView nameText;

    TextView fontSizeText;
    TextView imageLoadText;
    TextView cacheSizeText;
    View rootView;

    TextView versionText;
    LinkView linkView;


    /**
     * Field initializers run before the constructor body, so these four listeners already exist
     * when initViews attaches them. Each keeps a reference to this panel.
     */
    private View.OnClickListener aboutListener = new AboutClickListener(this);
    private View.OnClickListener familyListener = new FamilyClickListener(this);
    private View.OnClickListener fontSizeListener = new FontSizeClickListener(this);
    private View.OnClickListener imageLoadListener = new ImageLoadClickListener(this);

    public RightMenuPanel(HomeActivity activity) {
        this.activity = activity;
        // Must come first, because the root listener and CacheSizeTask below use rootView and
        // cacheSizeText.
        initViews();

        // A tap on the panel background that no child row takes calls slidingMenu.showContent().
        rootView.setOnClickListener(new CloseMenuClickListener(this));

        // The size is computed asynchronously, so the label keeps its current text until
        // CacheSizeTask finishes.
        calculateCacheSize();
    }

    private void initViews() {
        int fontKey, loadKey;

        rootView = View.inflate(activity, R.layout.right_menu, null);

        fontSizeRow = (LinearLayout)rootView.findViewById(R.id.rl_font_size);
        imageLoadRow = (LinearLayout)rootView.findViewById(R.id.rl_image_load);
        cacheRow = (LinearLayout)rootView.findViewById(R.id.rl_cache);
        spacerRow = (LinearLayout)rootView.findViewById(R.id.nearby_spacer);
        settingsRow = (LinearLayout)rootView.findViewById(R.id.setting_nearby_leftbtn);
        aboutRow = (LinearLayout)rootView.findViewById(R.id.setting_about_leftbtn);
        familyRow = (LinearLayout)rootView.findViewById(R.id.setting_family_leftbtn);
        nameText = (TextView)rootView.findViewById(R.id.show_family_name_tv);

        fontSizeText = (TextView)rootView.findViewById(R.id.tv_font_size);
        imageLoadText = (TextView)rootView.findViewById(R.id.tv_image_load);
        cacheSizeText = (TextView)rootView.findViewById(R.id.tv_cache);
        versionText = (TextView) rootView.findViewById(R.id.show_verison_tv);

        cacheProgress = (ProgressBar)rootView.findViewById(R.id.pb_cache);

        linkView = (LinkView) rootView.findViewById(R.id.setting_weibo_lv);

        // Stored settings are keys such as "normal" or "wifi". An empty string means nothing has
        // been saved yet.
        String fontSizeStr = Config.getInstance().getString("font_size", "");
        String loadStateStr = Config.getInstance().getString("image_load", "");

        String[] fontSizeKeyArray = activity.getResources().getStringArray(R.array.font_size_keys);
        String[] fontSizeValueArray = activity.getResources().getStringArray(R.array.font_size_values);
        String[] loadKeyArray = activity.getResources().getStringArray(R.array.image_load_keys);
        String[] loadValueArray = activity.getResources().getStringArray(R.array.image_load_values);

        // A missing setting gets a default, which is also written back to Config so later reads
        // find it.
        if (fontSizeStr.equals("")) {
            fontSizeStr = "normal";
            Config.getInstance().putString("font_size", "normal");
        }

        if (loadStateStr.equals("")) {
            loadStateStr = "wifi";
            Config.getInstance().putString("image_load", "wifi");
        }

        // Turns the stored key into its display label by matching its position in the paired key
        // and value arrays. For example, if "normal" is the second key, the second value is shown.
        // When no key matches, or the value array is too short, the raw key stays as the label.
        for (fontKey = 0; fontKey < fontSizeKeyArray.length; fontKey++){
            if (fontSizeStr.equals(fontSizeKeyArray[fontKey])) {
                if (fontSizeValueArray.length > fontKey){
                    fontSizeStr = fontSizeValueArray[fontKey];
                }
            }
        }

        // Same key-to-label lookup as above, for the image load setting.
        for (loadKey = 0; loadKey < loadKeyArray.length; loadKey++){
            if (loadStateStr.equals(loadKeyArray[loadKey])){
                if (loadValueArray.length > loadKey){
                    loadStateStr = loadValueArray[loadKey];
                }
            }
        }

        linkView.setLinkText(Config.linkText);

        // The version label is "V" followed by MainApp.versionName.
        versionText.setText("V" + MainApp.versionName);
        fontSizeText.setText(fontSizeStr);
        imageLoadText.setText(loadStateStr);

        // The row and its label share one listener, so a tap on either opens the same dialog.
        fontSizeRow.setOnClickListener(fontSizeListener);
        fontSizeText.setOnClickListener(fontSizeListener);

        imageLoadRow.setOnClickListener(imageLoadListener);
        imageLoadText.setOnClickListener(imageLoadListener);

        aboutRow.setOnClickListener(aboutListener);
        familyRow.setOnClickListener(familyListener);
        nameText.setText(MainApp.getAppInfo().familyName);

        // The cache row starts ClearCacheTask through a new ClearCacheClickListener.
        cacheRow.setOnClickListener(new ClearCacheClickListener(this));
        // The settings row toggles the sliding menu through HomeActivity.toggleMenu.
        settingsRow.setOnClickListener(new ToggleClickListener(this));
        spacerRow.setOnClickListener(new NoOpClickListener(this));
    }

    private void calculateCacheSize() {
        new CacheSizeTask(this).execute(new Void[0]);
    }

    /**
     * Returns the view inflated in initViews; it is fully wired once the constructor returns.
     */
    public View getRootView() {
        return rootView;
    }

}
