/*
 * Applies a sort option picked in MYGroupSortView: it collapses the view, records the index, shows
 * the option's name, redraws the list to mark the choice and tells the sort listener if one is
 * set.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;
import android.widget.AdapterView;

final class SortItemClickListener implements AdapterView.OnItemClickListener {

    final MYGroupSortView sortView;

    SortItemClickListener(MYGroupSortView view) {
        this.sortView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        sortView.setExpanded(false);
        sortView.selectedIndex = position;
        sortView.sortNameView.setText(sortView.sortItems.get(position).name);
        sortView.sortAdapter.notifyDataSetChanged();

        // The listener receives both the index and the item, after the view already shows the new
        // choice.
        if (sortView.sortListener != null) {
            sortView.sortListener.onSortChanged(position, sortView.sortItems.get(position));
        }
    }
}
