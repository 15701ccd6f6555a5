/*
 * Builds the more row of the personalised index and forwards clicks anywhere on it to the screen's
 * OnMoreClickListener. The view registers this holder as its click listener once. The adapter
 * swaps in the target listener on every bind.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mia.miababy.R;

public final class MoreViewHolder implements View.OnClickListener {
    private Context context;
    private View rootView;

    private CanEatCustomIndexAdapter.OnMoreClickListener listener;

    public MoreViewHolder(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.caneat_index_custom_more_view, null);
        this.rootView.setOnClickListener(this);
    }

    public final View getView() {
        return this.rootView;
    }

    public final void setListener(CanEatCustomIndexAdapter.OnMoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        this.listener.onMoreClick();
    }
}
