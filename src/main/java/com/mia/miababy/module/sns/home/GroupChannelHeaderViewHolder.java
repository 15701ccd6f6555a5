/*
 * Holder for the header row of the channel adapter that keeps a reference to its creating adapter.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GroupChannelHeaderViewHolder extends RecyclerView.ViewHolder {

    final MYGroupChannelFragment.ChannelAdapter item;

    GroupChannelHeaderViewHolder(MYGroupChannelFragment.ChannelAdapter item, View view) {
        super(view);
        this.item = item;
    }
}
