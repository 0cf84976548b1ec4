/*
 * Opens a new HeroFilterDialog of type 2 on each tap; the left-hero pickers use type 1.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class RightHeroPickerAltListener implements View.OnClickListener {

    final HeroInfoContrastActivity owner;

    RightHeroPickerAltListener(HeroInfoContrastActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new HeroFilterDialog(owner.activity,2).show();
    }
}
