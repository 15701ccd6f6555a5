/*
 * Click listener that passes each tap on a recommended label to the label view's static handler,
 * together with the tapped view.
 */
package com.mia.miababy.module.sns.reputation;

import android.view.View;

final class LabelClickListener implements View.OnClickListener {
    final NewPublishLabelView labelView;

    LabelClickListener(NewPublishLabelView labelView) {
        this.labelView = labelView;
    }

    @Override
    public final void onClick(View view) {
        NewPublishLabelView.onRecommendLabelClick(this.labelView, view);
    }
}
