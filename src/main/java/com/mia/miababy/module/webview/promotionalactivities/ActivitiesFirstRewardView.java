/*
 * Builds the first-reward banner for the share poster: a fixed 303×111 dp vertical layout with a
 * 40 dp top margin and its own background, whose money text is set by setAmount.
 * PromotionalActivitiesPosterView uses it for reward type 1 with the red packet amount.
 */
package com.mia.miababy.module.webview.promotionalactivities;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class ActivitiesFirstRewardView extends LinearLayout {

    private TextView moneyView;

    public ActivitiesFirstRewardView(Context context) {
        super(context);
        // Unlike the square cards, this banner sets no horizontal gravity, so its children keep
        // the inflated layout's own alignment.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UiUtils.dpToPx(303), UiUtils.dpToPx(111));
        params.setMargins(0, UiUtils.dpToPx(40), 0, 0);
        setLayoutParams(params);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.share_poster_promotional_activity_first_reward);
        inflate(getContext(), R.layout.promotional_activities_first_reward, this);
        moneyView = findViewById(R.id.money);
    }

    public final void setAmount(String amount) {
        amount = amount + "元";
        // Same suffix handling as the cash card but with a 17sp size; for "8" the text is "8元" and
        // the index passed is 1.
        SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(amount, amount.length() - 1).setAbsoluteSize(UiUtils.spToPx(17));
        moneyView.setText(builder.build());
    }
}
