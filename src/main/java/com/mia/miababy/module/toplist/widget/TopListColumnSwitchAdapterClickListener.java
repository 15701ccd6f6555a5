/*
 * Item-click listener for the column switch item's list: any clicked position opens the top-list
 * index for the item view's current tabData, so the position is ignored and tabData must already
 * be set when a click arrives.
 */
package com.mia.miababy.module.toplist.widget;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.miababy.utils.ActivityLauncher;

final class TopListColumnSwitchAdapterClickListener implements BaseQuickAdapter.OnItemClickListener {
    final TopListColumnSwitchItemView itemView;

    TopListColumnSwitchAdapterClickListener(TopListColumnSwitchItemView itemView) {
        super();
        this.itemView = itemView;
    }

    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ActivityLauncher.openTopListIndex(this.itemView.getContext(), this.itemView.tabData.id, this.itemView.tabData.rank_id);
    }
}
