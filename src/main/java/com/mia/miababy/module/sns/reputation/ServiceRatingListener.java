/*
 * Rating bar listener that stores the star count in the star view's logisticsStarValue. It
 * truncates the float rating, so 4.5 becomes 4, and it runs for user and code changes alike.
 */
package com.mia.miababy.module.sns.reputation;

import android.widget.RatingBar;

final class ServiceRatingListener implements RatingBar.OnRatingBarChangeListener {
    final PublishBottomStarView starView;

    ServiceRatingListener(PublishBottomStarView publishBottomStarView) {
        this.starView = publishBottomStarView;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.starView.logisticsStarValue = (int) rating;
    }
}
