/*
 * RecyclerView holder that keeps the SecondKillRushHeaderItemView.ItemAdapter passed in by its
 * creator in a final field, next to the row view it wraps.
 */
package com.mia.miababy.module.secondkill.rushbuy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SecondKillRushHeaderViewHolder extends RecyclerView.ViewHolder {
    final SecondKillRushHeaderItemView.ItemAdapter headerItem;

    SecondKillRushHeaderViewHolder(SecondKillRushHeaderItemView.ItemAdapter headerItem, View view) {
        super(view);
        this.headerItem = headerItem;
    }
}
