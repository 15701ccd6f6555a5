/*
 * Opens the parenting home screen with the knowledge header view's context when the view it is set
 * on is clicked.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class KnowledgeHeaderClickListener implements View.OnClickListener {
    final YuerGrowthKnowledgeHeaderView knowledgeHeader;

    KnowledgeHeaderClickListener(YuerGrowthKnowledgeHeaderView knowledgeHeader) {
        this.knowledgeHeader = knowledgeHeader;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openParentingHome(knowledgeHeader.getContext());
    }
}
