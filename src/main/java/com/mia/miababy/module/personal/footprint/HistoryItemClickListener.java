/*
 * Opens the product detail screen for a tapped history row, looking the record up in the
 * activity's histories list.
 */
package com.mia.miababy.module.personal.footprint;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.utils.ActivityLauncher;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final ProductBrowserHistoryActivity activity;

    HistoryItemClickListener(ProductBrowserHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The click position includes list header views, so subtracting getHeaderViewsCount maps
        // it to a list index; with one header, position 3 reads histories.get(2).
        ProductHistory history = this.activity.histories.get(position - activity.listView.getHeaderViewsCount());
        ActivityLauncher.openProductDetail(activity, history.getId());
    }
}
