/*
 * Hosts the home screen: it inflates the main layout, builds a right-side sliding drawer, a left
 * menu and a banner controller, then shows the hero grid fragment and loads every hero record from
 * the database into the static allHeroes list. Fragments are switched by tag, and the current one
 * is hidden rather than removed. The Back key closes an open drawer or left menu before falling
 * back to default handling.
 */
package com.jalnorix.dotalegend.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.liux.app.BaseActivity;
import com.jalnorix.dotalegend.app.db.DbManager;
import com.jalnorix.dotalegend.app.db.HeroInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {
	// 所有英雄的信息记录
	public static List<HeroInfo> allHeroes = new ArrayList<HeroInfo>();
	// Data
	public static List<HeroInfo> recentHeroes = new ArrayList<HeroInfo>();
	private List<HeroInfo> pendingHeroes = new ArrayList<HeroInfo>();
	private List<HeroInfo> favoriteHeroes = new ArrayList<HeroInfo>();
	private List<HeroInfo> compareHeroes = new ArrayList<HeroInfo>();
	View rootView;
	android.support.v4.app.FragmentManager fragmentManager;
	/**
	 * Tag of the fragment now shown; null until the first switchFragment call.
	 */
	private String currentTag;
	HomeActivity activity;
	SideMenuController leftMenu;
	// menus
	SlidingMenu slidingMenu;
	BannerAdController bannerAd;
	RightMenuPanel rightMenu;
	private GridView heroGrid;
	private DbManager dbManager;
	Button firstTabButton;
	Button secondTabButton;
	Button itemTabButton;
	Button heroTabButton;
	Button dotaTabButton;
	// for storing selected tab id;
	// 0 represents no any button has been selected;
	int selectedButtonId = 0;

	/**
	 * Hides the current fragment and shows the one for tag, creating it and adding it under
	 * fragment_root on first use. Fragments are never removed, so each keeps its state across
	 * switches. currentTag is updated before commit, and nothing runs when tag is the same object
	 * as currentTag.
	 */
	final void switchFragment(String tag) {
		if (tag != currentTag) {
			Fragment from = null;
			if (currentTag != null) {
				from = fragmentManager.findFragmentByTag(currentTag);
			}

			android.support.v4.app.FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			if (from != null) {
				transaction.hide(from);
			}

			Fragment to = fragmentManager.findFragmentByTag(tag);

			if (to != null) {
				transaction.show(to);
			} else {
				transaction.add(R.id.fragment_root, createFragment(tag), tag);
			}

			currentTag = tag;
			transaction.commit();

		}
	}

	/**
	 * Maps the three string resource names to fragment classes; any other tag yields null.
	 */
	private Fragment createFragment(String tag) {
		Fragment newFragment = null;

		if (getResources().getString(R.string.hero_grid_name).equals(tag)) {
			newFragment = new HeroGridFragment();
		} else if (getResources().getString(R.string.hero_nearest_name).equals(
				tag)) {
			newFragment = new HeroListFragment();
		} else if (getResources().getString(R.string.hero_pending_name).equals(
				tag)) {
			newFragment = new HeroListFragment2();
		}
		return newFragment;
	}

	/**
	 * Needs rootView and dbManager set first, as onCreate does. It shows the grid fragment,
	 * creates the left menu, sends both top buttons to one menu listener and all three tab buttons
	 * to one tab listener, loads the heroes and marks the dota tab selected.
	 */
	public void initMainView() {
		switchFragment(getResources().getString(R.string.hero_grid_name));
		leftMenu = new SideMenuController(activity);
		heroGrid = (GridView) rootView.findViewById(R.id.main_hero_grid_view);

		dotaTabButton = (Button) rootView.findViewById(R.id.main_dota_button);
		heroTabButton = (Button) rootView.findViewById(R.id.main_hero_button);
		itemTabButton = (Button) rootView.findViewById(R.id.main_item_button);

		secondTabButton = (Button) rootView
				.findViewById(R.id.main_top_second_button);
		firstTabButton = (Button) rootView
				.findViewById(R.id.main_top_first_button);

		secondTabButton.setOnClickListener(menuClickListener);
		firstTabButton.setOnClickListener(menuClickListener);
		dotaTabButton.setOnClickListener(tabClickListener);
		heroTabButton.setOnClickListener(tabClickListener);
		itemTabButton.setOnClickListener(tabClickListener);
		// Replaces the static list object instead of filling it, so any holder of the old list
		// keeps the old contents.
		allHeroes = dbManager.initHeroInfos();
		selectedButtonId = R.id.main_dota_button;
		dotaTabButton.setSelected(true);
	}

	/**
	 * Both listeners are built during construction with this, so they exist before onCreate wires
	 * them to buttons.
	 */
	private View.OnClickListener menuClickListener = new HomeMenuClickListener(this);
	private View.OnClickListener tabClickListener = new HomeTabClickListener(this);

	/**
	 * The sliding menu is attached after setContentView, opens from the right and has swiping
	 * turned off, so only toggleMenu opens or closes it. dbManager is created just before
	 * initMainView, which reads it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, true);
		activity = this;
		fragmentManager = getSupportFragmentManager();
		rootView = View.inflate(activity, R.layout.activity_main, null);
		setContentView(rootView);
		setupContentView();
		bindActivity(this);
		bannerAd = new BannerAdController(activity);
		rightMenu = new RightMenuPanel(activity);
		slidingMenu = new SlidingMenu(activity);
		slidingMenu.setMode(SlidingMenu.RIGHT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(rightMenu.getRootView());
		slidingMenu.setSlidingEnabled(false);
		dbManager = new DbManager(activity);
		initMainView();

	}

	/**
	 * Back first closes the sliding drawer, then the left menu, consuming the key in either case;
	 * otherwise it clears BannerAdController.adLoaded and lets default handling run. leftMenu must
	 * exist, which initMainView ensures.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (slidingMenu != null && slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
				return true;
			} else if (leftMenu.menuView.isShown()) {
				leftMenu.hideMenu();
				return true;
			} else {
				BannerAdController.adLoaded = false;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/** Opens the settings drawer, or closes it when it is open. */
	void toggleMenu() {
		slidingMenu.toggle();
	}


}
