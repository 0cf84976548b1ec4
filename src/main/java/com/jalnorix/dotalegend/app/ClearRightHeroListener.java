/*
 * Resets the comparison's second hero to an empty HeroInfo, then rebinds through bindSecondHero;
 * because the field is static, the reset holds for every instance.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

import com.jalnorix.dotalegend.app.db.HeroInfo;

class ClearRightHeroListener implements View.OnClickListener {

    final HeroInfoContrastActivity owner;

    ClearRightHeroListener(HeroInfoContrastActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        HeroInfoContrastActivity.secondHero = new HeroInfo();
        owner.bindSecondHero();
    }
}
