/*
 * Forwards a tap on an already added label to PublishLabelView's static onAddedLabelClick, passing
 * the owning view and the tapped view.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

final class PublishLabelActionListener implements View.OnClickListener {

    final PublishLabelView view;

    PublishLabelActionListener(PublishLabelView view) {

        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PublishLabelView.onAddedLabelClick(view, v);
    }
}
