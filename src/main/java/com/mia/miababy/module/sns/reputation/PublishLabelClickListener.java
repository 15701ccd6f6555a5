/*
 * Click handler that passes its owning NewPublishLabelView and the clicked view to
 * NewPublishLabelView.onAddedLabelClick.
 */
package com.mia.miababy.module.sns.reputation;

import android.view.View;

final class PublishLabelClickListener implements View.OnClickListener {
    final NewPublishLabelView view;

    PublishLabelClickListener(NewPublishLabelView view) {
        this.view = view;
    }
    @Override
    public final void onClick(View v) {
        NewPublishLabelView.onAddedLabelClick(this.view, v);
    }
}
