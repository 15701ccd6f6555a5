/*
 * RecyclerView adapter whose item count comes from a RequestAdapter. It reports Integer.MAX_VALUE
 * when looping is on and there is at least one item, and each holder wraps a plain empty View.
 */
package com.mia.miababy.module.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public final class LoopingRecyclerAdapter extends RecyclerView.Adapter {

    private boolean looping;
    private RequestAdapter requestAdapter;


    @Override
    public final int getItemCount() {
        // With no RequestAdapter attached the list has no items, so the bind and create methods
        // below, which dereference it, are not reached.
        if (this.requestAdapter == null) {
            return 0;
        }
        int itemCount = this.requestAdapter.getCount();
        // A looping list reports an effectively endless count.
        if (itemCount > 0 && this.looping) {
            return Integer.MAX_VALUE;
        }
        return itemCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.requestAdapter.getCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.requestAdapter.getCount();
        // The holder wraps an empty view.
        return new PlaceholderViewHolder(new View(parent.getContext()));
    }

    /**
     * Holder with no state of its own; it only wraps the view it is given.
     */
    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
