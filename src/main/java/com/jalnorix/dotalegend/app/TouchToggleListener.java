/*
 * Toggles the hero screen's footer between shown and gone on each touch-down, returning false so
 * the touched view still handles the gesture.
 */
package com.jalnorix.dotalegend.app;

import android.view.MotionEvent;
import android.view.View;

class TouchToggleListener implements View.OnTouchListener {

    final HeroInfoActivity owner;

    TouchToggleListener(HeroInfoActivity owner){
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(owner.footerLayout.isShown()){
                owner.footerLayout.setVisibility(View.GONE);
            }else{
                owner.footerLayout.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }
}
