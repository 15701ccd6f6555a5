/*
 * Forwards a tap on a recommended label to PublishLabelView's static onRecommendLabelClick, with
 * the owning view and the tapped view.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

final class PublishLabelClickListener implements View.OnClickListener {

    final PublishLabelView view;

    PublishLabelClickListener(PublishLabelView view) {

        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PublishLabelView.onRecommendLabelClick(view, v);
    }
}
