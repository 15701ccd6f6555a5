/*
 * RecyclerView holder that only wraps an item view and keeps the
 * MemberMibeanGoodsView.GoodsAdapter it was created for.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GoodsViewHolder extends RecyclerView.ViewHolder {
    final MemberMibeanGoodsView.GoodsAdapter data;

    GoodsViewHolder(MemberMibeanGoodsView.GoodsAdapter data, View itemView) {
        super(itemView);
        this.data = data;
    }
}
