/*
 * A RecyclerView holder for the share dialog's thumbnail strip. Besides the item view, it only
 * keeps a reference to its adapter.
 */
package com.mia.miababy.module.sns.publish.media;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductRecycleViewHolder extends RecyclerView.ViewHolder {

    final ProductImageShareDialog.ShareThumbAdapter owner;

    ProductRecycleViewHolder(ProductImageShareDialog.ShareThumbAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }

}
