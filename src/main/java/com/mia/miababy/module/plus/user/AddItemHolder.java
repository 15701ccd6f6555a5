/*
 * A RecyclerView holder that wraps an item view and keeps the ItemAdapter it is given.
 */
package com.mia.miababy.module.plus.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AddItemHolder extends RecyclerView.ViewHolder {
    final MyUserFragment.ItemAdapter adapter;

    AddItemHolder(MyUserFragment.ItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
