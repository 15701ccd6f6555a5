/*
 * View holder for the favourites list that keeps a reference to the PaySuccessFavouriteAdapter it
 * was created with, next to its item view.
 */
package com.mia.miababy.module.shopping.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PaySuccessFavouriteViewHolder extends RecyclerView.ViewHolder {

    final PaySuccessFavouriteView.PaySuccessFavouriteAdapter favouriteItem;

    PaySuccessFavouriteViewHolder(PaySuccessFavouriteView.PaySuccessFavouriteAdapter favouriteItem, View view) {
        super(view);
        this.favouriteItem = favouriteItem;
    }

}
