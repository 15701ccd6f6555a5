/*
 * RecyclerView holder for a banner item view that also keeps a reference to the BannerAdapter that
 * created it.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BannerItemViewHolder extends RecyclerView.ViewHolder {

    final MYGroupDiscoverBannerItem.BannerAdapter listener;

    BannerItemViewHolder(MYGroupDiscoverBannerItem.BannerAdapter listener, View itemView) {
        super(itemView);
        this.listener = listener;
    }
}
