/*
 * Controls the home screen's left menu panel. Six item buttons share one MenuItemClickListener,
 * and a tap on the panel itself goes to ReloadClickListener. showMenu makes the panel visible and
 * slides it in from one display width to the left; hideMenu slides it back out by the same
 * distance and leaves the rest to HideAnimationListener. Both take 300 ms and do nothing when the
 * panel is already in the requested state.
 */
package com.jalnorix.dotalegend.app;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

public class SideMenuController {

    final public String tag = "LeftMenu";

    HomeActivity activity;

    View menuView;

    Button menuButton1;
    Button menuButton2;
    Button menuButton3;
    Button menuButton4;
    Button menuButton5;
    Button menuButton6;

    public static boolean visible = true;

    private View.OnClickListener itemClickListener = new MenuItemClickListener(this);

    public SideMenuController(Activity activity){
        // The activity must be a HomeActivity, or this cast throws.
        this.activity = (HomeActivity)activity;
        initViews();
    }

    private void initViews(){
        menuView = activity.findViewById(R.id.left_menu);

        menuButton1 = (Button)menuView.findViewById(R.id.item_test);
        menuButton2 = (Button)menuView.findViewById(R.id.item_darkfire);
        menuButton3 = (Button)menuView.findViewById(R.id.item_shimmer);
        menuButton4 = (Button)menuView.findViewById(R.id.item_serilla);
        menuButton5 = (Button)menuView.findViewById(R.id.item_night_stalker);
        menuButton6 = (Button)menuView.findViewById(R.id.item_techies);

        menuButton1.setOnClickListener(itemClickListener);
        menuButton2.setOnClickListener(itemClickListener);
        menuButton3.setOnClickListener(itemClickListener);
        menuButton4.setOnClickListener(itemClickListener);
        menuButton5.setOnClickListener(itemClickListener);
        menuButton6.setOnClickListener(itemClickListener);
        menuView.setOnClickListener(new ReloadClickListener(this));
    }

    public void hideMenu(){
        // isShown is false whenever the panel or any ancestor is not visible, and in that case
        // hideMenu does nothing.
        if(menuView.isShown()){
            TranslateAnimation slideAnim = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0F,
                    Animation.ABSOLUTE, 0 - activity.getWindowManager().getDefaultDisplay().getWidth(),
                    Animation.ABSOLUTE, 0.0F,
                    Animation.ABSOLUTE, 0.0F
            );
            slideAnim.setDuration(300);
            slideAnim.setAnimationListener(new HideAnimationListener(this));
            menuView.startAnimation(slideAnim);
        }
    }

    public void showMenu(){
        if(!menuView.isShown()){
            TranslateAnimation slideAnim = new TranslateAnimation(
                    Animation.ABSOLUTE, 0 - activity.getWindowManager().getDefaultDisplay().getWidth(),
                    Animation.ABSOLUTE, 0.0F,
                    Animation.ABSOLUTE, 0.0F,
                    Animation.ABSOLUTE, 0.0F
            );
            slideAnim.setDuration(300);
            slideAnim.setAnimationListener(new ShowAnimationListener(this));
            // Made visible before the animation starts so the panel can be drawn; the slide then
            // carries it from -720 px to 0 on a 720-px-wide display.
            menuView.setVisibility(View.VISIBLE);
            menuView.startAnimation(slideAnim);
        }
    }
}
