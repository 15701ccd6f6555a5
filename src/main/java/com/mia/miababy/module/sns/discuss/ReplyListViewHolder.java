package com.mia.miababy.module.sns.discuss;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds its adapter so item views can reach it.
 */
final class ReplyListViewHolder extends RecyclerView.ViewHolder {
    final SNSDiscussReplyListActivity.ReplyListAdapter adapter;

    ReplyListViewHolder(SNSDiscussReplyListActivity.ReplyListAdapter replyListAdapter, View view) {
        super(view);
        this.adapter = replyListAdapter;
    }
}
