/*
 * Minimal RecyclerView view holder that wraps one item view and keeps a reference to the list
 * adapter passed in with it.
 */
package com.mia.miababy.module.personal.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class NewsDetailHolder extends RecyclerView.ViewHolder {

    final NewsDetailListFragment.NewsListAdapter adapter;

    NewsDetailHolder(NewsDetailListFragment.NewsListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
