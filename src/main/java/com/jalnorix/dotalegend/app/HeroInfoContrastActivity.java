/*
 * Shows two heroes side by side for comparison: the left one is taken from
 * HeroInfoActivity.heroInfo at creation, and the right one starts as an empty HeroInfo. onCreate
 * loads the layout, findViews looks up every widget, and setupListeners attaches the click and
 * rating handlers and fills the left column through bindFirstHero. bindSecondHero redraws both
 * columns, resets the level to 5 and colors the larger value of each pair. Both heroes sit in
 * static fields, so any code reaching the class can read or replace them, and onDestroy resets
 * them to blank objects.
 */
package com.jalnorix.dotalegend.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.liux.app.BaseActivity;
import com.jalnorix.lib.image.ImageLoader;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.dotalegend.app.db.HeroInfo;

public class HeroInfoContrastActivity extends BaseActivity {
	/**
	 * Points to this instance; set in onCreate and used as the context passed to the image loader.
	 */
	HeroInfoContrastActivity activity;
	private TextView firstName;
	private TextView secondName;
	private ImageView firstAvatar;
	private ImageView secondAvatar;
	private Button clearLeftButton;
	private Button clearRightButton;
	private Button pickLeftButton;
	private Button pickRightButton;
	private TextView firstYxzhw;
	private TextView secondYxzhw;
	private TextView firstYxdw;
	private TextView secondYxdw;
	RatingBar firstWlshchBar;
	RatingBar firstMfshchBar;
	RatingBar firstAoeshchBar;
	RatingBar firstKzhnlBar;
	RatingBar firstFzhnlBar;
	RatingBar firstShcnlBar;
	RatingBar secondWlshchBar;
	RatingBar secondMfshchBar;
	RatingBar secondAoeshchBar;
	RatingBar secondKzhnlBar;
	RatingBar secondFzhnlBar;
	RatingBar secondShcnlBar;
	RatingBar heroRating;
	private ImageView firstArrow;
	private ImageView secondArrow;
	private TextView firstLlValue;
	private TextView secondLlValue;
	private TextView firstZhlValue;
	private TextView secondZhlValue;
	private TextView firstMjValue;
	private TextView secondMjValue;
	private TextView firstForce;
	private TextView secondForce;
	private TextView firstAgile;
	private TextView secondAgile;
	private TextView firstIntelligence;
	private TextView secondIntelligence;
	private TextView firstZdsmzh;
	private TextView secondZdsmzh;
	private TextView firstWlgj;
	private TextView secondWlgj;
	private TextView firstMfqd;
	private TextView secondMfqd;
	private TextView firstWlhj;
	private TextView secondWlhj;
	private TextView firstMfkx;
	private TextView secondMfkx;
	private TextView firstWlbj;
	private TextView secondWlbj;
	/**
	 * Decoded once in onCreate and handed to every avatar load on this screen.
	 */
	private Bitmap placeholderBitmap;
	private ScrollView scrollView;
	Button backButton;
	LinearLayout contentLayout;
	/**
	 * bindFirstHero and bindSecondHero both read this without a null check, so it must be non-null
	 * before either runs.
	 */
	public static HeroInfo firstHero;
	/**
	 * Set to a blank HeroInfo in onCreate; bindSecondHero fills the right column only while this
	 * is non-null.
	 */
	public static HeroInfo secondHero;

	
	/**
	 * Picks each hero's three level-dependent values from the field group for the given level,
	 * writes them to six labels and colors each pair. The float is truncated, so 4.5 selects level
	 * 4; a level outside 1 to 5, or a null hero, leaves that side at 0.
	 */
	void showLevelStats(float levelValue) {
		float s1Ll = 0;
		float s1Zhl = 0;
		float s1Mj = 0;

		float s2Ll = 0;
		float s2Zhl = 0;
		float s2Mj = 0;
		switch ((int) levelValue) {
		case 1:
			if (firstHero != null) {
				s1Ll = firstHero.llchzhone;
				s1Zhl = firstHero.zhlchzhone;
				s1Mj = firstHero.mjchzhone;
			}
			if (secondHero != null) {
				s2Ll = secondHero.llchzhone;
				s2Zhl = secondHero.zhlchzhone;
				s2Mj = secondHero.mjchzhone;
			}

			break;
		case 2:
			if (firstHero != null) {
				s1Ll = firstHero.llchzhtwo;
				s1Zhl = firstHero.zhlchzhtwo;
				s1Mj = firstHero.mjchzhtwo;

			}
			if (secondHero != null) {
				s2Ll = secondHero.llchzhtwo;
				s2Zhl = secondHero.zhlchzhtwo;
				s2Mj = secondHero.mjchzhtwo;
			}
			break;

		case 3:
			if (firstHero != null) {
				s1Ll = firstHero.llchzhthree;
				s1Zhl = firstHero.zhlchzhthree;
				s1Mj = firstHero.mjchzhthree;

			}
			if (secondHero != null) {
				s2Ll = secondHero.llchzhthree;
				s2Zhl = secondHero.zhlchzhthree;
				s2Mj = secondHero.mjchzhthree;
			}
			break;

		case 4:
			if (firstHero != null) {
				s1Ll = firstHero.llchzhfour;
				s1Zhl = firstHero.zhlchzhfour;
				s1Mj = firstHero.mjchzhfour;

			}
			if (secondHero != null) {
				s2Ll = secondHero.llchzhfour;
				s2Zhl = secondHero.zhlchzhfour;
				s2Mj = secondHero.mjchzhfour;
			}
			break;

		case 5:
			if (firstHero != null) {
				s1Ll = firstHero.llchzhfive;
				s1Zhl = firstHero.zhlchzhfive;
				s1Mj = firstHero.mjchzhfive;

			}
			if (secondHero != null) {
				s2Ll = secondHero.llchzhfive;
				s2Zhl = secondHero.zhlchzhfive;
				s2Mj = secondHero.mjchzhfive;
			}
			break;

		}
		// Concatenating a float prints a decimal point, so a value of 12 appears as 12.0 and an
		// unset side as 0.0.
		firstLlValue.setText(s1Ll + "");
		firstZhlValue.setText(s1Zhl + "");
		firstMjValue.setText(s1Mj + "");

		secondLlValue.setText(s2Ll + "");
		secondZhlValue.setText(s2Zhl + "");
		secondMjValue.setText(s2Mj + "");
		
		// Runs after the texts are written; on a tie the left label gets the highlight, since
		// highlightHigher treats equal values as the left winning.
		highlightHigher(firstLlValue,secondLlValue,s1Ll,s2Ll);
		highlightHigher(firstZhlValue,secondZhlValue,s1Zhl,s2Zhl);
		highlightHigher(firstMjValue,secondMjValue,s1Mj,s2Mj);

	}
	
