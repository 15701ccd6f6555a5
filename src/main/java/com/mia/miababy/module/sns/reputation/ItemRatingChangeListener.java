/*
 * Copies each rating change into the item's reputation score. The float is truncated, so a
 * 3.5-star rating is stored as 3.
 */
package com.mia.miababy.module.sns.reputation;

import android.widget.RatingBar;

final class ItemRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final PublishReputationItem item;

    ItemRatingChangeListener(PublishReputationItem item) {
        this.item = item;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.item.reputationData.score = (int)rating;
    }
}
