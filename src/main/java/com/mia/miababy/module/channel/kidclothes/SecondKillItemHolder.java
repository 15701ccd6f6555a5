/*
 * Item row holder for the second-kill adapter. It keeps the row view and a reference to the
 * adapter it was given.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SecondKillItemHolder extends RecyclerView.ViewHolder {
    final KidClothesSecondKillView.SecondKillAdapter adapter;

    SecondKillItemHolder(KidClothesSecondKillView.SecondKillAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
