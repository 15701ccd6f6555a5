/*
 * Plain view holder for the operation column adapter, holding a reference to the adapter passed to
 * its constructor.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GrouponNewOperationViewHolder extends RecyclerView.ViewHolder {
    final GrouponNewOperationColumnView.OperationColumnAdapter adapter;

    GrouponNewOperationViewHolder(GrouponNewOperationColumnView.OperationColumnAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
