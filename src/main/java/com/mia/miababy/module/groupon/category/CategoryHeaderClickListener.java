/*
 * Handles taps on the category header's tabs: it reads the TabViewHolder set as the tapped view's
 * tag, stores its position as the header's selected index, redraws the tab adapter so the
 * highlight moves, then reports the tab to the header's change listener.
 */
package com.mia.miababy.module.groupon.category;

import android.view.View;

/**
 * 分类头部标签点击监听
 */
final class CategoryHeaderClickListener implements View.OnClickListener {

    final GrouponCategoryHeaderView.TabAdapter adapter;

    CategoryHeaderClickListener(GrouponCategoryHeaderView.TabAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        GrouponCategoryHeaderView.TabViewHolder holder = (GrouponCategoryHeaderView.TabViewHolder) v.getTag();
        // A holder with no tab is ignored; the view's tag must be a TabViewHolder, or the cast
        // throws.
        if (holder.tab == null) {
            return;
        }

        // Selection changes only while a change listener is set, so with none the tap leaves the
        // highlight as it was.
        if (this.adapter.headerView.changeListener != null) {
            this.adapter.headerView.selectedIndex = holder.position;
            this.adapter.headerView.tabAdapter.notifyDataSetChanged();
            this.adapter.headerView.changeListener.onTabSelected(holder.tab);
        }
    }
}
