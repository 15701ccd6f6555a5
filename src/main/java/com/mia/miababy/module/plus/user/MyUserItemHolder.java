/*
 * RecyclerView view holder that wraps one item view and keeps a reference to the
 * MyUserFragment.ItemAdapter that created it.
 */
package com.mia.miababy.module.plus.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MyUserItemHolder extends RecyclerView.ViewHolder {
    final MyUserFragment.ItemAdapter adapter;

    MyUserItemHolder(MyUserFragment.ItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
