package com.mia.miababy.module.plus.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for a school item; it only keeps the item listener.
 */
final class SchoolHolder extends RecyclerView.ViewHolder {
    final PlusSchoolItemView.SchoolItemListener listener;

    SchoolHolder(PlusSchoolItemView.SchoolItemListener schoolItemListener, View view) {
        super(view);
        listener = schoolItemListener;
    }
}
