/*
 * Footer row holder for the second-kill adapter. It keeps only its view and a reference back to
 * that adapter.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SecondKillFooterHolder extends RecyclerView.ViewHolder {
    final KidClothesSecondKillView.SecondKillAdapter adapter;

    SecondKillFooterHolder(KidClothesSecondKillView.SecondKillAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
