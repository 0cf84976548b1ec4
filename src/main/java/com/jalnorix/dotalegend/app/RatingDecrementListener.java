/*
 * Lowers the comparison rating bar by one star per tap, stopping at 1; e.g. 3 becomes 2, while 1
 * stays 1.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class RatingDecrementListener implements View.OnClickListener {

    final HeroInfoContrastActivity owner;

    RatingDecrementListener(HeroInfoContrastActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.heroRating.getRating() > 1){
            owner.heroRating.setRating(owner.heroRating.getRating() - 1);
        }
    }
}
