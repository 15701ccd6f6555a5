/*
 * Plain row holder for the relation product adapter; it keeps only the item view and the adapter
 * that created it.
 */
package com.mia.miababy.module.sns.publish.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PublishItemViewHolder extends RecyclerView.ViewHolder {

    final PublishActivity.RelationProductAdapter owner;

    PublishItemViewHolder(PublishActivity.RelationProductAdapter owner, View itemView) {
        super(itemView);

        this.owner = owner;
    }
}
