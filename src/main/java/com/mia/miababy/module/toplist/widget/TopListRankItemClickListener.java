/*
 * Item-click listener for the rank list: opens the top-list detail for the rank_id of the adapter
 * item at the clicked position, so the position must index the list view's adapter.
 */
package com.mia.miababy.module.toplist.widget;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.miababy.utils.ActivityLauncher;

final class TopListRankItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final TopListRankListView listView;

    TopListRankItemClickListener(TopListRankListView listView) {
        super();
        this.listView = listView;
    }

    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ActivityLauncher.openTopListDetail(this.listView.getContext(), this.listView.adapter.getItem(position).rank_id);
    }
}
