/*
 * Holds one OfficialAccountItemView, which the adapter binds by casting itemView, and keeps a
 * reference to that adapter.
 */
package com.mia.miababy.module.sns.accounts;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class OfficialAccountViewHolder extends RecyclerView.ViewHolder {

    final OfficialAccountActivity.OfficialAccountAdapter adapter;

    OfficialAccountViewHolder(OfficialAccountActivity.OfficialAccountAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
