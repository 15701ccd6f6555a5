/*
 * Plain RecyclerView holder for one stage image in the date strip; it keeps its creating adapter
 * but adds no behaviour.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DateItemViewHolder extends RecyclerView.ViewHolder {

    final DateStageHolder.DateStageAdapter adapter;

    DateItemViewHolder(DateStageHolder.DateStageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
