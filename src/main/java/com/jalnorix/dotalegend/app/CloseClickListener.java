/*
 * Closes the hero comparison screen by finishing its activity when the attached view is tapped.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final HeroInfoContrastActivity owner;

    CloseClickListener(HeroInfoContrastActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
