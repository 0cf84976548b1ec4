/*
 * Raises the comparison rating bar by one star per tap, stopping at 5; e.g. 3 becomes 4, while 5
 * stays 5.
 */
package com.jalnorix.dotalegend.app;

import android.view.View;

class RatingIncrementListener implements View.OnClickListener {

    final HeroInfoContrastActivity owner;

    RatingIncrementListener(HeroInfoContrastActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.heroRating.getRating() < 5){
            owner.heroRating.setRating(owner.heroRating.getRating() + 1);
        }
    }
}
