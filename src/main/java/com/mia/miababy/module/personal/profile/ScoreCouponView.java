package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.MYScore;
import com.mia.miababy.module.personal.coupon.CouponItemView;

/**
 * The level page's coupon bought with score: its button asks to exchange the score.
 */
final class ScoreCouponView extends CouponItemView implements View.OnClickListener {
    private final UserLevelActivity activity;
    private final MYScore score;

    ScoreCouponView(Context context, UserLevelActivity activity, MYScore score) {
        super(context);
        this.activity = activity;
        this.score = score;
        useButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        UserLevelActivity.showExchangeDialog(activity, score);
    }
}
