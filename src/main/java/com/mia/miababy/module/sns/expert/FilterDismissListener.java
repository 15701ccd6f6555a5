package com.mia.miababy.module.sns.expert;

import android.widget.PopupWindow;

import com.mia.miababy.module.sns.column.ColumnAlbumFilterView;

/**
 * When the album list closes, the filter bar's arrow points down again.
 */
final class FilterDismissListener implements PopupWindow.OnDismissListener {
    final ExpertUserProfileActivity activity;
    final ColumnAlbumFilterView filterView;

    FilterDismissListener(ExpertUserProfileActivity activity, ColumnAlbumFilterView filterView) {
        this.activity = activity;
        this.filterView = filterView;
    }

    @Override
    public final void onDismiss() {
        filterView.setArrowState(false);
    }
}
