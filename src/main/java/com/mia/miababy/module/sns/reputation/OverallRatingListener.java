/*
 * Rating bar listener that stores the star count in the star view's serviceStarValue. It truncates
 * the float rating, so 3.5 becomes 3, and it runs for user and code changes alike.
 */
package com.mia.miababy.module.sns.reputation;

import android.widget.RatingBar;

final class OverallRatingListener implements RatingBar.OnRatingBarChangeListener {
    final PublishBottomStarView starView;

    OverallRatingListener(PublishBottomStarView publishBottomStarView) {
        this.starView = publishBottomStarView;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.starView.serviceStarValue = (int) rating;
    }
}
