/*
 * Forwards any label tap in PublishLabelViewNew to its static onLabelClick handler, along with the
 * view that was tapped.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

final class PublishLabelNewClickListener implements View.OnClickListener {

    final PublishLabelViewNew view;

    PublishLabelNewClickListener(PublishLabelViewNew view) {

        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PublishLabelViewNew.onLabelClick(view, v);
    }
}
