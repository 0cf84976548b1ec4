/*
 * Resets the comparison's first hero to an empty HeroInfo, then rebinds through bindSecondHero;
 * because the field is static, the reset holds for every instance.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

import com.jalnorix.dotalegend.app.db.HeroInfo;

class ClearLeftHeroListener implements View.OnClickListener {

    final HeroInfoContrastActivity owner;

    ClearLeftHeroListener(HeroInfoContrastActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        HeroInfoContrastActivity.firstHero = new HeroInfo();
        owner.bindSecondHero();
    }
}
