/*
 * Click listener for a column switch item that opens the top-list index for the item's tabData, by
 * its id and rank_id; a click before any tabData is bound does nothing.
 */
package com.mia.miababy.module.toplist.widget;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class TopListColumnSwitchItemClickListener implements View.OnClickListener {
    final TopListColumnSwitchItemView itemView;

    TopListColumnSwitchItemClickListener(TopListColumnSwitchItemView itemView) {
        super();
        this.itemView = itemView;
    }

    public final void onClick(View view) {
        if(this.itemView.tabData != null) {
            ActivityLauncher.openTopListIndex(this.itemView.getContext(), this.itemView.tabData.id, this.itemView.tabData.rank_id);
        }
    }
}
