/*
 * Scrolls the country list so that the tapped section's header sits at the top, using the header
 * positions CountryCodeActivity recorded while loading.
 */
package com.mia.miababy.module.account.register;

import android.support.v7.widget.LinearLayoutManager;

import com.mia.miababy.uiwidget.IndexSlideView;

final class SectionChangeListener implements IndexSlideView.OnSectionChangedListener {
    final CountryCodeActivity activity;

    SectionChangeListener(CountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSectionChanged(int index) {
        // SparseIntArray.get returns 0 for an index that has no entry, which scrolls to the first
        // row.
        int position = this.activity.sectionPositions.get(index);
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.activity.recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }
}
