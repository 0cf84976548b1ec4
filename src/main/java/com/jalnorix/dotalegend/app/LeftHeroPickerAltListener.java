/*
 * Opens a new HeroFilterDialog of type 1 on each tap; the right-hero pickers use type 2.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class LeftHeroPickerAltListener implements View.OnClickListener {

    final HeroInfoContrastActivity owner;

    LeftHeroPickerAltListener(HeroInfoContrastActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new HeroFilterDialog(owner.activity, 1).show();
    }
}
