/*
 * A vertical block that inflates a header-and-description layout into itself and sets both texts
 * once, at construction. The detail screen and the reward cards add one of these for each
 * explanation section that has text.
 */
package com.mia.miababy.module.plus.activityreward.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class ActivityExplainTextView extends LinearLayout {
    private TextView headerView;
    private TextView descriptionView;

    public ActivityExplainTextView(Context context, String header, String description) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById calls below find them.
        View.inflate(getContext(), R.layout.activity_reward_explain_text_part, this);
        headerView = (TextView)findViewById(R.id.header);
        descriptionView = (TextView)findViewById(R.id.des);

        headerView.setText(header);
        descriptionView.setText(description);
    }
}
