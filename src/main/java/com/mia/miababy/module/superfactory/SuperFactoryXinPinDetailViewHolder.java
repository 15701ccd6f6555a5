/*
 * View holder for the new-item detail list. It keeps a reference to the adapter that created it
 * along with the item view.
 */
package com.mia.miababy.module.superfactory;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SuperFactoryXinPinDetailViewHolder extends RecyclerView.ViewHolder {

    final SuperFactoryXinPinDetailActivity.XinPinProductAdapter adapter;

    SuperFactoryXinPinDetailViewHolder(SuperFactoryXinPinDetailActivity.XinPinProductAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
