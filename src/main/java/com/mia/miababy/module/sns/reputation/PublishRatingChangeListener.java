/*
 * Stores each change of the rating bar as the activity's star count. The float is truncated, so
 * 4.5 stars becomes 4.
 */
package com.mia.miababy.module.sns.reputation;

import android.widget.RatingBar;

final class PublishRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final PublishReputationActivity activity;

    PublishRatingChangeListener(PublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.activity.starCount = (int)rating;
    }
}