	/**
	 * Values of zero, below zero or NaN all fail the check and show as an empty bar; for example
	 * -2 gives a rating of 0.
	 */
	private void setRatingValue(RatingBar ratingBar, float value){
		if(value>0){
			ratingBar.setRating(value);
		}else{
			ratingBar.setRating(0);
		}
	}
	
	/**
	 * Gives the darkred color to the larger value's label and the normal text color to the other.
	 * Ties go to first: left 5 and right 5 color first darkred and second plain, while left 3 and
	 * right 7 do the reverse.
	 */
	private void highlightHigher(TextView first, TextView second,float left,float right){
		first.setTextColor(isAtLeast(left,right)?getResources().getColor(R.color.darkred):getResources().getColor(R.color.text));
		second.setTextColor(isAtLeast(left,right)?getResources().getColor(R.color.text):getResources().getColor(R.color.darkred));
	}
	
	private boolean isAtLeast(float base ,float target){
		return base>=target;
	}

	/**
	 * Every view field used here comes from findViews, so that must run first. bindFirstHero is
	 * called midway, after the level bar's listener is attached and before the avatar and arrow
	 * listeners.
	 */
	private void setupListeners() {
		clearLeftButton.setOnClickListener(new ClearLeftHeroListener(this));
		clearRightButton.setOnClickListener(new ClearRightHeroListener(this));
		pickLeftButton.setOnClickListener(new LeftHeroPickerListener(this));
		pickRightButton.setOnClickListener(new RightHeroPickerListener(this));
		heroRating.setOnRatingBarChangeListener(new RatingChangeListener(this));
		bindFirstHero();
		firstAvatar.setOnClickListener(new LeftHeroPickerAltListener(this));
		secondAvatar.setOnClickListener(new RightHeroPickerAltListener(this));
		firstArrow.setOnClickListener(new RatingDecrementListener(this));
		secondArrow.setOnClickListener(new RatingIncrementListener(this));
	}

