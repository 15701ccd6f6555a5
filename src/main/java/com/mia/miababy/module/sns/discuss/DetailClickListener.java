/*
 * Click listener that forwards every click to the discussion detail activity's loadMore, whichever
 * view was clicked.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {
    final SNSDiscussDetailActivity activity;

    DetailClickListener(SNSDiscussDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.loadMore();
    }
}
