/*
 * A view holder for the exchange list that keeps a reference to the adapter that created it.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ExchangeViewHolder extends RecyclerView.ViewHolder {
    final TaskExchangeFragment.ExchangeAdapter item;

    ExchangeViewHolder(TaskExchangeFragment.ExchangeAdapter exchangeAdapter, View view) {
        super(view);
        this.item = exchangeAdapter;
    }
}
