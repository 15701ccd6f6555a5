/*
 * Bare RecyclerView holder for a topic row; it keeps the owning TopicAdapter in cell.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TopicRowHolder extends RecyclerView.ViewHolder {
    final UserSpaceTopicFragment.TopicAdapter cell;

    TopicRowHolder(UserSpaceTopicFragment.TopicAdapter adapter, View view) {
        super(view);
        this.cell = adapter;
    }
}
