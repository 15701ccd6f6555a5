/*
 * Holds an item view of the material appraise image list with the adapter that created it; no
 * other state.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MaterialViewHolder extends RecyclerView.ViewHolder {

    final ProductMaterialAppraiseView.ImageAdapter holder;

    MaterialViewHolder(ProductMaterialAppraiseView.ImageAdapter holder, View itemView) {
        super(itemView);
        this.holder = holder;
    }
}
