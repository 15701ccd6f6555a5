/*
 * View holder for the horizontal new-item strip. It keeps a reference to the strip's adapter along
 * with the item view.
 */
package com.mia.miababy.module.superfactory;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SuperFactoryXinPinViewHolder extends RecyclerView.ViewHolder {

    final SuperFactoryXinPinView.SuperFactoryXinPinAdapter adapter;

    SuperFactoryXinPinViewHolder(SuperFactoryXinPinView.SuperFactoryXinPinAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
