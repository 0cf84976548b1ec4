/*
 * Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu), which no registry serves.
 * It takes over an activity's content and keeps one menu beside it: the menu is shown on its side
 * of the screen, with the content pushed aside so that the behind offset of it stays in view, or
 * hidden. A swipe opens and closes it while sliding is enabled; a tap on the content strip closes
 * it. There is no slide animation.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SlidingMenu extends FrameLayout {
    /** attachToActivity: the menu slides with the activity's content view, below the title. */
    public static final int SLIDING_CONTENT = 1;

    /** setMode: the menu is on the right. */
    public static final int RIGHT = 1;
    /** setTouchModeAbove: a swipe anywhere on the content opens the menu. */
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private final LinearLayout behind;
    private final View shadow;
    private final FrameLayout above;
    private View menu;
    private int mode;
    private int touchModeAbove;
    private int behindOffset;
    private boolean slidingEnabled = true;
    private boolean showing;
    private float downX;
    private boolean swiping;

    public SlidingMenu(Context context) {
        super(context);
        behind = new LinearLayout(context);
        behind.setVisibility(GONE);
        shadow = new View(context);
        behind.addView(shadow, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
        above = new FrameLayout(context);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 0: the menu is on the left, 1: on the right. */
    public void setMode(int mode) {
        // Any value other than RIGHT places the menu on the left, so the library's LEFT_RIGHT (2),
        // which adds a secondary menu on the right, acts as left here.
        this.mode = mode;
        behind.removeView(shadow);
        behind.addView(shadow, mode == RIGHT ? 0 : behind.getChildCount());
        layoutBehind();
    }

    /** 1: a swipe anywhere on the content opens the menu; otherwise only one from its edge. */
    public void setTouchModeAbove(int touchMode) {
        // Only 1 is told apart: any other value, the library's TOUCHMODE_NONE (2) included, lets a
        // swipe start in the edge strip, where the library's NONE turns swiping on the content
        // off.
        touchModeAbove = touchMode;
    }

    public void setShadowWidthRes(int resId) {
        shadow.getLayoutParams().width = getResources().getDimensionPixelSize(resId);
        layoutBehind();
    }

    public void setShadowDrawable(int resId) {
        shadow.setBackgroundResource(resId);
    }

    /** How much of the content stays in view while the menu is shown. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        layoutBehind();
    }

    /** The real menu fades in while it slides; this one does not slide, so there is nothing to fade. */
    public void setFadeDegree(float degree) {
    }

    /** Moves the activity's content into this view and puts this view in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is not read: the content view's children always move, as with
        // SLIDING_CONTENT, while the library's SLIDING_WINDOW (0) moves the window's decor
        // content, title included.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        if (menu != null) {
            behind.removeView(menu);
        }
        menu = view;
        behind.addView(view, mode == RIGHT ? behind.getChildCount() : 0,
                new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public boolean isMenuShowing() {
        return showing;
    }

    public void showMenu() {
        show(true);
    }

    public void showContent() {
        show(false);
    }

    public void toggle() {
        show(!showing);
    }

    private void show(boolean menuShown) {
        showing = menuShown;
        behind.setVisibility(menuShown ? VISIBLE : GONE);
        int aside = Math.max(0, getWidth() - behindOffset);
        above.setTranslationX(menuShown ? (mode == RIGHT ? -aside : aside) : 0);
    }

    private void layoutBehind() {
        int margin = Math.max(0, behindOffset - shadow.getLayoutParams().width);
        ((LayoutParams) behind.getLayoutParams()).setMargins(mode == RIGHT ? margin : 0, 0,
                mode == RIGHT ? 0 : margin, 0);
        behind.requestLayout();
    }

    /** Takes over a horizontal swipe, and a tap on the content strip while the menu is shown. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return swiping || (showing && onContentStrip(downX));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float towardsMenu = mode == RIGHT ? downX - event.getX() : event.getX() - downX;
            if (swiping) {
                show(towardsMenu > 0);
            } else if (showing && onContentStrip(downX)) {
                showContent();
            }
        }
        return true;
    }

    private void track(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            swiping = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && slidingEnabled && startsSwipe(downX)
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            swiping = true;
        }
    }

    private boolean onContentStrip(float x) {
        return mode == RIGHT ? x < behindOffset : x > getWidth() - behindOffset;
    }

    private boolean startsSwipe(float x) {
        if (showing || touchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        int edge = getWidth() / 10;
        return mode == RIGHT ? x > getWidth() - edge : x < edge;
    }
}
