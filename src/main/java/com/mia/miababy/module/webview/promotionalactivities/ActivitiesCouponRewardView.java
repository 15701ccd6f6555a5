/*
 * Builds the coupon reward card for the share poster: a fixed 175×178 dp vertical layout with its
 * own background and inflated child layout, whose money text is filled in by setAmount.
 * PromotionalActivitiesPosterView adds it to its RelativeLayout content area for reward type 4,
 * using the coupon amount.
 */
package com.mia.miababy.module.webview.promotionalactivities;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class ActivitiesCouponRewardView extends LinearLayout {

    private TextView moneyView;

    public ActivitiesCouponRewardView(Context context) {
        super(context);
        // The card is slightly taller than it is wide, and it uses the same 13 dp top margin as
        // the cash and material cards.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UiUtils.dpToPx(175), UiUtils.dpToPx(178));
        params.setMargins(0, UiUtils.dpToPx(13), 0, 0);
        setLayoutParams(params);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.share_poster_promotional_activity_coupon_reward);
        inflate(getContext(), R.layout.promotional_activities_coupon_reward, this);
        moneyView = findViewById(R.id.money);
    }

    public final void setAmount(String amount) {
        amount = "¥" + amount;
        // The ¥ prefix occupies the range 0 to 1, and that range goes to the builder with a 29sp
        // size; for "20" the text becomes "¥20".
        SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(amount, 0, 1).setAbsoluteSize(UiUtils.spToPx(29));
        moneyView.setText(builder.build());
    }
}
