/*
 * Product row holder for the suit detail adapter. It keeps the row view and a reference back to
 * that adapter.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SuitDetailProductHolder extends RecyclerView.ViewHolder {
    final KidClothesSuitDetailActivity.SuitAdapter adapter;

    SuitDetailProductHolder(KidClothesSuitDetailActivity.SuitAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
