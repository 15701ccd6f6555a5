/*
 * Row holder for the SPU list adapter. It keeps the row view and a reference back to that adapter.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SpuListItemHolder extends RecyclerView.ViewHolder {
    final KidClothesSpuListActivity.SpuAdapter adapter;

    SpuListItemHolder(KidClothesSpuListActivity.SpuAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
