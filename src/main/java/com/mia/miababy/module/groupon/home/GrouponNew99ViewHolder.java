/*
 * Plain view holder for the 99 list adapter, keeping a reference to the adapter passed to it.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GrouponNew99ViewHolder extends RecyclerView.ViewHolder {
    final GrouponNew99ListActivity.Groupon99Adapter adapter;

    GrouponNew99ViewHolder(GrouponNew99ListActivity.Groupon99Adapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
