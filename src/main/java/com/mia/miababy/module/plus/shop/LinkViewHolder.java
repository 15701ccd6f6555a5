package com.mia.miababy.module.plus.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for a school item; it only keeps the item listener.
 */
final class LinkViewHolder extends RecyclerView.ViewHolder {
    final PlusSchoolItemView.LinkAdapter listener;

    LinkViewHolder(PlusSchoolItemView.LinkAdapter schoolItemListener, View view) {
        super(view);
        listener = schoolItemListener;
    }
}
