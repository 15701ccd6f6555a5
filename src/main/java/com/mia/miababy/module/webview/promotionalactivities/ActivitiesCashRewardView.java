/*
 * Builds the cash reward card for the share poster: a fixed 196×196 dp vertical layout with its
 * own background and inflated child layout, whose money text is filled in by setAmount.
 * PromotionalActivitiesPosterView adds it to its RelativeLayout content area for reward type 3,
 * which is why RelativeLayout params are used.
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

public class ActivitiesCashRewardView extends LinearLayout {

    private TextView moneyView;

    public ActivitiesCashRewardView(Context context) {
        super(context);
        // Sizes are given in dp and converted to pixels here; the 13 dp top margin applies inside
        // the RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UiUtils.dpToPx(196), UiUtils.dpToPx(196));
        params.setMargins(0, UiUtils.dpToPx(13), 0, 0);
        setLayoutParams(params);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.share_poster_promotional_activity_cash_reward);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(getContext(), R.layout.promotional_activities_cash_reward, this);
        moneyView = findViewById(R.id.money);
    }

    public final void setAmount(String amount) {
        amount = amount + "元";
        // Appending 元 puts that suffix at index length-1, and this index goes to the builder
        // together with a 29sp size converted to pixels; for "50" the text is "50元" and the index
        // is 2.
        SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(amount, amount.length() - 1).setAbsoluteSize(UiUtils.spToPx(29));
        moneyView.setText(builder.build());
    }
}
