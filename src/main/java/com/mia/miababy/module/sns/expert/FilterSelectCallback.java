package com.mia.miababy.module.sns.expert;

import com.mia.miababy.model.ColumnAlbum;
import com.mia.miababy.module.sns.column.AlbumFilterListener;
import com.mia.miababy.module.sns.column.ColumnAlbumFilterView;

/**
 * The album chosen in the list goes on the filter bar, and the column tab shows its articles.
 */
final class FilterSelectCallback implements AlbumFilterListener {
    final ExpertUserProfileActivity activity;
    final ColumnAlbumFilterView filterView;

    FilterSelectCallback(ExpertUserProfileActivity activity, ColumnAlbumFilterView filterView) {
        this.activity = activity;
        this.filterView = filterView;
    }

    @Override
    public final void onAlbumSelected(ColumnAlbum album) {
        filterView.setColumnAlbum(album);
        activity.onAlbumSelected(album);
    }
}
