package com.jalnorix.dotalegend.app;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    final HeroInfoContrastActivity owner;

    RatingChangeListener(HeroInfoContrastActivity owner){
        this.owner = owner;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Keeps the bar at a minimum of 1; any lower rating is set back to 1, and that change
        // comes back here to show the level-1 stats.
        if(rating < 1){
            owner.heroRating.setRating(1);
            return;
        }

        owner.showLevelStats(rating);
    }
}
