/*
 * RecyclerView view holder for rows of the discussion detail adapter, keeping a reference to the
 * adapter that created it.
 */
package com.mia.miababy.module.sns.discuss;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DetailAdapterHolder extends RecyclerView.ViewHolder {
    final SNSDiscussDetailActivity.DetailAdapter adapter;

    DetailAdapterHolder(SNSDiscussDetailActivity.DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
