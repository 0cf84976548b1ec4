/*
 * Toggles the comparison screen's content layout between shown and gone on each touch-down.
 */
package com.jalnorix.dotalegend.app;

import android.view.MotionEvent;
import android.view.View;

class ContrastViewTouchListener implements View.OnTouchListener {

    final HeroInfoContrastActivity owner;

    ContrastViewTouchListener(HeroInfoContrastActivity owner){
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(owner.contentLayout.isShown()){
                owner.contentLayout.setVisibility(View.GONE);
            }else{
                owner.contentLayout.setVisibility(View.VISIBLE);
            }
        }

        // Returns false so the touch is not consumed and the view's own handling of the gesture
        // still runs.
        return false;
    }
}
