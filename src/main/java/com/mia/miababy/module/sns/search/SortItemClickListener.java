package com.mia.miababy.module.sns.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles choosing a sort option. It closes the list, marks and shows the choice, and then tells
 * the listener.
 */
final class SortItemClickListener implements AdapterView.OnItemClickListener {

    final MYGroupSortView sortView;

    SortItemClickListener(MYGroupSortView view) {
        this.sortView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        sortView.showSortList(false);
        sortView.selectedPosition = i;
        sortView.sortNameView.setText(sortView.sortInfos.get(i).name);
        // Redraws the list so the selection mark moves to the chosen row.
        sortView.sortAdapter.notifyDataSetChanged();

        if (sortView.onSortChangeListener != null) {
            sortView.onSortChangeListener.onSortChanged(i, sortView.sortInfos.get(i));
        }
    }
}
