package com.jalnorix.dotalegend.app;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final HeroInfoContrastActivity owner;

    RatingChangeListener(HeroInfoContrastActivity owner){
        this.owner = owner;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Keeps the bar at a minimum of 1; any lower rating is set back to 1.
        if(rating <= 1){
            owner.heroRating.setRating(1);
        }

        owner.showLevelStats(rating);
    }
}
