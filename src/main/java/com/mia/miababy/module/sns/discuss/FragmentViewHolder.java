/*
 * RecyclerView view holder for topic rows of the discussion list fragment, keeping a reference to
 * its TopicAdapter.
 */
package com.mia.miababy.module.sns.discuss;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FragmentViewHolder extends RecyclerView.ViewHolder {
    final SNSDiscussListFragment.TopicAdapter adapter;

    FragmentViewHolder(SNSDiscussListFragment.TopicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
