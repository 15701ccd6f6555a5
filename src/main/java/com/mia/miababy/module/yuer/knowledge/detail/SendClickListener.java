package com.mia.miababy.module.yuer.knowledge.detail;

import android.view.View;

/**
 * Click listener that only forwards the tap to the detail activity through its access$11600
 * bridge; it keeps no state of its own.
 */
final class SendClickListener implements View.OnClickListener {

    final  ParentingKnowledgeDetailActivity activity;

    SendClickListener(ParentingKnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ParentingKnowledgeDetailActivity.sendComment(activity);
    }
}
