/*
 * Holds a chart row view for a RecyclerView together with the
 * YuerGrowthCircleStandardView.ChartAdapter it belongs to, so code using the row can reach that
 * adapter.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CircleStandardViewHolder extends RecyclerView.ViewHolder {
    final YuerGrowthCircleStandardView.ChartAdapter adapter;

    CircleStandardViewHolder(YuerGrowthCircleStandardView.ChartAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
