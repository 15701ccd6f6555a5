/*
 * Holds a product row view for the second-kill adapter and keeps a reference to the adapter that
 * created it.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SecondKillItemViewHolder extends RecyclerView.ViewHolder {

    SecondKillItemViewHolder(HomeModuleSecondKillView.SecondKillAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }

    final HomeModuleSecondKillView.SecondKillAdapter adapter;
}
