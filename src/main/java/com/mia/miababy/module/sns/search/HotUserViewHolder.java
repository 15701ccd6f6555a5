/*
 * RecyclerView holder for the hot-user recycler adapter's item views; it only keeps a reference to
 * the adapter that created it.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HotUserViewHolder extends RecyclerView.ViewHolder {

    final MYGroupUserFilterFragment.HotUserRecyclerAdapter holder;

    HotUserViewHolder(MYGroupUserFilterFragment.HotUserRecyclerAdapter holder, View itemView) {
        super(itemView);
        this.holder = holder;
    }
}
