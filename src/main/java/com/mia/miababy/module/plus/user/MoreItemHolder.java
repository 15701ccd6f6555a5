package com.mia.miababy.module.plus.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder for the more row in the member adapter.
 */
final class MoreItemHolder extends RecyclerView.ViewHolder {
    final MyUserFragment.ItemAdapter adapter;

    MoreItemHolder(MyUserFragment.ItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
