/*
 * Click handler for one bought-record page of a group card slider; it opens the product detail
 * screen for that record's item_id, using the card view's context.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.ActivityLauncher;

final class GroupCardItemClickListener implements View.OnClickListener {

    final GroupCardItemStrategy strategy;
    /**
     * This record is captured when the page is created, so each page opens its own product.
     */
    final MYUserBoughtRecord boughtRecord;

    GroupCardItemClickListener(GroupCardItemStrategy strategy, MYUserBoughtRecord item) {
        this.strategy = strategy;
        this.boughtRecord = item;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openProductDetail(this.strategy.view.getContext(), this.boughtRecord.item_id);
    }
}