	/**
	 * Fills only the left column: name, avatar, base attributes, text fields and score bars. It
	 * sets the level bar to 5 but does not call showLevelStats and applies no comparison colors;
	 * bindSecondHero adds those.
	 */
	private void bindFirstHero() {
		firstName.setText(firstHero.name);
		// The tag is set before loadImage, which is passed only the view and the placeholder.
		firstAvatar.setTag("yixiong/" + firstHero.avatar);
		ImageLoader.getInstance(activity).loadImage(firstAvatar, placeholderBitmap);

		// Default level 5 stats
		heroRating.setRating(5);
		firstForce.setText(firstHero.force + "");
		firstAgile.setText(firstHero.agile + "");
		firstIntelligence.setText(firstHero.intelligence + "");
		// An empty or missing value is shown as the fixed text 无 instead of a blank label.
		firstYxzhw.setText(StringUtils.isEmpty(firstHero.yxzhw) ? "无"
				: firstHero.yxzhw);
		firstYxdw.setText(StringUtils.isEmpty(firstHero.yxdw) ? "无" : firstHero.yxdw);

		firstZdsmzh.setText(firstHero.zdsmzh + "");
		firstWlgj.setText(firstHero.wlgj + "");
		firstMfqd.setText(firstHero.mfqd + "");
		firstWlhj.setText(firstHero.wlhj + "");
		firstMfkx.setText(firstHero.mfkx + "");
		firstWlbj.setText(firstHero.wlbj + "");

		// Scores pass through setRatingValue so that non-positive values show as an empty bar.
		setRatingValue(firstWlshchBar, firstHero.wlshch);
		setRatingValue(firstMfshchBar, firstHero.mfshch);
		setRatingValue(firstAoeshchBar, firstHero.aoeshch);

		setRatingValue(firstKzhnlBar, firstHero.kzhnl);
		setRatingValue(firstFzhnlBar, firstHero.fzhnl);
		setRatingValue(firstShcnlBar, firstHero.shcnl);

	}

