/*
 * Click listener that sends taps on an already-added label to the label view's static handler,
 * along with the tapped view.
 */
package com.mia.miababy.module.sns.reputation;

import android.view.View;

final class LabelSelectClickListener implements View.OnClickListener{
    final NewPublishLabelView labelView;

    LabelSelectClickListener(NewPublishLabelView labelView) {
        this.labelView = labelView;
    }

    @Override
    public final void onClick(View view) {
        NewPublishLabelView.onAddedLabelClick(this.labelView, view);
    }
}
