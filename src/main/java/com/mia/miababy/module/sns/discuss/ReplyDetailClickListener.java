/*
 * Click listener that forwards every click to the reply detail activity's loadMore, whichever view
 * was clicked.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

final class ReplyDetailClickListener implements View.OnClickListener {
    final SNSDiscussReplyDetailActivity activity;

    ReplyDetailClickListener(SNSDiscussReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.loadMore();
    }
}