	/**
	 * Looks up and casts every widget by id; findViewById returns null for an id absent from the
	 * layout, which would only fail later where the field is used. It also wires the back button
	 * and the outside-touch handler.
	 */
	private void findViews() {
		firstName = (TextView) findViewById(R.id.tvhero_avatar_desc_left);
		secondName = (TextView) findViewById(R.id.tvhero_avatar_desc_right);

		firstAvatar = (ImageView) findViewById(R.id.iv_hero_selected_left);
		secondAvatar = (ImageView) findViewById(R.id.iv_hero_selected_right);

		clearLeftButton = (Button) findViewById(R.id.bt_hero_clear_next);
		clearRightButton = (Button) findViewById(R.id.bt_hero_clear_prev);

		pickLeftButton = (Button) findViewById(R.id.bt_hero_next_left);
		pickRightButton = (Button) findViewById(R.id.bt_hero_next_right);

		firstYxzhw = (TextView) findViewById(R.id.tv_stat_damage_type_left);
		secondYxzhw = (TextView) findViewById(R.id.tv_stat_damage_type_right);

		firstYxdw = (TextView) findViewById(R.id.tv_stat_role_left);
		secondYxdw = (TextView) findViewById(R.id.tv_stat_role_right);

		firstWlshchBar = (RatingBar) findViewById(R.id.rating_physics_left);
		firstMfshchBar = (RatingBar) findViewById(R.id.rating_mf_left);
		firstAoeshchBar = (RatingBar) findViewById(R.id.rating_range_left);
		firstKzhnlBar = (RatingBar) findViewById(R.id.rating_control_left);
		firstFzhnlBar = (RatingBar) findViewById(R.id.rating_help_left);
		firstShcnlBar = (RatingBar) findViewById(R.id.rating_hurt_left);
		secondWlshchBar = (RatingBar) findViewById(R.id.rating_physics_right);
		secondMfshchBar = (RatingBar) findViewById(R.id.rating_mf_right);
		secondAoeshchBar = (RatingBar) findViewById(R.id.rating_range_right);
		secondKzhnlBar = (RatingBar) findViewById(R.id.rating_control_right);
		secondFzhnlBar = (RatingBar) findViewById(R.id.rating_help_right);
		secondShcnlBar = (RatingBar) findViewById(R.id.rating_hurt_right);
		heroRating = (RatingBar) findViewById(R.id.rating_hero_level);
		firstArrow = (ImageView) findViewById(R.id.quest_left_to_right);
		secondArrow = (ImageView) findViewById(R.id.quest_right_to_left);

		firstLlValue = (TextView) findViewById(R.id.tv_stat_strength_base_left);
		secondLlValue = (TextView) findViewById(R.id.tv_stat_strength_base_right);
		firstZhlValue = (TextView) findViewById(R.id.tv_stat_intelligence_base_left);
		secondZhlValue = (TextView) findViewById(R.id.tv_stat_intelligence_base_right);
		firstMjValue = (TextView) findViewById(R.id.tv_stat_agility_base_left);
		secondMjValue = (TextView) findViewById(R.id.tv_stat_agility_base_right);
		firstForce = (TextView) findViewById(R.id.tv_stat_force_left);
		secondForce = (TextView) findViewById(R.id.tv_stat_force_right);
		firstAgile = (TextView) findViewById(R.id.tv_stat_agility_left);
		secondAgile = (TextView) findViewById(R.id.tv_stat_agility_right);
		firstIntelligence = (TextView) findViewById(R.id.tv_stat_intelligence_left);
		secondIntelligence = (TextView) findViewById(R.id.tv_stat_intelligence_right);
		firstZdsmzh = (TextView) findViewById(R.id.tv_stat_health_left);
		secondZdsmzh = (TextView) findViewById(R.id.tv_stat_health_right);
		firstWlgj = (TextView) findViewById(R.id.tv_stat_physical_attack_left);
		secondWlgj = (TextView) findViewById(R.id.tv_stat_physical_attack_right);
		firstMfqd = (TextView) findViewById(R.id.tv_stat_move_speed_left);
		secondMfqd = (TextView) findViewById(R.id.tv_stat_move_speed_right);
		firstWlhj = (TextView) findViewById(R.id.tv_stat_armor_left);
		secondWlhj = (TextView) findViewById(R.id.tv_stat_armor_right);
		firstMfkx = (TextView) findViewById(R.id.tv_stat_magic_res_left);
		secondMfkx = (TextView) findViewById(R.id.tv_stat_magic_res_right);
		firstWlbj = (TextView) findViewById(R.id.tv_stat_phyiscal_crit_left);
		secondWlbj = (TextView) findViewById(R.id.tv_stat_phyiscal_crit_right);
		scrollView = (ScrollView)findViewById(R.id.contrast_root);
		contentLayout = (LinearLayout)findViewById(R.id.contrast_root_item);
		backButton = (Button)findViewById(R.id.contrast_btn_back);

		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		
		// Treats a touch outside contentLayout's bounds as a dismissal. Edges count as inside:
		// with a left of 20 and a right of 300, x of 20 keeps the screen open while x of 19
		// finishes it.
		scrollView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int x = (int)event.getX();
				int y = (int)event.getY();
				int posLeft = contentLayout.getLeft();
				int posRight = contentLayout.getRight();
				int posTop = contentLayout.getTop();
				int posBottom = contentLayout.getBottom();
				
				if(x<posLeft || x>posRight || y<posTop || y>posBottom){
					finish();
					// Both branches return false, so the scroll view still receives and handles
					// the event itself.
					return false;
				}
				
				return false;
			}
		});
		
	}

	/**
	 * Redraws the left column first, then, when secondHero is non-null, fills the right column and
	 * colors each stat pair. firstHero must be non-null, because both bindFirstHero and the
	 * comparisons below read it.
	 */
	public void bindSecondHero() {
		bindFirstHero();

		if (secondHero != null) {
			secondName.setText(secondHero.name);
			// Uses the same path prefix and placeholder as the left avatar in bindFirstHero.
			secondAvatar.setTag("yixiong/" + secondHero.avatar);
			ImageLoader.getInstance(activity).loadImage(secondAvatar, placeholderBitmap);

			setRatingValue(secondWlshchBar, secondHero.wlshch);
			setRatingValue(secondMfshchBar, secondHero.mfshch);
			setRatingValue(secondAoeshchBar, secondHero.aoeshch);

			setRatingValue(secondKzhnlBar,secondHero.kzhnl);
			setRatingValue(secondFzhnlBar,secondHero.fzhnl);
			setRatingValue(secondShcnlBar,secondHero.shcnl);

			secondYxzhw.setText(StringUtils.isEmpty(secondHero.yxzhw) ? "无"
					: secondHero.yxzhw);
			secondYxdw.setText(StringUtils.isEmpty(secondHero.yxdw) ? "无"
					: secondHero.yxdw);

			// The level goes back to 5 and both sides' level values are redrawn, so any level
			// picked earlier is dropped.
			heroRating.setRating(5);
			showLevelStats(5);
			
			
			
			// Each right value is written before its pair is colored; the left values were written
			// by the bindFirstHero call above.
			secondForce.setText(secondHero.force + "");
			highlightHigher(firstForce,secondForce,firstHero.force,secondHero.force);
			
			secondAgile.setText(secondHero.agile + "");
			highlightHigher(firstAgile,secondAgile,firstHero.agile,secondHero.agile);
			
			secondIntelligence.setText(secondHero.intelligence + "");
			highlightHigher(firstIntelligence,secondIntelligence,firstHero.intelligence,secondHero.intelligence);
			
			secondZdsmzh.setText(secondHero.zdsmzh + "");
			highlightHigher(firstZdsmzh,secondZdsmzh,firstHero.zdsmzh,secondHero.zdsmzh);
			
			secondWlgj.setText(secondHero.wlgj + "");
			highlightHigher(firstWlgj,secondWlgj,firstHero.wlgj,secondHero.wlgj);
			
			secondMfqd.setText(secondHero.mfqd + "");
			highlightHigher(firstMfqd,secondMfqd,firstHero.mfqd,secondHero.mfqd);
			
			secondWlhj.setText(secondHero.wlhj + "");
			highlightHigher(firstWlhj,secondWlhj,firstHero.wlhj,secondHero.wlhj);
			
			secondMfkx.setText(secondHero.mfkx + "");
			highlightHigher(firstMfkx,secondMfkx,firstHero.mfkx,secondHero.mfkx);
			
			secondWlbj.setText(secondHero.wlbj + "");
			highlightHigher(firstWlbj,secondWlbj,firstHero.wlbj,secondHero.wlbj);
		}

	}

	/**
	 * The order matters: the content view must exist before findViews, and firstHero, secondHero
	 * and placeholderBitmap must be set before setupListeners, which binds the left hero and loads
	 * its avatar.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_hero_grid_layout_contrast);

		activity = this;

		// Copies the reference, so changes made through firstHero also show through
		// HeroInfoActivity.heroInfo until onDestroy replaces this field.
		firstHero = HeroInfoActivity.heroInfo;
		secondHero = new HeroInfo();

		placeholderBitmap = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.appicon_1);

		findViews();

		setupListeners();
	}

	/**
	 * Swaps each non-null hero for a blank HeroInfo, dropping the compared objects from the static
	 * fields; a field that is already null stays null.
	 */
	@Override
	protected void onDestroy() {

		if (firstHero != null) {
			firstHero = new HeroInfo();
		}
		if (secondHero != null) {
			secondHero = new HeroInfo();
		}
		super.onDestroy();

	}


}
