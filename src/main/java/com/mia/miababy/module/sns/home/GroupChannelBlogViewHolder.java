/*
 * Holder for blog rows of the channel adapter that keeps a reference to the adapter that created
 * it.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GroupChannelBlogViewHolder extends RecyclerView.ViewHolder {

    final MYGroupChannelFragment.ChannelAdapter item;

    GroupChannelBlogViewHolder(MYGroupChannelFragment.ChannelAdapter item, View view) {
        super(view);
        this.item = item;
    }
}
