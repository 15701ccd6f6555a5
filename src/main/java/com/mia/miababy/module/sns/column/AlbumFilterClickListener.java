package com.mia.miababy.module.sns.column;

/**
 * Told when the album filter bar is tapped.
 */
public interface AlbumFilterClickListener {
    void onFilterClick(ColumnAlbumFilterView filterView);
}
