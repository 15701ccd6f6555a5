/*
 * Holds one item view of the reply detail list together with the ReplyAdapter that created it, so
 * that bind code can reach the adapter.
 */
package com.mia.miababy.module.sns.discuss;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ReplyDetailViewHolder extends RecyclerView.ViewHolder {
    final SNSDiscussReplyDetailActivity.ReplyAdapter adapter;

    ReplyDetailViewHolder(SNSDiscussReplyDetailActivity.ReplyAdapter replyAdapter, View view) {
        super(view);
        this.adapter = replyAdapter;
    }
}
